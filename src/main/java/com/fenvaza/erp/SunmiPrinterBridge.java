/*
 * Lets page JavaScript print receipts on either a built-in SUNMI printer, reached through a bound
 * Android service, or a paired Bluetooth printer, reached over an RFCOMM socket. bindService must
 * run first so the service can attach; connectToDevice then picks the mode, and disconnect or
 * unbindService tear it down. Most JavaScript methods check activeMode ("none", "sunmi" or
 * "bluetooth") and send either a binder call or raw bytes to the socket stream, doing nothing in
 * other modes. Errors are mostly swallowed: the last one is kept in lastError, and a capped text
 * log in connectionLog, for getLastError and getDiagnostics.
 */
package com.fenvaza.erp;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.util.Base64;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.sunmi.peripheral.printer.InnerPrinterException;

import java.io.OutputStream;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

import printerservice.PrinterService;
import printerservice.PrinterServiceCallback;
import printerservice.PrinterServiceProxy;
import printerservice.PrinterServiceStub;

public class SunmiPrinterBridge {
    private static final String TAG = "MenarvePrinter";

    /**
     * Service record UUID passed to createRfcommSocketToServiceRecord when the printer socket is
     * opened.
     */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /**
     * Set when the fallback connection attaches and cleared when it drops; every SUNMI path
     * requires it to be non-null.
     */
    private PrinterService printerService = null;
    private boolean sunmiConnected = false;
    private BluetoothSocket btSocket = null;
    private OutputStream btOutputStream = null;
    private String connectedBtAddress = "";
    /**
     * One of "none", "sunmi" or "bluetooth"; the print methods route by comparing against these
     * strings.
     */
    private String activeMode = "none";
    /**
     * Keeps its value until a later success or failure overwrites it, so it can describe an older
     * call.
     */
    private String lastError = "";
    private String connectionLog = "";

    /**
     * Appends to the Android log and to connectionLog; past 2000 characters only the newest 1500
     * are kept, e.g. a 2010-character log is cut to its last 1500.
     */
    private void addLog(String msg) {
        Log.i(TAG, msg);
        connectionLog += msg + "\n";
        if (connectionLog.length() > 2000) {
            connectionLog = connectionLog.substring(connectionLog.length() - 1500);
        }
    }

    /**
     * Used as the ServiceConnection for the first bind in bindService and released again in
     * unbindService.
     */
    private final PrinterServiceCallback sunmiCallback = new SunmiPrinterHolder(this);
    /**
     * Created only when the fallback bind is attempted, which is why unbindService checks it for
     * null.
     */
    private android.content.ServiceConnection fallbackConnection = null;

    // ====== Service binding ======

    public void bindService(Context context) {
        // Makes two binds to the same package and action: first through the application context
        // with sunmiCallback, then, if not yet connected, through the given context with an inline
        // connection that fills printerService. Binding is asynchronous, so printerService is only
        // set later, in onServiceConnected.
        addLog("Binding printer services...");

        // Bind via SUNMI SDK
        try {
            PrinterServiceCallback callback = this.sunmiCallback;
            // The null check throws into the catch below, so a null context only adds a log line
            // instead of propagating.
            if (context == null || callback == null) {
                throw new InnerPrinterException("parameter must be not null!");
            }
            Intent serviceIntent = new Intent();
            serviceIntent.setPackage("woyou.aidlservice.jiuiv5");
            serviceIntent.setAction("woyou.aidlservice.jiuiv5.IWoyouService");
            // A false result means no matching service was found; the app carries on, and the
            // Bluetooth path is unaffected.
            boolean ok = context.getApplicationContext().bindService(serviceIntent, callback, Context.BIND_AUTO_CREATE);
            addLog("SUNMI SDK bind: " + (ok ? "accepted" : "not available"));
        } catch (Exception e) {
            addLog("SUNMI SDK error: " + e.getMessage());
        }

        // Also try AIDL binding directly as fallback
        if (!sunmiConnected) {
            // The flag is read as soon as the first bind returns; a connection that bind produces
            // is reported later through a callback, so on its own it does not skip this step.
            try {
                Intent serviceIntent = new Intent();
                serviceIntent.setPackage("woyou.aidlservice.jiuiv5");
                serviceIntent.setAction("woyou.aidlservice.jiuiv5.IWoyouService");
                fallbackConnection = new android.content.ServiceConnection() {
                    @Override
                    public void onServiceConnected(android.content.ComponentName name, android.os.IBinder service) {
                        // asInterface turns the raw binder into the PrinterService used by every
                        // SUNMI call; the raw-transaction methods later cast it to
                        // PrinterServiceProxy.
                        printerService = PrinterServiceStub.asInterface(service);
                        sunmiConnected = (printerService != null);
                        addLog("AIDL Printer: " + (sunmiConnected ? "CONNECTED" : "NULL"));
                    }
                    @Override
                    public void onServiceDisconnected(android.content.ComponentName name) {
                        // Clearing both fields makes isConnected and every SUNMI branch fail until
                        // the service attaches again.
                        printerService = null;
                        sunmiConnected = false;
                    }
                };
                // Unlike the first bind, this uses the passed context itself, so it has to be
                // unbound through that same context, as unbindService does.
                context.bindService(serviceIntent, fallbackConnection, Context.BIND_AUTO_CREATE);
            } catch (Exception e) {
                addLog("AIDL: " + e.getMessage());
            }
        }
    }

    public void unbindService(Context context) {
        // Each unbind sits in its own try, so a failure in the first, e.g. a service that was
        // never bound, still lets the second unbind and the Bluetooth teardown run.
        try {
            PrinterServiceCallback callback = this.sunmiCallback;
            if (context == null || callback == null) {
                throw new InnerPrinterException("parameter must be not null!");
            }
            context.getApplicationContext().unbindService(callback);
        } catch (Exception e) {
            // Ignore
        }
        try {
            if (fallbackConnection != null) context.unbindService(fallbackConnection);
        } catch (Exception e) {
            // Ignore
        }
        // Cleared even when unbinding failed, so a repeated call skips the second unbind.
        fallbackConnection = null;
        disconnectBluetooth();
    }

    // ====== Bluetooth ======

    private boolean connectBluetooth(String address) {
        // Any open socket is closed first, so at most one Bluetooth printer is ever held open.
        disconnectBluetooth();
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter == null) {
                lastError = "Bluetooth no disponible";
                return false;
            }
            // getRemoteDevice rejects a malformed address with an exception, which reaches the
            // general catch and becomes lastError.
            BluetoothDevice device = adapter.getRemoteDevice(address);
            btSocket = device.createRfcommSocketToServiceRecord(SPP_UUID);
            // connect() blocks until the link is up or fails, so the calling JavaScript method
            // waits for that long.
            btSocket.connect();
            btOutputStream = btSocket.getOutputStream();
            connectedBtAddress = address;
            // The mode switches to Bluetooth only once both the socket and its stream are in hand.
            activeMode = "bluetooth";
            lastError = "";
            addLog("BT connected: " + address);
            return true;
        } catch (SecurityException e) {
            lastError = "Permiso Bluetooth denegado";
            addLog("BT SecurityException: " + e.getMessage());
            return false;
        } catch (Exception e) {
            lastError = "Error BT: " + e.getMessage();
            addLog("BT connect error: " + e.getMessage());
            disconnectBluetooth();
            return false;
        }
    }

    private void disconnectBluetooth() {
        // If closing the stream throws, the socket close in the same try is skipped, but both
        // references are still dropped below.
        try {
            if (btOutputStream != null) btOutputStream.close();
            if (btSocket != null) btSocket.close();
        } catch (Exception e) { /* ignore */ }
        btOutputStream = null;
        btSocket = null;
        connectedBtAddress = "";
        // Only a Bluetooth mode is reset, so calls from connectBluetooth or unbindService leave a
        // selected built-in printer active.
        if ("bluetooth".equals(activeMode)) activeMode = "none";
    }

    // ====== JavaScript API (all @JavascriptInterface) ======

    @JavascriptInterface
    public String getAvailableDevices() {
        // Builds a JSON array string of objects with name, address, type and connected: the
        // built-in printer first, with the fixed address "builtin", when the service is bound,
        // then each bonded Bluetooth device.
        JSONArray devices = new JSONArray();

        // SUNMI built-in
        if (sunmiConnected && printerService != null) {
            try {
                JSONObject d = new JSONObject();
                d.put("name", "Impresora Integrada");
                d.put("address", "builtin");
                d.put("type", "sunmi");
                d.put("connected", true);
                devices.put(d);
            } catch (Exception e) { /* ignore */ }
        }

        // Bluetooth paired
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            // With Bluetooth off or absent, only the built-in entry, if any, is returned; with
            // neither, the result is "[]".
            if (adapter != null && adapter.isEnabled()) {
                Set<BluetoothDevice> paired = adapter.getBondedDevices();
                if (paired != null) {
                    for (BluetoothDevice dev : paired) {
                        // A device that throws while being read is left out, and the rest of the
                        // list is still built.
                        try {
                            JSONObject d = new JSONObject();
                            String name = dev.getName();
                            d.put("name", name != null ? name : "Desconocido");
                            d.put("address", dev.getAddress());
                            d.put("type", "bluetooth");
                            // Compares with the address stored by connectBluetooth; with nothing
                            // connected it is empty, so no device is marked connected.
                            d.put("connected", dev.getAddress().equals(connectedBtAddress));
                            devices.put(d);
                        } catch (Exception e) { /* skip */ }
                    }
                }
            }
        } catch (SecurityException e) {
            // A missing Bluetooth permission is logged, and the array still holds whatever was
            // added before it.
            addLog("BT permission denied: " + e.getMessage());
        } catch (Exception e) {
            addLog("BT scan error: " + e.getMessage());
        }

        return devices.toString();
    }

    @JavascriptInterface
    public boolean connectToDevice(String address) {
        // The address "builtin" selects the SUNMI printer without opening anything new; every
        // other string is treated as a Bluetooth address.
        if ("builtin".equals(address)) {
            if (sunmiConnected && printerService != null) {
                activeMode = "sunmi";
                lastError = "";
                addLog("Connected to built-in printer");
                return true;
            }
            lastError = "Impresora integrada no disponible";
            return false;
        }
        return connectBluetooth(address);
    }

    @JavascriptInterface
    public void disconnect() {
        // The socket is closed only in Bluetooth mode; in SUNMI mode the service binding stays and
        // only the mode returns to none.
        if ("bluetooth".equals(activeMode)) {
            disconnectBluetooth();
        }
        activeMode = "none";
    }

    @JavascriptInterface
    public boolean isConnected() {
        if ("sunmi".equals(activeMode)) {
            return sunmiConnected && printerService != null;
        }
        if ("bluetooth".equals(activeMode)) {
            // Checks the socket as well as the mode, so a Bluetooth mode with no socket reports
            // false.
            return btSocket != null && btSocket.isConnected();
        }
        return false;
    }

    @JavascriptInterface
    public String getActiveMode() {
        return activeMode;
    }

    @JavascriptInterface
    public String getLastError() {
        return lastError;
    }

    @JavascriptInterface
    public String getDiagnostics() {
        // The Bluetooth address follows the sunmi flag directly, and the whole capped log comes
        // after it.
        return "mode=" + activeMode + ", sunmi=" + sunmiConnected + "" + connectedBtAddress + "\nLog:\n" + connectionLog;
    }

    @JavascriptInterface
    public boolean sendRAWData(String base64Data) {
        byte[] data;
        try {
            // Undecodable input fails here, before any printer is touched, leaving only a fixed
            // message in lastError.
            data = Base64.decode(base64Data, Base64.DEFAULT);
        } catch (Exception e) {
            lastError = "Base64 decode error";
            return false;
        }

        // Try SUNMI built-in
        if ("sunmi".equals(activeMode) && printerService != null) {
            try {
                // Raw binder call on the printer service
                PrinterServiceProxy proxy = (PrinterServiceProxy) printerService;
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The Parcel holds the interface token, the payload, then a null binder;
                    // readException rethrows a failure reported by the service so that it reaches
                    // the catch below.
                    request.writeInterfaceToken(PrinterService.DESCRIPTOR);
                    request.writeByteArray(data);
                    request.writeStrongBinder(null);
                    // Flags 0 make this a synchronous transaction that waits for the service's
                    // reply.
                    proxy.remote.transact(11, request, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    request.recycle();
                }
                addLog("Printed " + data.length + " bytes via SUNMI");
                return true;
            } catch (Exception e) {
                lastError = "SUNMI print error: " + e.getMessage();
                addLog(lastError);
            }
        }

        // Try Bluetooth
        if ("bluetooth".equals(activeMode) && btOutputStream != null) {
            try {
                btOutputStream.write(data);
                btOutputStream.flush();
                addLog("Printed " + data.length + " bytes via BT");
                return true;
            } catch (Exception e) {
                lastError = "BT print error: " + e.getMessage();
                addLog(lastError);
                disconnectBluetooth();
            }
        }

        // The generic message is used only when nothing else is stored, so an error from this call
        // or an earlier one is returned instead.
        if (lastError.isEmpty()) lastError = "No hay impresora conectada";
        return false;
    }

    @JavascriptInterface
    public void printText(String text) {
        // Uses the same raw-call layout as sendRAWData with a string payload; every failure is
        // dropped, so JavaScript cannot tell whether the text printed.
        if ("sunmi".equals(activeMode) && printerService != null) {
            try {
                // Raw binder call on the printer service
                PrinterServiceProxy proxy = (PrinterServiceProxy) printerService;
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken(PrinterService.DESCRIPTOR);
                    request.writeString(text);
                    request.writeStrongBinder(null);
                    proxy.remote.transact(15, request, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    request.recycle();
                }
            } catch (Exception e) { /* ignore */ }
        } else if ("bluetooth".equals(activeMode) && btOutputStream != null) {
            try {
                // Bluetooth printers get the text as UTF-8 bytes, with no line feed added.
                btOutputStream.write(text.getBytes("UTF-8"));
                btOutputStream.flush();
            } catch (Exception e) { /* ignore */ }
        }
    }

    @JavascriptInterface
    public void printerInit() {
        // Only the SUNMI printer is initialised; in Bluetooth mode this call does nothing.
        if ("sunmi".equals(activeMode) && printerService != null) {
            try {
                // Raw binder call on the printer service
                PrinterServiceProxy proxy = (PrinterServiceProxy) printerService;
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken(PrinterService.DESCRIPTOR);
                    request.writeStrongBinder(null);
                    proxy.remote.transact(4, request, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    request.recycle();
                }
            } catch (Exception e) { /* ignore */ }
        }
    }

    @JavascriptInterface
    public void cutPaper() {
        // The SUNMI path uses the proxy's typed method rather than a raw transaction, while
        // Bluetooth gets a fixed four-byte command written directly.
        if ("sunmi".equals(activeMode) && printerService != null) {
            try { ((PrinterServiceProxy) printerService).cutPaper(); } catch (Exception e) { /* ignore */ }
        } else if ("bluetooth".equals(activeMode) && btOutputStream != null) {
            try { btOutputStream.write(new byte[]{0x1D, 0x56, 0x42, 0x00}); btOutputStream.flush(); } catch (Exception e) { /* ignore */ }
        }
    }

    @JavascriptInterface
    public void openDrawer() {
        // Bluetooth gets a fixed five-byte command; the (byte) cast is needed because 0xFA is
        // outside Java's signed byte range.
        if ("sunmi".equals(activeMode) && printerService != null) {
            try { ((PrinterServiceProxy) printerService).openDrawer(); } catch (Exception e) { /* ignore */ }
        } else if ("bluetooth".equals(activeMode) && btOutputStream != null) {
            try { btOutputStream.write(new byte[]{0x1B, 0x70, 0x00, 0x19, (byte) 0xFA}); btOutputStream.flush(); } catch (Exception e) { /* ignore */ }
        }
    }

    @JavascriptInterface
    public int getPrinterStatus() {
        // Works in any mode as long as the service is bound: -1 means no service, -2 a failed
        // call, and any other value comes from the printer service.
        if (printerService == null) return -1;
        try { return ((PrinterServiceProxy) printerService).getPrinterStatus(); } catch (Exception e) { return -2; }
    }

    @JavascriptInterface
    public void setAlignment(int alignment) {
        if ("sunmi".equals(activeMode) && printerService != null) {
            try {
                // Raw binder call on the printer service
                PrinterServiceProxy proxy = (PrinterServiceProxy) printerService;
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken(PrinterService.DESCRIPTOR);
                    request.writeInt(alignment);
                    request.writeStrongBinder(null);
                    proxy.remote.transact(12, request, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    request.recycle();
                }
            } catch (Exception e) { /* ignore */ }
        } else if ("bluetooth".equals(activeMode) && btOutputStream != null) {
            // The int is cast to one byte, so only its low 8 bits are sent, e.g. 257 becomes 1.
            try { btOutputStream.write(new byte[]{0x1B, 0x61, (byte) alignment}); btOutputStream.flush(); } catch (Exception e) { /* ignore */ }
        }
    }

    @JavascriptInterface
    public void setFontSize(float size) {
        // Only the SUNMI printer takes a size change here; in Bluetooth mode the call is ignored.
        if ("sunmi".equals(activeMode) && printerService != null) {
            try {
                // Raw binder call on the printer service
                PrinterServiceProxy proxy = (PrinterServiceProxy) printerService;
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken(PrinterService.DESCRIPTOR);
                    request.writeFloat(size);
                    request.writeStrongBinder(null);
                    proxy.remote.transact(14, request, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    request.recycle();
                }
            } catch (Exception e) { /* ignore */ }
        }
    }

    @JavascriptInterface
    public void lineWrap(int lines) {
        if ("sunmi".equals(activeMode) && printerService != null) {
            try {
                // Raw binder call on the printer service
                PrinterServiceProxy proxy = (PrinterServiceProxy) printerService;
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken(PrinterService.DESCRIPTOR);
                    request.writeInt(lines);
                    request.writeStrongBinder(null);
                    proxy.remote.transact(10, request, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    request.recycle();
                }
            } catch (Exception e) { /* ignore */ }
        } else if ("bluetooth".equals(activeMode) && btOutputStream != null) {
            // Writes one line-feed byte per requested line, e.g. 3 gives three bytes; zero or a
            // negative count writes nothing but still flushes.
            try { for (int i = 0; i < lines; i++) { btOutputStream.write(0x0A); } btOutputStream.flush(); } catch (Exception e) { /* ignore */ }
        }
    }
}
