package com.payment.cdcvm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.core.model.ByteInfo;
import com.s.mobileonly.CdCvmMobileOnlyDataResolver;
import com.s.pipeline.StepChain;
import com.s.resolver.SdkContext;
import com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.TerminalCapabilitiesQualifiers;
import com.talrolio.mpos.sdk.cardreader.config.TerminalConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.TerminalType;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;

public class CdcvmRulesTest {
    private final List<String> events = new ArrayList<>();
    private ProcessingData data;

    /** The card's CVR (in its IAD, byte 2) and processing requirements (9F71, byte 2); the terminal's capabilities. */
    private void run(int cvr, int cpr2, String capabilities) {
        data = new ProcessingData();
        data.addCardTlvs(List.of(new Tlv("9F10", new byte[]{6, (byte) cvr, 0, 0}), new Tlv("9F71", new byte[]{0, (byte) cpr2})));
        TerminalConfiguration terminal = new TerminalConfiguration("0276", new TerminalCapabilitiesQualifiers(capabilities),
                TerminalType.values()[0], "T1", "0001", List.of(), null, null, null, null);
        SdkContext<Object> context = new SdkContext<>(data, null).setConfig(new ReaderConfiguration(terminal, List.of(), true))
                .setListener(new SdkContext.Listener() {
                    public void onOutcome(com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome outcome) {
                        events.add(outcome.getType().name());
                    }

                    public void onFlowComplete() {
                        events.add("complete");
                    }
                });
        StepChain<Object> rules = new StepChain<>().add(new CdcvmConfirmationRule()).add(new CdcvmFallbackRule());
        context.run(new StepChain<>().onComplete(ctx -> {
            ctx.runChain(new CdCvmMobileOnlyDataResolver(), rules);
            return Unit.INSTANCE;
        }));
    }

    @Test
    public void aCardVerifiedOnItsDeviceIsConfirmationCodeVerified() {
        run(0x02, 0, "E0F0C8");
        assertEquals(CardholderVerificationMethod.CONFIRMATION_CODE_VERIFIED,
                data.outcomeParameters.getCardholderVerificationMethod());
        assertEquals(List.of("complete"), events);
    }

    @Test
    public void withoutCdcvmTheCardMustAllowNoCvmWhereTheTerminalNeedsNone() {
        run(0x00, 0x01, "E0F8C8");
        assertEquals(CardholderVerificationMethod.CONFIRMATION_CODE_VERIFIED,
                data.outcomeParameters.getCardholderVerificationMethod());
        assertFalse(data.getVerificationResults().tertiary.isSet(ByteInfo.BitPosition.EIGHTH));

        events.clear();
        // CDCVM failed, and the terminal does not do without a CVM: cardholder verification failed.
        run(0x03, 0x01, "E0F0C8");
        assertNull(data.outcomeParameters);
        assertTrue(data.getVerificationResults().tertiary.isSet(ByteInfo.BitPosition.EIGHTH));
        assertEquals(List.of(OutcomeType.END_APPLICATION.name()), events);
    }
}
