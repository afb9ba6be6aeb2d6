/*
 * Immutable value holding three feature-support flags, either all false or copied from a
 * Candidate. equals and hashCode both use all three flags, so instances with the same values are
 * interchangeable as map or set keys, and toString lists each flag by name.
 */
package com.sdk.card;

import app.cardreader.Candidate;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OptionalFeatureData {

    public final boolean dataStorageSupported;

    public final boolean extendedLoggingSupported;

    public final boolean tearingRecoverySupported;

    /**
     * Private so that the two public constructors are the only ways to set the flags.
     */
    private OptionalFeatureData(boolean dataStorageSupported, boolean extendedLoggingSupported, boolean tearingRecoverySupported) {
        this.dataStorageSupported = dataStorageSupported;
        this.extendedLoggingSupported = extendedLoggingSupported;
        this.tearingRecoverySupported = tearingRecoverySupported;
    }

    /**
     * Used when no candidate is available; every feature reads as unsupported.
     */
    public OptionalFeatureData() {
        this(false, false, false);
    }

    public OptionalFeatureData(@NotNull Candidate candidate) {
        this(candidate.dataStorageSupported, candidate.extendedLoggingSupported, candidate.tearingRecoverySupported);
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OptionalFeatureData)) {
            return false;
        }
        OptionalFeatureData optionalFeatureData = (OptionalFeatureData) obj;
        if (this.dataStorageSupported != optionalFeatureData.dataStorageSupported) {
            return false;
        }
        if (this.extendedLoggingSupported != optionalFeatureData.extendedLoggingSupported) {
            return false;
        }
        return this.tearingRecoverySupported == optionalFeatureData.tearingRecoverySupported;
    }

    @Override
    public final int hashCode() {
        // Hash is a base-31 polynomial of the flags as 0 or 1, e.g. true, false, true gives (1*31
        // + 0)*31 + 1 = 962, so each of the eight combinations gets a distinct value.
        int result = (this.dataStorageSupported ? 1 : 0) * 31;
        result = (result + (this.extendedLoggingSupported ? 1 : 0)) * 31;
        return result + (this.tearingRecoverySupported ? 1 : 0);
    }

    @Override
    @NotNull
    public final String toString() {
        StringBuilder sb = new StringBuilder("OptionalFeatureData(dataStorageSupported=");
        sb.append(this.dataStorageSupported);
        sb.append(", extendedLoggingSupported=");
        sb.append(this.extendedLoggingSupported);
        sb.append(", tearingRecoverySupported=");
        sb.append(this.tearingRecoverySupported);
        sb.append(")");
        return sb.toString();
    }
}
