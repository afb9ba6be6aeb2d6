// Stand-in for the device printer's client library (not served by any registry); see README.md.
package printer;

import android.content.ComponentName;
import android.os.IBinder;

import printerservice.PrinterService;
import printerservice.PrinterServiceCallback;
import printerservice.PrinterServiceStub;

/** Hands the bound printer service to onConnected; subclasses override what they need. */
public abstract class PrinterCallback extends PrinterServiceCallback {

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        onConnected(PrinterServiceStub.asInterface(service));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        onDisconnected();
    }

    protected void onConnected(PrinterService service) {
    }

    protected void onDisconnected() {
    }
}
