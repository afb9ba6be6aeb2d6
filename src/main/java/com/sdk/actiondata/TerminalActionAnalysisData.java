/*
 * Holds the fourteen final boolean flags that the terminal action analysis checks read;
 * TerminalActionAnalysisDataResolver fills them. Instances compare, hash and print by value. Each
 * check reads its own subset: AppStatusCheck the AAC, PID and authentication fields,
 * OdaFailureCheck the TC, authentication and interface/online fields, and so on. Separately, two
 * static fields back currentTid; they have nothing to do with the instance flags and are shared by
 * every caller.
 */
package com.sdk.actiondata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TerminalActionAnalysisData {

    /**
     * Filled from decision.noneSet in the resolver and read only by AppStatusCheck.
     */
    public final boolean isAac;
    public final boolean pidLimitReached;
    /**
     * Read by both AppStatusCheck and OdaFailureCheck; in AppStatusCheck it must be false,
     * together with cdaFailed, for the PID-limit outcome.
     */
    public final boolean offlineDataAuthenticationWasNotPerformed;
    public final boolean cdaFailed;
    /**
     * Filled from decision.seventhOnly; when neither isAac nor isTc is set, AppStatusCheck and
     * OdaFailureCheck both just proceed.
     */
    public final boolean isTc;
    /**
     * Together with the next field, these are configuration bits from the second byte of the card
     * processing requirements; OdaFailureCheck tests the switch flag before the online flag.
     */
    public final boolean switchOtherInterfaceIfOdaFailed;
    public final boolean processOnlineIfCdaFailed;
    public final boolean requestedServiceNotAllowed;
    public final boolean cardAppearsOnTerminalExceptionFile;
    public final boolean iccDataMissing;
    public final boolean expiredApplication;
    /**
     * ExpiryCheck tests this before processOnlineIfCardExpired, so it decides when both are set.
     */
    public final boolean declineIfCardExpired;
    public final boolean processOnlineIfCardExpired;
    public final boolean applicationNotEffectiveYet;

    /**
     * Counts every currentTid call; as a static int it is shared by all instances and threads.
     */
    public static int callCount;
    /**
     * Holds the last id read by currentTid; it stays 0 until the first call.
     */
    public static int cachedTid;

    public TerminalActionAnalysisData(boolean isAac, boolean pidLimitReached, boolean offlineDataAuthenticationWasNotPerformed, boolean cdaFailed, boolean isTc, boolean switchOtherInterfaceIfOdaFailed, boolean processOnlineIfCdaFailed, boolean requestedServiceNotAllowed, boolean cardAppearsOnTerminalExceptionFile, boolean iccDataMissing, boolean expiredApplication, boolean declineIfCardExpired, boolean processOnlineIfCardExpired, boolean applicationNotEffectiveYet) {

        this.isAac = isAac;
        this.pidLimitReached = pidLimitReached;
        this.offlineDataAuthenticationWasNotPerformed = offlineDataAuthenticationWasNotPerformed;
        this.cdaFailed = cdaFailed;
        this.isTc = isTc;
        this.switchOtherInterfaceIfOdaFailed = switchOtherInterfaceIfOdaFailed;
        this.processOnlineIfCdaFailed = processOnlineIfCdaFailed;
        this.requestedServiceNotAllowed = requestedServiceNotAllowed;
        this.cardAppearsOnTerminalExceptionFile = cardAppearsOnTerminalExceptionFile;
        this.iccDataMissing = iccDataMissing;
        this.expiredApplication = expiredApplication;
        this.declineIfCardExpired = declineIfCardExpired;
        this.processOnlineIfCardExpired = processOnlineIfCardExpired;
        this.applicationNotEffectiveYet = applicationNotEffectiveYet;
    }

    // Re-reads the thread id only once every 5594262 calls and returns the cached value otherwise
    public static int currentTid() {

        int current = callCount;
        // Example: the first call sees callCount 0, so i is 0 and the id is read; calls 1 to
        // 5594261 return the cached value, and call 5594262 reads again.
        int i = current % 5594262;
        // The counter advances before the branch, so the reading call also counts. After
        // Integer.MAX_VALUE it wraps to negative, and % then gives zero or a negative remainder,
        // so a read still happens only on exact multiples.
        callCount = current + 1;

        if (i != 0) {
            return cachedTid;
        }
        // The fresh id refreshes the cache and becomes the result in one expression.
        return cachedTid = android.os.Process.myTid();
    }

    @Override
    public final boolean equals(@Nullable Object obj) {

        // The same reference returns true at once; null fails instanceof and returns false.
        if (this != obj) {
            if (!(obj instanceof TerminalActionAnalysisData)) {
                return false;
            }

            TerminalActionAnalysisData that = (TerminalActionAnalysisData) obj;

            // All fourteen flags must match; the order of the tests only affects how soon a
            // mismatch returns.
            if (this.isAac != that.isAac
                    || this.pidLimitReached != that.pidLimitReached
                    || this.offlineDataAuthenticationWasNotPerformed != that.offlineDataAuthenticationWasNotPerformed
                    || this.cdaFailed != that.cdaFailed
                    || this.isTc != that.isTc
                    || this.switchOtherInterfaceIfOdaFailed != that.switchOtherInterfaceIfOdaFailed
                    || this.processOnlineIfCdaFailed != that.processOnlineIfCdaFailed
                    || this.requestedServiceNotAllowed != that.requestedServiceNotAllowed
                    || this.cardAppearsOnTerminalExceptionFile != that.cardAppearsOnTerminalExceptionFile
                    || this.iccDataMissing != that.iccDataMissing
                    || this.expiredApplication != that.expiredApplication
                    || this.declineIfCardExpired != that.declineIfCardExpired
                    || this.processOnlineIfCardExpired != that.processOnlineIfCardExpired
                    || this.applicationNotEffectiveYet != that.applicationNotEffectiveYet) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {

        // Each flag adds 1 or 0 to a base-31 polynomial over the same fields equals compares.
        // Example: only applicationNotEffectiveYet true gives 1, and only
        // processOnlineIfCardExpired true gives 31. Higher positions overflow int and wrap, which
        // hashing allows.
        int result = this.isAac ? 1 : 0;
        result = result * 31 + (this.pidLimitReached ? 1 : 0);
        result = result * 31 + (this.offlineDataAuthenticationWasNotPerformed ? 1 : 0);
        result = result * 31 + (this.cdaFailed ? 1 : 0);
        result = result * 31 + (this.isTc ? 1 : 0);
        result = result * 31 + (this.switchOtherInterfaceIfOdaFailed ? 1 : 0);
        result = result * 31 + (this.processOnlineIfCdaFailed ? 1 : 0);
        result = result * 31 + (this.requestedServiceNotAllowed ? 1 : 0);
        result = result * 31 + (this.cardAppearsOnTerminalExceptionFile ? 1 : 0);
        result = result * 31 + (this.iccDataMissing ? 1 : 0);
        result = result * 31 + (this.expiredApplication ? 1 : 0);
        result = result * 31 + (this.declineIfCardExpired ? 1 : 0);
        result = result * 31 + (this.processOnlineIfCardExpired ? 1 : 0);
        result = result * 31 + (this.applicationNotEffectiveYet ? 1 : 0);
        return result;
    }

    @Override
    @NotNull
    public final String toString() {

        StringBuilder sb = new StringBuilder();

        // The printed labels isAAC and requestedServiceNotAllowedForCardProduct differ from the
        // field names isAac and requestedServiceNotAllowed, so search logs by the printed labels.
        sb.append("TerminalActionAnalysisData(isAAC=").append(this.isAac);
        sb.append(", pidLimitReached=").append(this.pidLimitReached);
        sb.append(", offlineDataAuthenticationWasNotPerformed=").append(this.offlineDataAuthenticationWasNotPerformed);
        sb.append(", cdaFailed=").append(this.cdaFailed);
        sb.append(", isTc=").append(this.isTc);
        sb.append(", switchOtherInterfaceIfOdaFailed=").append(this.switchOtherInterfaceIfOdaFailed);
        sb.append(", processOnlineIfCdaFailed=").append(this.processOnlineIfCdaFailed);
        sb.append(", requestedServiceNotAllowedForCardProduct=").append(this.requestedServiceNotAllowed);
        sb.append(", cardAppearsOnTerminalExceptionFile=").append(this.cardAppearsOnTerminalExceptionFile);
        sb.append(", iccDataMissing=").append(this.iccDataMissing);
        sb.append(", expiredApplication=").append(this.expiredApplication);
        sb.append(", declineIfCardExpired=").append(this.declineIfCardExpired);
        sb.append(", processOnlineIfCardExpired=").append(this.processOnlineIfCardExpired);
        sb.append(", applicationNotEffectiveYet=").append(this.applicationNotEffectiveYet);
        sb.append(")");
        return sb.toString();
    }
}
