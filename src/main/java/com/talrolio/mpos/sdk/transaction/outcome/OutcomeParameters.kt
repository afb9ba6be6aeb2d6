package com.talrolio.mpos.sdk.transaction.outcome

/** The outcome parameter set of EMV Entry Point, as far as this kernel fills it. */
class OutcomeParameters(
    val start: Start = Start.N_A,
    val onlineResponseData: ByteArray? = null,
    val cardholderVerificationMethod: CardholderVerificationMethod? = CardholderVerificationMethod.N_A,
    val uiRequestOnOutcome: UiRequest? = null,
    val uiRequestOnRestart: UiRequest? = null,
    val dataRecord: ByteArray? = null,
    val discretionaryData: ByteArray? = null,
    val alternateInterfacePreference: AlternateInterface = AlternateInterface.N_A,
    val receipt: Boolean = false,
    val fieldOffRequest: Int? = null,
    val removalTimeout: Long = 0L,
    val writeDataStorageUpdateOutcome: ByteArray? = null
) {
    /** The defaulting form Java callers use: each set bit of [mask] leaves that argument at its default. */
    constructor(
        start: Start?, onlineResponseData: ByteArray?, cardholderVerificationMethod: CardholderVerificationMethod?,
        uiRequestOnOutcome: UiRequest?, uiRequestOnRestart: UiRequest?, dataRecord: ByteArray?,
        discretionaryData: ByteArray?, alternateInterfacePreference: AlternateInterface?, receipt: Boolean?,
        fieldOffRequest: Int?, removalTimeout: Long, writeDataStorageUpdateOutcome: ByteArray?, mask: Int, marker: Any?
    ) : this(
        if (mask and 1 != 0 || start == null) Start.N_A else start,
        if (mask and 2 != 0) null else onlineResponseData,
        if (mask and 4 != 0) CardholderVerificationMethod.N_A else cardholderVerificationMethod,
        if (mask and 8 != 0) null else uiRequestOnOutcome,
        if (mask and 16 != 0) null else uiRequestOnRestart,
        if (mask and 32 != 0) null else dataRecord,
        if (mask and 64 != 0) null else discretionaryData,
        if (mask and 128 != 0 || alternateInterfacePreference == null) AlternateInterface.N_A else alternateInterfacePreference,
        if (mask and 256 != 0 || receipt == null) false else receipt,
        if (mask and 512 != 0) null else fieldOffRequest,
        if (mask and 1024 != 0) 0L else removalTimeout,
        if (mask and 2048 != 0) null else writeDataStorageUpdateOutcome
    )

    override fun toString(): String =
        "OutcomeParameters(start=$start, cvm=$cardholderVerificationMethod, uiRequestOnOutcome=$uiRequestOnOutcome)"
}
