// Stand-in for the device printer's client library (not served by any registry); see README.md.
package com.sunmi.peripheral.printer;

public class InnerPrinterException extends Exception {
    public InnerPrinterException(String message) {
        super(message);
    }
}
