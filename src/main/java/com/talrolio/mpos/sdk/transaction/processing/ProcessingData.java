package com.talrolio.mpos.sdk.transaction.processing;

import app.cardreader.Candidate;
import candidates.CandidateQueue;

import com.core.flags.StatusFlags;
import com.payment.flags.ProcessingFlags;
import com.s.combination.CombinationSelection;
import com.payment.command.CommandResult;
import com.payment.log.TransactionLog;
import com.s.dt.TlvBuffer;
import com.s.ea.DataObjectList;
import com.sdk.card.CardData;
import com.s.dx.EmvDate;
import com.s.dx.TerminatedRecord;
import com.s.z.SelectApplicationResponseContent;
import com.sdk.card.CardSettings;
import com.sdk.flags.ByteFlags;
import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The state of one contactless transaction as the kernel's steps build it up: the data objects
 * read from the card and those the terminal supplies, the candidate list, the qualifiers of the
 * selected combination, the card's K, L and M flags, and what a restart or outcome carries over.
 */
public class ProcessingData {
    private final List<Tlv> cardTlvs = new ArrayList<>();
    private final List<Tlv> recordTlvs = new ArrayList<>();
    private final Map<String, Tlv> terminalTlvs = new LinkedHashMap<>();

    /** The transaction was started again (Entry Point restart) rather than from the beginning. */
    public boolean restarted;
    /** A restart of the kernel was asked for by the outcome. */
    public boolean restartRequested;
    /** What the reader captured from the card in the field. */
    @NotNull
    public byte[] capturedData = new byte[0];
    @NotNull
    public CandidateQueue candidateQueue = new CandidateQueue();
    @Nullable
    public PreProcessingData preProcessingData;
    /** The combinations pre-processing kept, with the card's answer to SELECT PPSE on them. */
    @Nullable
    public CombinationSelection combinationSelection;
    /** The FCI of the application final selection selected. */
    @Nullable
    public Object result;
    /** The outcome parameter set as the kernel fills it (the CVM, ...), and as a restart carries it over. */
    @Nullable
    public OutcomeParameters outcomeParameters;
    /** The qualifiers of the combination being processed; none set until final selection (see {@link #select}). */
    @NotNull
    public TerminalTransactionQualifiers qualifiers = new TerminalTransactionQualifiers(new byte[4]);
    /** Data storage still has to run for this card. */
    public boolean dataStoragePending;
    public boolean kFlag;
    public boolean lFlag;
    public boolean mFlag;
    /** The card's answer to GET PROCESSING OPTIONS. */
    @Nullable
    public CardData cardData;
    /** An online authorisation was asked for (by the card or a kernel step). */
    public boolean onlineRequested;
    /** What the host's data storage keeps for this card, once it was asked. */
    @Nullable
    public com.talrolio.mpos.sdk.data.readdatarecord.DataStorage dataStorage;
    /** The host's card source loaded what it keeps for this card and applied it to this transaction. */
    public boolean cardSourceApplied;
    /** The card's answer that its signed dynamic application data covers: in this kernel, to GET PROCESSING OPTIONS. */
    @Nullable
    public CardData cvmData;
    /** The card's signature carries the extra 20-byte hash of an extended header. */
    public boolean extendedHeader;
    /** The application cryptogram taken from the card's verified signature (CDA). */
    @Nullable
    public byte[] cryptogram;
    /** The PDOL and CDOL1 related data the terminal sent, in that order: what the card's signature covers. */
    @NotNull
    private TlvBuffer signedData = new TlvBuffer();
    @NotNull
    private StatusFlags verificationResults = newVerificationResults();
    @NotNull
    private ByteFlags transactionStatusInformation = new ByteFlags();

    // ---- TVR, TSI and the card's bit-field data objects ----------------------------------------

    /** TVR; each commit of it is kept as data object 95. */
    @NotNull
    public final StatusFlags getVerificationResults() {
        return verificationResults;
    }

    /** TSI. */
    @NotNull
    public final ByteFlags getTransactionStatusInformation() {
        return transactionStatusInformation;
    }

    /** The card's Cryptogram Information Data (9F27): the kind of cryptogram it returned. */
    @NotNull
    public final com.sdk.tags.ByteFlags cryptogramInformationData() {
        Tlv tlv = cardTlv(EmvTag.CRYPTOGRAM_INFORMATION_DATA.getTag());
        return new com.sdk.tags.ByteFlags(tlv != null ? tlv.getContent() : null);
    }

    /** The card's processing requirements (9F71). */
    @NotNull
    public final ProcessingFlags cardProcessingRequirements() {
        Tlv tlv = cardTlv(EmvTag.CARD_PROCESSING_REQUIREMENTS_CPR.getTag());
        return new ProcessingFlags(tlv != null ? tlv.getContent() : null);
    }

    /** The PDOL and CDOL1 related data sent to the card, which its signature covers. */
    @NotNull
    public final TlvBuffer signedDataNonce() {
        return signedData;
    }

    @NotNull
    private StatusFlags newVerificationResults() {
        StatusFlags flags = new StatusFlags();
        flags.sink = bytes -> {
            putTerminalTlv(new Tlv(EmvTag.TERMINAL_VERIFICATION_RESULTS.getTag(), bytes));
            return kotlin.Unit.INSTANCE;
        };
        return flags;
    }

    // ---- data objects ------------------------------------------------------------------------------

    /** Adds data objects read from the card; later ones are found first. */
    public final void addCardTlvs(@NotNull List<Tlv> tlvs) {
        cardTlvs.addAll(0, tlvs);
    }

    /** Sets a data object the terminal supplies (amount, date, unpredictable number, ...). */
    public final void putTerminalTlv(@NotNull Tlv tlv) {
        terminalTlvs.put(tlv.getTag(), tlv);
    }

    /** Adds the data objects of the card's records (READ RECORD), kept apart from its other answers. */
    public final void addRecordTlvs(@NotNull List<Tlv> tlvs) {
        recordTlvs.addAll(tlvs);
    }

    /** The data objects read from the card's records, in the order they were read. */
    @NotNull
    public final List<Tlv> recordTlvs() {
        return Collections.unmodifiableList(recordTlvs);
    }

    /**
     * The card's data object with this tag: from its other answers first, then from its records,
     * then from the FCI of the application final selection selected.
     */
    @Nullable
    public final Tlv cardTlv(@NotNull String tag) {
        Tlv answer = first(cardTlvs, tag);
        if (answer == null) {
            answer = first(recordTlvs, tag);
        }
        return answer != null || !(result instanceof SelectApplicationResponseContent) ? answer
                : ((SelectApplicationResponseContent) result).findByTag(tag.toUpperCase());
    }

    /** The terminal's data object with this tag; the TVR (95), once committed, as it stands now. */
    @Nullable
    public final Tlv terminalTlv(@NotNull String tag) {
        Tlv tlv = first(terminalTlvs.values(), tag);
        return tlv != null && tlv.getTag().equals(EmvTag.TERMINAL_VERIFICATION_RESULTS.getTag())
                ? new Tlv(tlv.getTag(), verificationResults.toByteArray()) : tlv;
    }

    /**
     * Final selection selected {@code candidate}: the qualifiers of its combination, as
     * pre-processing set them, are this transaction's.
     */
    public final void select(@NotNull Candidate candidate) {
        candidateQueue.selected = candidate;
        if (preProcessingData != null) {
            for (Pair<CombinationConfiguration, ProcessingOptions> indicators : preProcessingData.preProcessingIndicators) {
                CombinationConfiguration combination = indicators.getFirst();
                if (combination.getApplicationIdentifier().equals(candidate.aid)
                        && combination.getKernelId().equalsIgnoreCase(candidate.kernelId)
                        && indicators.getSecond().qualifiers != null) {
                    qualifiers = indicators.getSecond().qualifiers.copy();
                    return;
                }
            }
        }
    }

    /** The first data object whose tag is {@code tag}, in either case. */
    @Nullable
    private static Tlv first(@NotNull Iterable<Tlv> tlvs, @NotNull String tag) {
        for (Tlv tlv : tlvs) {
            if (tlv.getTag().equalsIgnoreCase(tag)) {
                return tlv;
            }
        }
        return null;
    }

    /** The data object with this tag: the card's if it sent one, else the terminal's. */
    @Nullable
    public final Tlv findTlv(@NotNull String tag) {
        Tlv tlv = cardTlv(tag);
        return tlv != null ? tlv : terminalTlv(tag);
    }

    @NotNull
    public final List<Tlv> getTlvs() {
        List<Tlv> all = new ArrayList<>(cardTlvs);
        all.addAll(terminalTlvs.values());
        return Collections.unmodifiableList(all);
    }

    /** The card's data objects as bytes, for an outcome's data record. */
    @NotNull
    public final byte[] dataRecord() {
        return new TlvBuffer().append(cardTlvs).append(recordTlvs).toByteArray();
    }

    @NotNull
    public final TerminalTransactionQualifiers terminalTransactionQualifiers() {
        return qualifiers;
    }

    // ---- the data object list -------------------------------------------------------------------------

    /** The transaction's Unpredictable Number (9F37): four random bytes. */
    @NotNull
    public final byte[] unpredictableNumber = new byte[4];

    {
        new SecureRandom().nextBytes(unpredictableNumber);
    }

    @Nullable
    private DataObjectList dataObjectList;

    /** The card's processing options data object list (PDOL, 9F38), with the values filled into it. */
    @NotNull
    public final DataObjectList dataObjectList() {
        if (dataObjectList == null) {
            Tlv pdol = cardTlv(EmvTag.PROCESSING_OPTIONS_DATA_OBJECT_LIST_PDOL.getTag());
            dataObjectList = new DataObjectList(pdol != null ? pdol.getContent() : null);
        }
        return dataObjectList;
    }

    // ---- GET PROCESSING OPTIONS and its log ---------------------------------------------------------

    /** The card's answer to the last GET PROCESSING OPTIONS that it carried out. */
    @Nullable
    public CommandResult lastResult;
    /** The commands sent to the card, for a transaction that is resumed after the card was torn away. */
    @NotNull
    public final TransactionLog transactionLog = new TransactionLog();

    /** Extended logging data goes with the command: the L flag is set. */
    public final boolean getExtendedLoggingEnabled() {
        return lFlag;
    }

    /** The commands are logged for tearing recovery: the M flag is set. */
    public final boolean getTransactionLogEnabled() {
        return mFlag;
    }

    /** The host's tearing log matched the card and was applied: the logged command is sent again. */
    public final boolean getResumeFromLog() {
        return cardSourceApplied;
    }

    /** The PDOL related data: each object's value in the list's order, zeros where none was filled. */
    @NotNull
    public final TlvBuffer commandTemplateData() {
        TlvBuffer buffer = new TlvBuffer();
        for (com.s.ea.SecureKey key : dataObjectList().entries) {
            buffer.append(key.value != null ? key.value : new byte[key.format.length]);
        }
        return buffer;
    }

    /** The card's signed dynamic application data, logged with the command. */
    @Nullable
    public final Tlv sasData() {
        return findTlv(EmvTag.SIGNED_DYNAMIC_APPLICATION_DATA.getTag());
    }

    /** The card's log entry, logged with the command. */
    @Nullable
    public final Tlv transactionMetadata() {
        return findTlv(EmvTag.LOG_ENTRY.getTag());
    }

    // ---- what the processing restrictions and the card flags read -------------------------------------

    /** The reader's configuration for this transaction (the terminal's exception file, ...). */
    @Nullable
    public ReaderConfiguration readerConfiguration;
    /** The reader's configuration for this transaction. */
    @Nullable
    public final ReaderConfiguration config() {
        return readerConfiguration;
    }

    /** The application usage control check was skipped (no usage control or issuer country code). */
    public boolean usageControlSkipped;

    /**
     * The lazily read values below, as Kotlin's delegated properties hand them to their delegate: the
     * callers read them with {@code field.getValue(data, delegatedProperties[i])}.
     */
    public static final KProperty[] delegatedProperties = new KProperty[21];
    public static final KProperty[] X = delegatedProperties;

    static {
        delegatedProperties[3] = property("selectedApplication", "Lcom/s/dx/TerminatedRecord;");
        delegatedProperties[13] = property("aids", "Ljava/util/List;");
        delegatedProperties[17] = property("effectiveDate", "Lcom/s/dx/EmvDate;");
        delegatedProperties[18] = property("expirationDate", "Lcom/s/dx/EmvDate;");
        delegatedProperties[20] = property("cardSettings", "Lcom/sdk/card/CardSettings;");
    }

    /** The card's Track 2 Equivalent Data: its PAN and expiry. */
    @NotNull
    public final LazyValue selectedApplication = new LazyValue(
            () -> new TerminatedRecord(content(EmvTag.TRACK_2_EQUIVALENT_DATA)));
    /** The terminal's exception file: each PAN as its digits, one a byte, as Track 2 gives them. */
    @NotNull
    public final LazyValue aids = new LazyValue(() -> {
        List<byte[]> pans = new ArrayList<>();
        if (readerConfiguration != null) {
            for (String pan : readerConfiguration.getTerminalConfiguration().getExceptionFile()) {
                byte[] digits = new byte[pan.length()];
                for (int i = 0; i < digits.length; i++) {
                    digits[i] = (byte) Character.digit(pan.charAt(i), 16);
                }
                pans.add(digits);
            }
        }
        return pans;
    });
    /** Application Effective Date (5F25), or null when the card sent none. */
    @NotNull
    public final LazyValue effectiveDate = new LazyValue(() -> date(EmvTag.APPLICATION_EFFECTIVE_DATE));
    /** Application Expiration Date (5F24), or null when the card sent none. */
    @NotNull
    public final LazyValue expirationDate = new LazyValue(() -> date(EmvTag.APPLICATION_EXPIRATION_DATE));
    /** What the card's feature descriptor allows; a failed application check leaves it null. */
    @NotNull
    public final LazyValue checkResult = new LazyValue(() -> {
        byte[] descriptor = content(EmvTag.CARD_FEATURE_DESCRIPTOR);
        return descriptor != null ? new CardSettings(descriptor) : null;
    });

    @NotNull
    public final StatusFlags verificationResults() {
        return verificationResults;
    }

    /** The card's Card Feature Version Number, which the kernel's optional features depend on. */
    @Nullable
    public final Tlv getSelectedTlv() {
        return cardTlv(EmvTag.CARD_FEATURE_VERSION_NUMBER.getTag());
    }

    /** The card's verification results as its Issuer Application Data (9F10) carries them: what CDCVM did. */
    @NotNull
    public final com.payment.flags.CvmFlags cvmFlags() {
        return new com.payment.flags.CvmFlags(content(EmvTag.ISSUER_APPLICATION_DATA));
    }

    /** The card's feature descriptor (9F54), or null when the card sent none. */
    @Nullable
    public final com.sdk.card.FeatureDescriptor cardFeatureDescriptor() {
        byte[] descriptor = content(EmvTag.CARD_FEATURE_DESCRIPTOR);
        return descriptor != null ? new com.sdk.card.FeatureDescriptor(descriptor) : null;
    }

    @Nullable
    public final CardSettings getCardSettings() {
        return (CardSettings) checkResult.getValue(this, X[20]);
    }

    @Nullable
    private byte[] content(@NotNull EmvTag tag) {
        Tlv tlv = cardTlv(tag.getTag());
        return tlv != null ? tlv.getContent() : null;
    }

    @Nullable
    private EmvDate date(@NotNull EmvTag tag) {
        byte[] content = content(tag);
        return content != null ? new EmvDate(content) : null;
    }

    @NotNull
    private static KProperty property(@NotNull String name, @NotNull String type) {
        return Reflection.property1(new PropertyReference1Impl(ProcessingData.class, name,
                "get" + Character.toUpperCase(name.charAt(0)) + name.substring(1) + "()" + type, 0));
    }

    /** Drops what was read from the card, before the next candidate or a restart. */
    public void reset() {
        for (Tlv tlv : cardTlvs) {
            tlv.clear();
        }
        cardTlvs.clear();
        for (Tlv tlv : recordTlvs) {
            tlv.clear();
        }
        recordTlvs.clear();
        capturedData = new byte[0];
        kFlag = false;
        lFlag = false;
        mFlag = false;
        dataStoragePending = false;
        cardData = null;
        onlineRequested = false;
        cardSourceApplied = false;
        dataStorage = null;
        cvmData = null;
        extendedHeader = false;
        cryptogram = null;
        signedData = new TlvBuffer();
        verificationResults = newVerificationResults();
        transactionStatusInformation = new ByteFlags();
        usageControlSkipped = false;
        dataObjectList = null;
        lastResult = null;
        for (LazyValue value : new LazyValue[]{selectedApplication, effectiveDate, expirationDate, checkResult}) {
            value.initialized = false;
            value.value = null;
        }
    }
}
