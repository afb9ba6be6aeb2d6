/*
 * Immutable value holding seven booleans about signature, no-CVM and consumer-device CVM handling,
 * filled in by SignatureAndNoCvmDataResolver. equals and hashCode both cover all seven fields, so
 * equal instances always hash alike. A static helper also keeps a cached runtime memory reading,
 * which it refreshes only on some calls, using two static fields shared by all instances.
 */
package com.payment.signature;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SignatureAndNoCvmData {

    /**
     * Counts calls to cachedTotalMemory across the whole process. It starts at 0, so the first
     * call always reads fresh memory.
     */
    public static int callCount;
    /**
     * Holds the last value read from Runtime.totalMemory. It stays 0 until the first call to
     * cachedTotalMemory.
     */
    public static int cachedMemory;
    public final boolean signatureRequired;
    public final boolean signatureSupported;
    public final boolean cvmFallbackToSignatureAllowed;
    public final boolean cdCvmSupported;
    public final boolean cvmFallbackToNoCvmAllowed;
    public final boolean noCvmRequired;
    public final boolean cdCvmPerformed;

    /**
     * Each argument maps one-to-one onto the field with the same name, in declaration order.
     * Callers must pass them in exactly this order, because all seven have the same type.
     */
    public SignatureAndNoCvmData(final boolean signatureRequired, final boolean signatureSupported, final boolean cvmFallbackToSignatureAllowed, final boolean cdCvmSupported, final boolean cvmFallbackToNoCvmAllowed, final boolean noCvmRequired, final boolean cdCvmPerformed) {
        this.signatureRequired = signatureRequired;
        this.signatureSupported = signatureSupported;
        this.cvmFallbackToSignatureAllowed = cvmFallbackToSignatureAllowed;
        this.cdCvmSupported = cdCvmSupported;
        this.cvmFallbackToNoCvmAllowed = cvmFallbackToNoCvmAllowed;
        this.noCvmRequired = noCvmRequired;
        this.cdCvmPerformed = cdCvmPerformed;
    }

    private SignatureAndNoCvmData() {
        // The private no-argument form gives an instance with every flag false.
        this(false, false, false, false, false, false, false);
    }

    // Reads the runtime's total memory only once every 8966706 calls and returns the cached value otherwise
    public static int cachedTotalMemory() {
        final int callCount;
        // The pre-increment count decides the branch. For example, count 0 gives remainder 0 and a
        // fresh read, counts 1 to 8966705 return the cache, and count 8966706 reads again.
        final int newCount = (callCount = SignatureAndNoCvmData.callCount) % 8966706;
        SignatureAndNoCvmData.callCount = callCount + 1;
        // The assignment inside the conditional both refreshes the cache and returns the new
        // value. The (int) cast keeps only the low 32 bits of the long byte count.
        return (newCount != 0) ? SignatureAndNoCvmData.cachedMemory : (SignatureAndNoCvmData.cachedMemory = (int)Runtime.getRuntime().totalMemory());
    }

    @Override
    public boolean equals(@Nullable final Object o) {
        // Identity is checked first, so comparing an instance with itself returns true without
        // comparing any fields.
        if (this != o) {
            if (o instanceof SignatureAndNoCvmData) {
                final SignatureAndNoCvmData obj = (SignatureAndNoCvmData)o;
                // All seven flags must match. An object of another class, or null, fails
                // instanceof and returns false.
                if (this.signatureRequired == obj.signatureRequired && this.signatureSupported == obj.signatureSupported && this.cvmFallbackToSignatureAllowed == obj.cvmFallbackToSignatureAllowed && this.cdCvmSupported == obj.cdCvmSupported && this.cvmFallbackToNoCvmAllowed == obj.cvmFallbackToNoCvmAllowed && this.noCvmRequired == obj.noCvmRequired && this.cdCvmPerformed == obj.cdCvmPerformed) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash combines the flags as digits 0 or 1 in base 31, first field highest. For
        // example, only signatureRequired true gives 31^6 = 887503681, and only cdCvmPerformed
        // true gives 1.
        final int signatureRequired = this.signatureRequired ? 1 : 0;
        int n = (signatureRequired != 0) ? 1 : 0;
        final int n2 = n * 31;
        int signatureSupported;
        if ((signatureSupported = (this.signatureSupported ? 1 : 0)) != 0) {
            signatureSupported = 1;
        }
        n = (n2 + signatureSupported) * 31;
        int cvmFallbackToSignatureAllowed;
        if ((cvmFallbackToSignatureAllowed = (this.cvmFallbackToSignatureAllowed ? 1 : 0)) != 0) {
            cvmFallbackToSignatureAllowed = 1;
        }
        n = (n + cvmFallbackToSignatureAllowed) * 31;
        int cdCvmSupported;
        if ((cdCvmSupported = (this.cdCvmSupported ? 1 : 0)) != 0) {
            cdCvmSupported = 1;
        }
        n = (n + cdCvmSupported) * 31;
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
        final int cdCvmPerformed = this.cdCvmPerformed ? 1 : 0;
        // The last flag is added without a further multiply by 31, so it is the lowest digit.
        return n + cdCvmPerformed;
    }

    @NotNull
    @Override
    public String toString() {
        return "SignatureAndNoCvmData(isSignatureRequired=" + this.signatureRequired + ", isSignatureSupported=" + this.signatureSupported + ", isCvmFallbackToSignatureAllowed=" + this.cvmFallbackToSignatureAllowed + ", isCdCvmSupported=" + this.cdCvmSupported + ", isCvmFallbackToNoCvmAllowed=" + this.cvmFallbackToNoCvmAllowed + ", isNoCvmRequired=" + this.noCvmRequired + ", isCdCvmPerformed=" + this.cdCvmPerformed + ")";
    }
}
