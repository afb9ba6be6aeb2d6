// Stand-in for the card-reader thin client's transaction record; see README.md.
package com.pelvinex.vac.tc.emvconverter;

import java.util.HashMap;

public final class Transaction {
    /** The amount authorised, as hex digits. */
    public String amount;
    /** "Payment" or "Refund". */
    public String transactionType;
    public EmvReader emvReader;
    /** The cardholder verification asked for, by name; null when none was decided. */
    public String cvm;
    /** The data objects of the outcome by tag (hex). */
    public final HashMap<String, byte[]> resultTlv = new HashMap<>();
    /** COMPLETED, TERMINATED, DECLINED, TRYAGAIN or TRYNEXT. */
    public String finalStatus;
}
