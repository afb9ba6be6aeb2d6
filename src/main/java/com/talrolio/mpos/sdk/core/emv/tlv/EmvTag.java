package com.talrolio.mpos.sdk.core.emv.tlv;

import org.jetbrains.annotations.NotNull;

/**
 * The EMV data objects the kernel reads and writes, each with its hex tag and the way its value
 * is fitted to a length a data object list asks for. Every accessor spelling of the tag used by
 * the kernel ({@link #getTag()}, {@link #tag()}, {@link #tagValue()}, {@link #tagHex()})
 * gives the same upper-case hex string.
 */
public enum EmvTag {
    AMOUNT_AUTHORISED_BINARY("81", TlvFormat.RIGHT_ALIGN),
    AMOUNT_AUTHORISED_NUMERIC("9F02", TlvFormat.RIGHT_ALIGN),
    AMOUNT_OTHER_BINARY("9F04", TlvFormat.RIGHT_ALIGN),
    AMOUNT_OTHER_NUMERIC("9F03", TlvFormat.RIGHT_ALIGN),
    AMOUNT_REFERENCE_CURRENCY("9F3A", TlvFormat.RIGHT_ALIGN),
    APPLICATION_CRYPTOGRAM("9F26", TlvFormat.UNKNOWN),
    APPLICATION_DEDICATED_FILE_ADF_NAME("4F", TlvFormat.UNKNOWN),
    APPLICATION_EFFECTIVE_DATE("5F25", TlvFormat.RIGHT_ALIGN),
    APPLICATION_EXPIRATION_DATE("5F24", TlvFormat.RIGHT_ALIGN),
    APPLICATION_FILE_LOCATOR_AFL("94", TlvFormat.UNKNOWN),
    APPLICATION_INTERCHANGE_PROFILE("82", TlvFormat.UNKNOWN),
    APPLICATION_LABEL("50", TlvFormat.UNKNOWN),
    APPLICATION_PREFERRED_NAME("9F12", TlvFormat.UNKNOWN),
    APPLICATION_PRIMARY_ACCOUNT_NUMBER_PAN("5A", TlvFormat.UNKNOWN),
    APPLICATION_PRIMARY_ACCOUNT_NUMBER_PAN_SEQUENCE_NUMBER("5F34", TlvFormat.RIGHT_ALIGN),
    APPLICATION_PRIORITY_INDICATOR("87", TlvFormat.UNKNOWN),
    APPLICATION_TEMPLATE("61", TlvFormat.UNKNOWN),
    APPLICATION_TRANSACTION_COUNTER_ATC("9F36", TlvFormat.UNKNOWN),
    APPLICATION_USAGE_CONTROL("9F07", TlvFormat.UNKNOWN),
    APPLICATION_VERSION_NUMBER_CARD("9F08", TlvFormat.UNKNOWN),
    APPLICATION_VERSION_NUMBER_TERMINAL("9F09", TlvFormat.UNKNOWN),
    CERTIFICATION_AUTHORITY_PUBLIC_KEY_INDEX_CARD("8F", TlvFormat.UNKNOWN),
    COMMAND_TEMPLATE("83", TlvFormat.UNKNOWN),
    CRYPTOGRAM_INFORMATION_DATA("9F27", TlvFormat.UNKNOWN),
    DEDICATED_FILE_DF_NAME("84", TlvFormat.UNKNOWN),
    EXTENDED_SELECTION("9F29", TlvFormat.UNKNOWN),
    FILE_CONTROL_INFORMATION_FCI_ISSUER_DISCRETIONARY_DATA("BF0C", TlvFormat.UNKNOWN),
    FILE_CONTROL_INFORMATION_FCI_PROPRIETARY_TEMPLATE("A5", TlvFormat.UNKNOWN),
    FILE_CONTROL_INFORMATION_FCI_TEMPLATE("6F", TlvFormat.UNKNOWN),
    INTEGRATED_CIRCUIT_CARD_ICC_PUBLIC_KEY_CERTIFICATE("9F46", TlvFormat.UNKNOWN),
    INTEGRATED_CIRCUIT_CARD_ICC_PUBLIC_KEY_EXPONENT("9F47", TlvFormat.UNKNOWN),
    INTEGRATED_CIRCUIT_CARD_ICC_PUBLIC_KEY_REMAINDER("9F48", TlvFormat.UNKNOWN),
    ISSUER_APPLICATION_DATA("9F10", TlvFormat.UNKNOWN),
    ISSUER_CODE_TABLE_INDEX("9F11", TlvFormat.UNKNOWN),
    ISSUER_COUNTRY_CODE("5F28", TlvFormat.RIGHT_ALIGN),
    ISSUER_PUBLIC_KEY_CERTIFICATE("90", TlvFormat.UNKNOWN),
    ISSUER_PUBLIC_KEY_EXPONENT("9F32", TlvFormat.UNKNOWN),
    ISSUER_PUBLIC_KEY_REMAINDER("92", TlvFormat.UNKNOWN),
    KERNEL_ID("9F2A", TlvFormat.UNKNOWN),
    LANGUAGE_PREFERENCE("5F2D", TlvFormat.UNKNOWN),
    LOG_ENTRY("9F4D", TlvFormat.UNKNOWN),
    PAYMENT_ACCOUNT_REFERENCE("9F24", TlvFormat.UNKNOWN),
    PROCESSING_OPTIONS_DATA_OBJECT_LIST_PDOL("9F38", TlvFormat.UNKNOWN),
    READ_RECORD_RESPONSE_MESSAGE_TEMPLATE("70", TlvFormat.UNKNOWN),
    RESPONSE_MESSAGE_TEMPLATE_FORMAT_2("77", TlvFormat.UNKNOWN),
    SIGNED_DYNAMIC_APPLICATION_DATA("9F4B", TlvFormat.UNKNOWN),
    TERMINAL_CAPABILITIES("9F33", TlvFormat.UNKNOWN),
    TERMINAL_COUNTRY_CODE("9F1A", TlvFormat.RIGHT_ALIGN),
    TERMINAL_TRANSACTION_QUALIFIERS("9F66", TlvFormat.UNKNOWN),
    TERMINAL_VERIFICATION_RESULTS("95", TlvFormat.UNKNOWN),
    TRACK_2_EQUIVALENT_DATA("57", TlvFormat.UNKNOWN),
    TRANSACTION_CURRENCY_CODE("5F2A", TlvFormat.RIGHT_ALIGN),
    TRANSACTION_DATE("9A", TlvFormat.RIGHT_ALIGN),
    TRANSACTION_STATUS_INFORMATION("9B", TlvFormat.UNKNOWN),
    TRANSACTION_TYPE("9C", TlvFormat.RIGHT_ALIGN),
    UNPREDICTABLE_NUMBER("9F37", TlvFormat.UNKNOWN),
    // Tags of the contactless kernel's own data (proprietary range).
    CARD_FEATURE_DESCRIPTOR("9F54", TlvFormat.UNKNOWN),
    CARD_FEATURE_VERSION_NUMBER("9F53", TlvFormat.UNKNOWN),
    CARD_ID("9F5C", TlvFormat.UNKNOWN),
    CARD_PROCESSING_REQUIREMENTS_CPR("9F71", TlvFormat.UNKNOWN),
    CONTACTLESS_PAYMENT_APPLICATION_VERSION_NUMBER("9F7D", TlvFormat.UNKNOWN),
    DATA_STORE("9F7F", TlvFormat.UNKNOWN),
    FORM_FACTOR_IDENTIFIER("9F6E", TlvFormat.UNKNOWN),
    OFFLINE_BALANCE_FOR_D_PAS("9F50", TlvFormat.UNKNOWN);

    private final String tag;
    private final TlvFormat format;

    EmvTag(String tag, TlvFormat format) {
        this.tag = tag;
        this.format = format;
    }

    @NotNull
    public final String getTag() {
        return tag;
    }

    @NotNull
    public final String tag() {
        return tag;
    }

    @NotNull
    public final String tagValue() {
        return tag;
    }

    @NotNull
    public final String tagHex() {
        return tag;
    }

    @NotNull
    public final TlvFormat getFormat() {
        return format;
    }
}
