package com.core.outcome;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.core.session.TransactionSession;
import com.s.dt.TlvParser;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.outcome.AlternateInterface;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class TransactionOutcomeFactoryTest {
    private final ProcessingData data = new ProcessingData();
    private final List<TransactionOutcome> outcomes = new ArrayList<>();
    private boolean online;

    private TransactionOutcomeFactory factory() {
        TransactionSession session = new TransactionSession() {
            public boolean isOnline() {
                return online;
            }

            public boolean needsTearingRecovery() {
                return false;
            }

            public ProcessingData processingData() {
                return data;
            }
        };
        return new TransactionOutcomeFactory(session, outcomes::add);
    }

    @Test
    public void onlineRequestCarriesTheCardsAndTransactionsDataAndTheTvr() {
        data.addCardTlvs(List.of(new Tlv("9F26", new byte[8]), new Tlv("9F27", new byte[]{(byte) 0x80})));
        data.putTerminalTlv(new Tlv("9F02", new byte[]{0, 0, 0, 0, 1, 0}));
        data.getVerificationResults().setCdaFailed();
        factory().decideOutcome();

        TransactionOutcome outcome = outcomes.get(0);
        assertEquals(OutcomeType.ONLINE_REQUEST, outcome.getType());
        assertEquals(UiRequest.MessageIdentifier.AUTHORISING_PLEASE_WAIT,
                outcome.getParams().getUiRequestOnOutcome().getMessageIdentifier());
        List<Tlv> sent = TlvParser.parse(outcome.getParams().getDiscretionaryData(), false, false);
        assertEquals(List.of("9F02", "9F26", "9F27", "95", "9B"), sent.stream().map(Tlv::getTag).toList());
        assertArrayEquals(new byte[]{4, 0, 0, 0, 0}, sent.get(3).getContent());
        assertNotNull(outcome.getParams().getDataRecord());
    }

    @Test
    public void offlineOnlyReaderFallsBackOrDeclinesAndNothingGoesOutWhileOnline() {
        data.qualifiers = new TerminalTransactionQualifiers("38800000");
        data.addCardTlvs(List.of(new Tlv("9F71", new byte[]{0, (byte) 0x80})));
        factory().decideOutcome();
        assertEquals(OutcomeType.TRY_ANOTHER_INTERFACE, outcomes.get(0).getType());
        assertEquals(AlternateInterface.CONTACT_CHIP_OR_MAG_STRIPE,
                outcomes.get(0).getParams().getAlternateInterfacePreference());

        data.addCardTlvs(List.of(new Tlv("9F71", new byte[]{0, 0})));
        factory().decideOutcome();
        assertEquals(OutcomeType.DECLINED, outcomes.get(1).getType());

        online = true;
        factory().approved();
        assertEquals(2, outcomes.size());
    }

    @Test
    public void endApplicationReadyToReadLeavesTheDataRecordOut() {
        factory().cardReadFailed();
        TransactionOutcome outcome = outcomes.get(0);
        assertEquals(OutcomeType.END_APPLICATION, outcome.getType());
        assertEquals(UiRequest.Status.READY_TO_READ, outcome.getParams().getUiRequestOnOutcome().getStatus());
        assertNull(outcome.getParams().getDataRecord());
        assertTrue(outcome.getParams().getDiscretionaryData().length > 0);
    }
}
