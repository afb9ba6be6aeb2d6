package com.talrolio.mpos.sdk.cardreader.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.s.du.HexCodec;

import java.util.Collections;

import org.junit.Test;

public class ReaderConfigurationTest {

    @Test
    public void qualifiersExposeTheirBits() {
        // TTQ 21 80 40 00: EMV mode, ODA for online; online cryptogram required; consumer device CVM.
        TerminalTransactionQualifiers ttq = new TerminalTransactionQualifiers("21804000");
        assertTrue(ttq.isEmvModeSupported());
        assertTrue(ttq.isOdaForOnlineAuthorisationSupported());
        assertFalse(ttq.isMsModeSupported());
        assertFalse(ttq.isReaderOfflineOnly());
        assertTrue(ttq.isOnlineCryptogramRequired());
        assertFalse(ttq.isCvmRequired());
        assertTrue(ttq.isConsumerDeviceCvmSupported());
        assertFalse(ttq.isIssuerUpdateProcessingSupported());

        TerminalTransactionQualifiers copy = ttq.copy();
        copy.setCvmRequired(true);
        copy.setOnlineCryptogramRequired(false);
        assertEquals("21404000", copy.toHexString());
        assertEquals("21804000", ttq.toHexString());

        // TCQ E0 08 C8: all card input; no CVM required only; SDA, DDA and CDA.
        TerminalCapabilitiesQualifiers tcq = new TerminalCapabilitiesQualifiers(HexCodec.decode("E008C8"));
        assertTrue(tcq.isManualKeyEntrySupported() && tcq.isMsSupported() && tcq.isIcWithContactSupported());
        assertTrue(tcq.isNoCvmRequired());
        assertFalse(tcq.isSignaturePaperSupported());
        assertTrue(tcq.isSDASupported() && tcq.isDDASupported() && tcq.isCDASupported());
        assertFalse(tcq.isCardcaptureSupported());

        FormFactorIdentifier ffi = new FormFactorIdentifier("A000000000000005");
        assertTrue(ffi.getFirstByteBit8());
        assertTrue(ffi.getFirstByteBit6());
        assertFalse(ffi.getFirstByteBit7());
        assertTrue(ffi.getLastByteBit1() && ffi.getLastByteBit3());
        assertFalse(ffi.getLastByteBit2());
    }

    @Test
    public void aCombinationWithoutEntryPointDataHasNoLimits() {
        CombinationConfiguration combination = new CombinationConfiguration("A0000001523010", "06", null,
                false, true, false, false, Collections.emptyList());
        assertNull(combination.getReaderCvmRequiredLimit());
        assertNull(combination.getZeroAmountAllowed());
        assertNull(combination.getTerminalTransactionQualifiers());
    }

    @Test
    public void qualifiersShorterThanTheirFormatAreRejected() {
        assertThrows(IndexOutOfBoundsException.class, () -> new TerminalTransactionQualifiers("2180"));
        assertThrows(IndexOutOfBoundsException.class, () -> new TerminalCapabilitiesQualifiers(new byte[2]));
        assertThrows(IllegalArgumentException.class, () -> new TerminalTransactionQualifiers("2180400g"));
    }
}
