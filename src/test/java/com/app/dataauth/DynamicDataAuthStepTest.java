package com.app.dataauth;

import static com.sdk.launch.EmvCards.concat;
import static com.sdk.launch.EmvCards.sha1;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lorrerex.oda.OdaDataResolver;
import com.lorrerex.oda.OfflineDataAuthenticationData;
import com.s.du.HexCodec;
import com.s.pipeline.StepChain;
import com.s.resolver.SdkContext;
import com.sdk.card.CardData;
import com.sdk.launch.EmvCards;
import com.sdk.tlv.TlvList;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class DynamicDataAuthStepTest {
    private static final byte[] UN = HexCodec.hexToBytes("11223344");
    private static final byte[] AC = HexCodec.hexToBytes("0102030405060708");
    private static final byte[] DYNAMIC_NUMBER = HexCodec.hexToBytes("A1A2A3A4A5A6A7A8");
    private static final byte[] RELATED_DATA = HexCodec.hexToBytes("000000001000097800");

    private final EmvCards cards;

    public DynamicDataAuthStepTest() throws Exception {
        cards = new EmvCards();
    }

    /** The card's GENERATE AC answer with its signed dynamic application data (format 05). */
    private ProcessingData generateAc(byte cid, byte signedCid) throws Exception {
        ProcessingData data = cards.processingData(false);
        List<Tlv> response = List.of(new Tlv("9F27", new byte[]{cid}), new Tlv("9F36", new byte[]{0, 7}));
        byte[] hashCode = sha1(RELATED_DATA, response.get(0).toByteArray(), response.get(1).toByteArray());
        byte[] dynamicData = concat(new byte[]{8}, DYNAMIC_NUMBER, new byte[]{signedCid}, AC, hashCode);
        byte[] pad = new byte[128 - 4 - dynamicData.length - 21];
        Arrays.fill(pad, (byte) 0xBB);
        byte[] head = {5, 1, (byte) dynamicData.length};
        byte[] plain = concat(new byte[]{0x6A}, head, dynamicData, pad, sha1(head, dynamicData, pad, UN),
                new byte[]{(byte) 0xBC});
        byte[] sdad = new BigInteger(1, plain).modPow(cards.iccPrivateExponent(), cards.iccKey.getModulus())
                .toByteArray();
        sdad = Arrays.copyOfRange(sdad, sdad.length - 128, sdad.length);
        data.addCardTlvs(List.of(new Tlv("9F4B", sdad), response.get(0), response.get(1), new Tlv("9F37", UN)));
        data.cvmData = new CardData(new TlvList(List.of(response.get(0), response.get(1), new Tlv("9F4B", sdad))));
        data.signedDataNonce().append(RELATED_DATA);
        return data;
    }

    private SdkContext<OfflineDataAuthenticationData> run(ProcessingData data) {
        SdkContext<Object> host = cards.context(data, null);
        OfflineDataAuthenticationData state = (OfflineDataAuthenticationData) new OdaDataResolver().resolve(host);
        state.dataBytes = EmvCards.modulus(cards.iccKey);
        SdkContext<OfflineDataAuthenticationData> context = cards.context(data, state);
        context.run(new StepChain<>().add(new DynamicDataAuthStep()));
        return context;
    }

    @Test
    public void verifiesTheCardsSignatureAndKeepsItsCryptogram() throws Exception {
        ProcessingData data = generateAc((byte) 0x40, (byte) 0x40);
        SdkContext<OfflineDataAuthenticationData> context = run(data);

        assertEquals("complete", cards.events.get(cards.events.size() - 1));
        assertArrayEquals(AC, data.cryptogram);
        assertArrayEquals(DYNAMIC_NUMBER, context.getState().getDynamicNumber());
    }

    @Test
    public void aSignedCidOtherThanTheReturnedOneFailsCda() throws Exception {
        ProcessingData data = generateAc((byte) 0x40, (byte) 0x80);
        run(data);

        assertTrue(data.getVerificationResults().isThird());
        assertEquals("END_APPLICATION", cards.events.get(cards.events.size() - 1));
        assertNull(data.cryptogram);
    }

    @Test
    public void dataChangedAfterSigningFailsCda() throws Exception {
        ProcessingData data = generateAc((byte) 0x40, (byte) 0x40);
        data.signedDataNonce().append(new byte[]{1});
        run(data);

        assertTrue(data.getVerificationResults().isThird());
        assertNull(data.cryptogram);
    }
}
