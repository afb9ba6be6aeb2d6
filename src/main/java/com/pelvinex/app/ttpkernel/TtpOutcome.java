package com.pelvinex.app.ttpkernel;

/**
 * The final outcome of a contactless transaction, as the kernel's final status maps it.
 */
public enum TtpOutcome {
    COMPLETED,
    ABORTED,
    DECLINED,
    SELECTAGAIN,
    TRYNEXT
}
