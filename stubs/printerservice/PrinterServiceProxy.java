// Stand-in for the device printer's client library (not served by any registry); see README.md.
package printerservice;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** Marshals the named calls into transactions on the printer service's binder. */
public final class PrinterServiceProxy implements PrinterService {
    public final IBinder remote;

    public PrinterServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void cutPaper() throws RemoteException {
        call(TRANSACTION_CUT_PAPER);
    }

    @Override
    public void openDrawer() throws RemoteException {
        call(TRANSACTION_OPEN_DRAWER);
    }

    @Override
    public int getPrinterStatus() throws RemoteException {
        return call(TRANSACTION_UPDATE_PRINTER_STATE);
    }

    private int call(int code) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            if (code != TRANSACTION_UPDATE_PRINTER_STATE) data.writeStrongBinder(null);
            remote.transact(code, data, reply, 0);
            reply.readException();
            return code == TRANSACTION_UPDATE_PRINTER_STATE ? reply.readInt() : 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
