// Stand-in for the device's printer service (a device program, not rebuilt); see README.md.
// A test binds it in place of the service: it checks each transaction's interface token and
// records what the call carried, in the order received.
package printerservice;

import android.os.Binder;
import android.os.Parcel;
import android.util.Base64;

import java.util.ArrayList;
import java.util.List;

public class PrinterServiceHost extends Binder {
    /** What the service was sent, one line a call: "init", "text:<s>", "raw:<base64>", ... */
    public final List<String> received = new ArrayList<>();
    /** The state that the status call answers (1 is ready). */
    public int printerState = 1;

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        data.enforceInterface(PrinterService.DESCRIPTOR);
        switch (code) {
            case 4: received.add("init"); break;
            case 10: received.add("lineWrap:" + data.readInt()); break;
            case 11: received.add("raw:" + Base64.encodeToString(data.createByteArray(), Base64.NO_WRAP)); break;
            case 12: received.add("alignment:" + data.readInt()); break;
            case 14: received.add("fontSize:" + data.readFloat()); break;
            case 15: received.add("text:" + data.readString()); break;
            case PrinterService.TRANSACTION_UPDATE_PRINTER_STATE:
                reply.writeNoException();
                reply.writeInt(printerState);
                return true;
            case PrinterService.TRANSACTION_CUT_PAPER: received.add("cut"); break;
            case PrinterService.TRANSACTION_OPEN_DRAWER: received.add("drawer"); break;
            default: return false;
        }
        reply.writeNoException();
        return true;
    }
}
