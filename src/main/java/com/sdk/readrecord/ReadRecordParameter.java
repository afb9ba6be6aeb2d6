/*
 * Holds one read-record request as five final ints: a reference control parameter, start and end
 * record, short file indicator and odaRecordsCount. It gives value equality, a base-31 hash over
 * all five fields and a toString listing each of them. Nothing here checks that start is at most
 * end or that any value is in range.
 */
package com.sdk.readrecord;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ReadRecordParameter {

    public final int referenceControlParameter;
    public final int startRecord;
    public final int endRecord;
    public final int shortFileIndicator;
    public final int odaRecordsCount;

    public ReadRecordParameter(int referenceControlParameter, int startRecord, int endRecord, int shortFileIndicator, int odaRecordsCount) {

        this.referenceControlParameter = referenceControlParameter;
        this.startRecord = startRecord;
        this.endRecord = endRecord;
        this.shortFileIndicator = shortFileIndicator;
        this.odaRecordsCount = odaRecordsCount;
    }

    @Override
    public final boolean equals(@Nullable Object o) {
        // The same reference returns true at once; null or another type fails instanceof and
        // returns false.
        if (this != o) {
            if (!(o instanceof ReadRecordParameter)) {
                return false;
            }
            ReadRecordParameter that = (ReadRecordParameter) o;
            if (this.referenceControlParameter != that.referenceControlParameter
                    || this.startRecord != that.startRecord
                    || this.endRecord != that.endRecord
                    || this.shortFileIndicator != that.shortFileIndicator
                    || this.odaRecordsCount != that.odaRecordsCount) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so this is a plain base-31 polynomial. Example:
        // fields 1, 2, 3, 4, 5 give 33, then 1026, then 31810, then 986115.
        int result = Integer.hashCode(this.referenceControlParameter);
        result = result * 31 + Integer.hashCode(this.startRecord);
        result = result * 31 + Integer.hashCode(this.endRecord);
        result = result * 31 + Integer.hashCode(this.shortFileIndicator);
        result = result * 31 + Integer.hashCode(this.odaRecordsCount);
        return result;
    }

    @Override
    @NotNull
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // Fields print in constructor order, each labeled with its own name.
        sb.append("ReadRecordParameter(referenceControlParameter=").append(this.referenceControlParameter);
        sb.append(", startRecord=").append(this.startRecord);
        sb.append(", endRecord=").append(this.endRecord);
        sb.append(", shortFileIndicator=").append(this.shortFileIndicator);
        sb.append(", odaRecordsCount=").append(this.odaRecordsCount);
        sb.append(")");
        return sb.toString();
    }
}
