// Stand-in for the device printer's client library (not served by any registry); see README.md.
package printerservice;

import android.os.IBinder;
import android.os.IInterface;

public final class PrinterServiceStub {
    private PrinterServiceStub() {
    }

    /** The service in this process as it is, or a proxy that talks to a remote one. */
    public static PrinterService asInterface(IBinder binder) {
        if (binder == null) return null;
        IInterface local = binder.queryLocalInterface(PrinterService.DESCRIPTOR);
        if (local instanceof PrinterService) return (PrinterService) local;
        return new PrinterServiceProxy(binder);
    }
}
