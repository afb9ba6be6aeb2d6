// Stand-in for the device printer's client library (not served by any registry); see README.md.
package printerservice;

import android.os.IInterface;
import android.os.RemoteException;

/** The printer service's binder interface, as far as the app calls it by name. */
public interface PrinterService extends IInterface {
    String DESCRIPTOR = "woyou.aidlservice.jiuiv5.IWoyouService";
    int TRANSACTION_UPDATE_PRINTER_STATE = 32;
    int TRANSACTION_CUT_PAPER = 33;
    int TRANSACTION_OPEN_DRAWER = 35;

    void cutPaper() throws RemoteException;

    void openDrawer() throws RemoteException;

    int getPrinterStatus() throws RemoteException;
}
