/*
 * Printer callback subclass that holds the SunmiPrinterBridge given at construction.
 */
package com.fenvaza.erp;

import printer.PrinterCallback;

public final class SunmiPrinterHolder extends PrinterCallback {

    public final SunmiPrinterBridge printer;

    public SunmiPrinterHolder(SunmiPrinterBridge printer) {
        this.printer = printer;
    }
}
