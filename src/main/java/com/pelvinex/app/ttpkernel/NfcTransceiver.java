package com.pelvinex.app.ttpkernel;

/**
 * The card link that a transaction runs over: whether a card is in the field, and one APDU
 * exchange.
 */
public interface NfcTransceiver {
    boolean isCardPresent();

    byte[] transceive(byte[] command) throws Exception;
}
