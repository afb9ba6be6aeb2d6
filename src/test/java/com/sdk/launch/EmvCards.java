package com.sdk.launch;

import app.cardreader.Candidate;

import com.s.du.HexCodec;
import com.s.resolver.SdkContext;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A card with a CA, issuer and card key made here with the JDK, and the certificates and signed data
 * EMV Book 2 describes: the issuer's key certified by the CA, the card's by the issuer.
 */
public final class EmvCards {
    public static final String PAN = "5413330089010005";
    public static final String AID = "A0000001523010";
    public static final byte[] EXPONENT = {1, 0, 1};

    public final RSAPublicKey caKey;
    public final RSAPublicKey issuerKey;
    public final RSAPublicKey iccKey;
    private final RSAPrivateKey caPrivate;
    private final RSAPrivateKey issuerPrivate;
    private final RSAPrivateKey iccPrivate;
    public final List<String> events = new ArrayList<>();

    public EmvCards() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        java.security.KeyPair ca = generator.generateKeyPair();
        java.security.KeyPair issuer = generator.generateKeyPair();
        java.security.KeyPair icc = generator.generateKeyPair();
        caKey = (RSAPublicKey) ca.getPublic();
        caPrivate = (RSAPrivateKey) ca.getPrivate();
        issuerKey = (RSAPublicKey) issuer.getPublic();
        issuerPrivate = (RSAPrivateKey) issuer.getPrivate();
        iccKey = (RSAPublicKey) icc.getPublic();
        iccPrivate = (RSAPrivateKey) icc.getPrivate();
    }

    public BigInteger iccPrivateExponent() {
        return iccPrivate.getPrivateExponent();
    }

    public static byte[] modulus(RSAPublicKey key) {
        byte[] value = key.getModulus().toByteArray();
        return value[0] == 0 ? Arrays.copyOfRange(value, 1, value.length) : value;
    }

    public static byte[] sha1(byte[]... parts) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-1");
        for (byte[] part : parts) {
            digest.update(part);
        }
        return digest.digest();
    }

    public static byte[] concat(byte[]... parts) {
        int length = 0;
        for (byte[] part : parts) {
            length += part.length;
        }
        byte[] all = new byte[length];
        int at = 0;
        for (byte[] part : parts) {
            System.arraycopy(part, 0, all, at, part.length);
            at += part.length;
        }
        return all;
    }

    /** Raw RSA with the private key, as a card or CA signs. */
    static byte[] sign(RSAPrivateKey key, byte[] data) {
        byte[] value = new BigInteger(1, data).modPow(key.getPrivateExponent(), key.getModulus()).toByteArray();
        int size = data.length;
        byte[] out = new byte[size];
        int copy = Math.min(size, value.length);
        System.arraycopy(value, value.length - copy, out, size - copy, copy);
        return out;
    }

    /** A public key certificate: format 02 (issuer) with a 4-byte identifier, or 04 (card) with the PAN. */
    private static byte[][] certificate(RSAPrivateKey signer, int format, byte[] identifier, RSAPublicKey key)
            throws Exception {
        int size = signer.getModulus().bitLength() / 8;
        byte[] header = concat(new byte[]{(byte) format}, identifier, HexCodec.hexToBytes("1299"),
                HexCodec.hexToBytes("000001"), new byte[]{1, 1, (byte) 128, (byte) EXPONENT.length});
        int digits = size - header.length - 22;
        byte[] modulus = modulus(key);
        byte[] leftmost = Arrays.copyOfRange(modulus, 0, digits);
        byte[] remainder = Arrays.copyOfRange(modulus, digits, modulus.length);
        byte[] hash = sha1(header, leftmost, remainder, EXPONENT);
        byte[] plain = concat(new byte[]{0x6A}, header, leftmost, hash, new byte[]{(byte) 0xBC});
        return new byte[][]{sign(signer, plain), remainder};
    }

    /** The card's data objects from its records and GPO response, and the selected candidate. */
    public ProcessingData processingData(boolean tamperIssuerCertificate) throws Exception {
        ProcessingData data = new ProcessingData();
        byte[][] issuer = certificate(caPrivate, 2, HexCodec.hexToBytes("541333FF"), issuerKey);
        byte[][] icc = certificate(issuerPrivate, 4, HexCodec.hexToBytes(PAN + "FFFF"), iccKey);
        if (tamperIssuerCertificate) {
            issuer[0][20] ^= 1;
        }
        List<Tlv> tlvs = new ArrayList<>();
        tlvs.add(new Tlv("5A", HexCodec.hexToBytes(PAN)));
        tlvs.add(new Tlv("82", HexCodec.hexToBytes("1980")));
        tlvs.add(new Tlv("8F", new byte[]{(byte) 0x92}));
        tlvs.add(new Tlv("90", issuer[0]));
        tlvs.add(new Tlv("92", issuer[1]));
        tlvs.add(new Tlv("9F32", EXPONENT));
        tlvs.add(new Tlv("9F46", icc[0]));
        tlvs.add(new Tlv("9F48", icc[1]));
        tlvs.add(new Tlv("9F47", EXPONENT));
        tlvs.add(new Tlv("9F4B", new byte[128]));
        data.addCardTlvs(tlvs);
        data.candidateQueue.selected = new Candidate(AID, AID, "06", new Tlv("87", new byte[]{1}), false,
                new Tlv("9F29"), false, false, false, false, new ArrayList<>());
        return data;
    }

    /** The outermost context; the host holds the CA key under the card's RID and index 92. */
    public <D> SdkContext<D> context(ProcessingData data, D state) {
        return new SdkContext<>(data, state).setListener(new SdkContext.Listener() {
            @Override
            public TerminalCAPublicKey requestCaKey(String rid, String index) {
                events.add("CA key " + rid + "/" + index);
                return rid.equals(AID.substring(0, 10)) && index.equals("92")
                        ? new TerminalCAPublicKey(rid, index, HexCodec.encode(modulus(caKey)), "010001") : null;
            }

            @Override
            public void onFlowComplete() {
                events.add("complete");
            }

            @Override
            public void onOutcome(com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome outcome) {
                events.add(outcome.getType().name());
            }
        });
    }
}
