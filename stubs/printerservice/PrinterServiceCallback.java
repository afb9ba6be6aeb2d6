// Stand-in for the device printer's client library (not served by any registry); see README.md.
package printerservice;

import android.content.ServiceConnection;

/** The connection that the client library binds to the device's printer service. */
public abstract class PrinterServiceCallback implements ServiceConnection {
}
