/*
 * Immutable value holding seven booleans about CCV results, signature support and CVM fallback or
 * requirement, filled in by CdCvmMobileOnlyDataResolver. CdcvmConfirmationRule reads the two CCV
 * flags from it, and CdcvmFallbackRule reads the fallback, no-CVM and CVM-required flags. equals
 * and hashCode both cover all seven fields, so equal instances always hash alike.
 */
package com.s.mobileonly;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CdCvmMobileOnlyData {
    public final boolean ccvPerformedAndFailed;
    public final boolean ccvPerformed;
    public final boolean cvmFallbackToSignatureAllowed;
    public final boolean signatureSupported;
    public final boolean cvmFallbackToNoCvmAllowed;
    public final boolean noCvmRequired;
    public final boolean cvmRequired;

    /**
     * Each argument maps one-to-one onto the field with the same name, in declaration order. The
     * failed flag comes before the performed flag, so callers must keep that order when passing
     * the seven booleans.
     */
    public CdCvmMobileOnlyData(final boolean ccvPerformedAndFailed, final boolean ccvPerformed, final boolean cvmFallbackToSignatureAllowed, final boolean signatureSupported, final boolean cvmFallbackToNoCvmAllowed, final boolean noCvmRequired, final boolean cvmRequired) {
        this.ccvPerformedAndFailed = ccvPerformedAndFailed;
        this.ccvPerformed = ccvPerformed;
        this.cvmFallbackToSignatureAllowed = cvmFallbackToSignatureAllowed;
        this.signatureSupported = signatureSupported;
        this.cvmFallbackToNoCvmAllowed = cvmFallbackToNoCvmAllowed;
        this.noCvmRequired = noCvmRequired;
        this.cvmRequired = cvmRequired;
    }

    private CdCvmMobileOnlyData() {
        // The private no-argument form gives an instance with every flag false.
        this(false, false, false, false, false, false, false);
    }

    @Override
    public boolean equals(@Nullable final Object o) {
        // Identity is checked first, so comparing an instance with itself returns true without
        // comparing any fields.
        if (this != o) {
            if (o instanceof CdCvmMobileOnlyData) {
                final CdCvmMobileOnlyData obj = (CdCvmMobileOnlyData)o;
                // All seven flags must match. An object of another class, or null, fails
                // instanceof and returns false.
                if (this.ccvPerformedAndFailed == obj.ccvPerformedAndFailed && this.ccvPerformed == obj.ccvPerformed && this.cvmFallbackToSignatureAllowed == obj.cvmFallbackToSignatureAllowed && this.signatureSupported == obj.signatureSupported && this.cvmFallbackToNoCvmAllowed == obj.cvmFallbackToNoCvmAllowed && this.noCvmRequired == obj.noCvmRequired && this.cvmRequired == obj.cvmRequired) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash combines the flags as digits 0 or 1 in base 31, with ccvPerformedAndFailed as
        // the highest digit. For example, only that flag true gives 31^6 = 887503681, and only
        // cvmRequired true gives 1.
        final int ccvPerformedAndFailed = this.ccvPerformedAndFailed ? 1 : 0;
        int n = (ccvPerformedAndFailed != 0) ? 1 : 0;
        final int n2 = n * 31;
        int ccvPerformed;
        if ((ccvPerformed = (this.ccvPerformed ? 1 : 0)) != 0) {
            ccvPerformed = 1;
        }
        n = (n2 + ccvPerformed) * 31;
        int cvmFallbackToSignatureAllowed;
        if ((cvmFallbackToSignatureAllowed = (this.cvmFallbackToSignatureAllowed ? 1 : 0)) != 0) {
            cvmFallbackToSignatureAllowed = 1;
        }
        n = (n + cvmFallbackToSignatureAllowed) * 31;
        int signatureSupported;
        if ((signatureSupported = (this.signatureSupported ? 1 : 0)) != 0) {
            signatureSupported = 1;
        }
        n = (n + signatureSupported) * 31;
        int cvmFallbackToNoCvmAllowed;
        if ((cvmFallbackToNoCvmAllowed = (this.cvmFallbackToNoCvmAllowed ? 1 : 0)) != 0) {
            cvmFallbackToNoCvmAllowed = 1;
        }
        n = (n + cvmFallbackToNoCvmAllowed) * 31;
        int noCvmRequired;
        if ((noCvmRequired = (this.noCvmRequired ? 1 : 0)) != 0) {
            noCvmRequired = 1;
        }
        n = (n + noCvmRequired) * 31;
        final int cvmRequired = this.cvmRequired ? 1 : 0;
        // The last flag is added without a further multiply by 31, so it is the lowest digit. The
        // largest result is reached when all seven flags are true.
        return n + cvmRequired;
    }

    @NotNull
    @Override
    public String toString() {
        // The labels use an "is" prefix, while the field names do not.
        return "CdCvmMobileOnlyData(isCcvPerformedAndFailed=" + this.ccvPerformedAndFailed + ", isCcvPerformed=" + this.ccvPerformed + ", isCvmFallbackToSignatureAllowed=" + this.cvmFallbackToSignatureAllowed + ", isSignatureSupported=" + this.signatureSupported + ", isCvmFallbackToNoCvmAllowed=" + this.cvmFallbackToNoCvmAllowed + ", isNoCvmRequired=" + this.noCvmRequired + ", isCvmRequired=" + this.cvmRequired + ")";
    }
}
