/*
 * Exposes to WebView JavaScript a set of calls that open a link to a device over BLE, USB host or
 * TCP and then send it raw bytes given as Base64 text. Each transport keeps its own connection
 * fields, set by its connect method and cleared by its disconnect method, and each send method
 * refuses to run until those fields are set. The BLE and USB connect calls block the calling
 * thread, polling flags that other objects fill in: BleGattCallback sets connected,
 * writeCharacteristic and maxPayload, and the USB permission broadcast is awaited through
 * usbPermissionResult. Failures come back as false or as a status string, with the detail left in
 * lastError.
 */
package com.fenvaza.erp;

import android.app.Activity;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import java.io.OutputStream;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Puente nativo expuesto a JavaScript: conexión y escritura cruda por BLE,
 * USB-Host y red TCP, escaneo BLE y fragmentación BLE por MTU.
 */
public final class DeviceBridge {
    /**
     * Used by BleGattCallback.onServicesDiscovered: in the first service that has a writable
     * characteristic, a writable one whose UUID equals any entry here replaces the fallback, which
     * is the first writable characteristic seen, so the order of entries does not matter.
     */
    public static final UUID[] preferredCharacteristicUuids = new UUID[]{
            UUID.fromString("00002af1-0000-1000-8000-00805f9b34fb"),
            UUID.fromString("000018f1-0000-1000-8000-00805f9b34fb"),
            UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb"),
            UUID.fromString("49535343-8841-43f4-a8d4-ecbe34729bb3")
    };

    /**
     * The application context is used for system services, receiver registration and starting
     * settings screens, so none of these depend on the activity.
     */
    public final Context context;
    public final Activity activity;
    /**
     * Only failure paths write this, and no path clears it, so it reports the most recent failure
     * even after later calls succeed.
     */
    public String lastError = "";     // diagnóstico: último fallo de conexión/envío

    /**
     * Registered in the constructor for the same action that the PendingIntent in connectUsbHost
     * broadcasts back.
     */
    public final ScanReceiver usbPermissionReceiver;

    /**
     * Field initializers run before this body, so scanCallback and gattCallback already exist
     * here; a failed registration is swallowed so the bridge is still built.
     */
    public DeviceBridge(MainActivity activity) {
        this.context = activity.getApplicationContext();
        this.activity = activity;
        usbPermissionReceiver = new ScanReceiver(this, 1);
        try {
            android.content.IntentFilter f =
                    new android.content.IntentFilter(ACTION_USB_PERMISSION);
            // From Android 13 the not-exported flag is passed, so the receiver accepts broadcasts
            // only from this app or the system.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(usbPermissionReceiver, f,
                        android.content.Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(usbPermissionReceiver, f);
            }
        } catch (Exception ignored) {}

        // Same registration pattern as above, this time for Bluetooth adapter state changes.
        bluetoothStateReceiver = new ScanReceiver(this, 0);
        try {
            android.content.IntentFilter f =
                    new android.content.IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(bluetoothStateReceiver, f,
                        android.content.Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(bluetoothStateReceiver, f);
            }
        } catch (Exception ignored) {}
    }

    public final ScanReceiver bluetoothStateReceiver;

    public WebView webView;
    /**
     * The registered filter and the intent sent with the permission request must use this same
     * action, or the result never reaches usbPermissionResult.
     */
    private static final String ACTION_USB_PERMISSION =
            "com.fenvaza.erp.USB_PERMISSION_EXTRA";
    /**
     * Bytes per BLE write: 20 until BleGattCallback.onMtuChanged stores mtu - 3, for example 244
     * for an MTU of 247.
     */
    public int maxPayload = 20;
    /**
     * connectBle polls this flag, which BleGattCallback sets to true only once a writable
     * characteristic is found, and to false on disconnect.
     */
    public final AtomicBoolean connected = new AtomicBoolean(false);

    public BluetoothGatt gatt;
    /**
     * Set by BleGattCallback; sendBleData needs both this and gatt to be non-null.
     */
    public BluetoothGattCharacteristic writeCharacteristic;

    public UsbDeviceConnection usbConnection;
    public UsbEndpoint outEndpoint;
    // Resultado del diálogo de permiso USB.
    public final AtomicReference<Boolean> usbPermissionResult =
            new AtomicReference<>(null);
    /**
     * Set only after a successful connect and reset to "" by the matching disconnect method;
     * getDiagnostics reports these values.
     */
    public String usbAddress = "";

    public java.net.Socket socket;
    public OutputStream socketOutput;
    public String networkAddress = "";

    // Escaneo BLE
    public BluetoothLeScanner leScanner;
    /**
     * Cleared at the start of each scan and read by getBleScanResults and getDiagnostics; a
     * concurrent map lets scan results be added while JavaScript reads it.
     */
    public final ConcurrentHashMap<String, ScanResult> scanResults = new ConcurrentHashMap<>();
    public final AtomicBoolean scanning = new AtomicBoolean(false);
    public final ScanResultCallback scanCallback = new ScanResultCallback(this);
    public final BleGattCallback gattCallback = new BleGattCallback(this);

    /**
     * Blocks the caller for up to 8 s. Any previous GATT link is closed first, and success means
     * service discovery found a writable characteristic, not merely that a link was made.
     */
    @JavascriptInterface
    public boolean connectBle(String address) {
        try {
            disconnectBle();
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter == null) {
                lastError = "BT no disponible";
                return false;
            }
            // An address string that is not valid makes this throw, which ends in the generic
            // catch below.
            BluetoothDevice device = adapter.getRemoteDevice(address);
            connected.set(false);
            // autoConnect false asks for a direct connection attempt now rather than waiting in
            // the background for the device to appear.
            gatt = device.connectGatt(context, false, gattCallback);
            // Polls every 100 ms, so a link that is ready after 1.2 s returns after about 12
            // checks; after 8000 ms it gives up and tears the link down.
            long deadline = System.currentTimeMillis() + 8000;
            while (System.currentTimeMillis() < deadline && !connected.get()) {
                // An interrupt ends the wait early; the connected check below still decides the
                // result.
                try { Thread.sleep(100); } catch (InterruptedException ignored) { break; }
            }
            if (!connected.get()) {
                lastError = "BLE timeout";
                disconnectBle();
                return false;
            }
            return true;
        } catch (SecurityException error) {
            lastError = "Permiso BLE denegado";
            return false;
        } catch (Exception error) {
            lastError = "BLE: " + error;
            disconnectBle();
            return false;
        }
    }

    @JavascriptInterface
    public boolean connectNetwork(String address) {
        try {
            disconnectNetwork();
            String host;
            int port = 9100;  // puerto estándar ESC/POS sobre TCP
            String[] parts = address.split(":");
            host = parts[0];
            if (parts.length > 1) {
                port = Integer.parseInt(parts[1]);
            }
            socket = new java.net.Socket();
            // Connect timeout of 3000 ms; on failure the catch closes whatever was opened.
            socket.connect(new java.net.InetSocketAddress(host, port), 3000);
            socketOutput = socket.getOutputStream();
            networkAddress = address;
            return true;
        } catch (Exception error) {
            lastError = "Red: " + error;
            disconnectNetwork();
            return false;
        }
    }

    /**
     * The address must match the key built here, the same one getUsbDevices returns; the call may
     * block up to 15 s waiting for the user's permission answer.
     */
    @JavascriptInterface
    public boolean connectUsbHost(String address) {
        try {
            UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
            if (manager == null) {
                lastError = "USB no disponible";
                return false;
            }
            UsbDevice found = null;
            for (UsbDevice d : manager.getDeviceList().values()) {
                // Vendor 0x04b8, product 0x0202 and no serial give "usb:04b8:0202:x"; the
                // comparison ignores case.
                String k = String.format("usb:%04x:%04x:%s",
                        d.getVendorId(), d.getProductId(),
                        d.getSerialNumber() != null ? d.getSerialNumber() : "x");
                if (k.equalsIgnoreCase(address)) { found = d; break; }
            }
            if (found == null) {
                lastError = "USB device no encontrado";
                return false;
            }
            // Without permission, the system dialog is requested and usbPermissionResult is reset
            // first, so a stale answer from an earlier request is not read.
            if (!manager.hasPermission(found)) {
                usbPermissionResult.set(null);
                // setPackage keeps the broadcast inside this app, and FLAG_MUTABLE lets the system
                // add the grant result extras to the intent on Android 12 and later, where an
                // explicit mutability flag is required.
                PendingIntent pi = PendingIntent.getBroadcast(context, 0,
                        new Intent(ACTION_USB_PERMISSION).setPackage(context.getPackageName()),
                        (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0)
                                | PendingIntent.FLAG_UPDATE_CURRENT);
                manager.requestPermission(found, pi);
                // Polls every 150 ms; with no answer after 15000 ms the result is still null and
                // the call fails.
                long deadline = System.currentTimeMillis() + 15000; // dar tiempo al usuario en el diálogo
                while (System.currentTimeMillis() < deadline
                        && usbPermissionResult.get() == null) {
                    try { Thread.sleep(150); } catch (InterruptedException ignored) { break; }
                }
                // A TRUE answer is checked again against UsbManager, so the device must really be
                // granted before it is opened.
                if (!Boolean.TRUE.equals(usbPermissionResult.get())) {
                    lastError = "USB permiso denegado/timeout";
                    return false;
                }
                if (!manager.hasPermission(found)) {
                    lastError = "USB sin permiso";
                    return false;
                }
            }
            // buscar endpoint BULK OUT
            UsbInterface chosen = null;
            UsbEndpoint chosenEp = null;
            // Takes the first bulk OUT endpoint found, scanning interfaces and endpoints in index
            // order; its interface is the one claimed below.
            outer:
            for (int i = 0; i < found.getInterfaceCount(); i++) {
                UsbInterface iface = found.getInterface(i);
                for (int j = 0; j < iface.getEndpointCount(); j++) {
                    UsbEndpoint ep = iface.getEndpoint(j);
                    int type = ep.getType();
                    if (ep.getDirection() == UsbConstants.USB_DIR_OUT
                            && type == UsbConstants.USB_ENDPOINT_XFER_BULK) {
                        chosen = iface;
                        chosenEp = ep;
                        break outer;
                    }
                }
            }
            if (chosenEp == null) {
                lastError = "USB sin endpoint OUT";
                return false;
            }
            // The old USB link is closed only now, so a lookup, permission or endpoint failure
            // leaves any current connection in place.
            disconnectUsb();
            usbConnection = manager.openDevice(found);
            if (usbConnection == null) {
                lastError = "No se pudo abrir USB";
                return false;
            }
            // force true lets the claim detach a kernel driver bound to the interface; on failure
            // the opened connection is closed before returning.
            if (!usbConnection.claimInterface(chosen, true)) {
                lastError = "No se pudo reservar interface USB";
                usbConnection.close();
                usbConnection = null;
                return false;
            }
            outEndpoint = chosenEp;
            usbAddress = address;
            return true;
        } catch (Exception error) {
            lastError = "USB: " + error;
            disconnectUsb();
            return false;
        }
    }

    /**
     * Each transport's close is independent and swallows its own errors, so all three are always
     * reset.
     */
    @JavascriptInterface
    public void disconnect() {
        disconnectBle();
        disconnectUsb();
        disconnectNetwork();
    }

    /**
     * Fields are reset even if disconnect or close throws, so later calls see BLE as not
     * connected.
     */
    @JavascriptInterface
    public void disconnectBle() {
        try {
            if (gatt != null) {
                gatt.disconnect();
                gatt.close();
            }
        } catch (Exception ignored) {}
        gatt = null;
        writeCharacteristic = null;
        connected.set(false);
    }

    @JavascriptInterface
    public void disconnectNetwork() {
        try {
            if (socketOutput != null) socketOutput.close();
            if (socket != null) socket.close();
        } catch (Exception ignored) {}
        socketOutput = null;
        socket = null;
        networkAddress = "";
    }

    @JavascriptInterface
    public void disconnectUsb() {
        try {
            if (usbConnection != null) usbConnection.close();
        } catch (Exception ignored) {}
        usbConnection = null;
        outEndpoint = null;
        usbAddress = "";
    }

    /**
     * Returns a JSON array of {name, address, type "ble", rssi}; a null name becomes "BLE " plus
     * the address, a SecurityException leaves "BLE", and an entry that fails to build is skipped.
     */
    @JavascriptInterface
    public String getBleScanResults() {
        org.json.JSONArray list = new org.json.JSONArray();
        for (ScanResult sr : scanResults.values()) {
            try {
                android.bluetooth.BluetoothDevice d = sr.getDevice();
                org.json.JSONObject item = new org.json.JSONObject();
                String name = "BLE";
                try { name = d.getName() != null ? d.getName() : "BLE " + d.getAddress(); }
                catch (SecurityException ignored) {}
                item.put("name", name);
                item.put("address", d.getAddress());
                item.put("type", "ble");
                item.put("rssi", sr.getRssi());
                list.put(item);
            } catch (Exception ignored) {}
        }
        return list.toString();
    }

    /**
     * Returns "unsupported" with no adapter, "off" or "on" from isEnabled, "no-permission" on
     * SecurityException, and "unknown" on any other error.
     */
    @JavascriptInterface
    public String getBluetoothState() {
        try {
            BluetoothAdapter a = BluetoothAdapter.getDefaultAdapter();
            if (a == null) return "unsupported";
            if (!a.isEnabled()) return "off";
            return "on";
        } catch (SecurityException e) {
            return "no-permission";
        } catch (Exception e) {
            return "unknown";
        }
    }

    /** Resumen del estado de las conexiones BLE, USB y red. */
    @JavascriptInterface
    public String getDiagnostics() {
        // Example result: "ble=ok/3scan, usb=usb:04b8:0202:x, net=" when BLE is linked, three scan
        // results are held and no network link is open.
        return "ble=" + (connected.get() ? "ok" : "no") + "/"
                + scanResults.size() + "scan, usb=" + usbAddress
                + ", net=" + networkAddress;
    }

    /** Último error conocido de la capa nativa. */
    @JavascriptInterface
    public String getLastError() {
        return lastError;
    }

    /** Lista de dispositivos USB-Host detectados (sin abrir el puerto). */
    @JavascriptInterface
    public String getUsbDevices() {
        // Lists devices without asking for permission; address uses the same key that
        // connectUsbHost matches, and a device with no vendor or product name is named "USB
        // Printer".
        org.json.JSONArray list = new org.json.JSONArray();
        try {
            UsbManager m = (UsbManager) context.getSystemService(Context.USB_SERVICE);
            if (m == null) return "[]";
            for (UsbDevice d : m.getDeviceList().values()) {
                try {
                    org.json.JSONObject o = new org.json.JSONObject();
                    String nm = d.getProductName();
                    String vendor = d.getManufacturerName();
                    o.put("name", ((vendor != null ? vendor + " " : "")
                            + (nm != null ? nm : "USB Printer")).trim());
                    o.put("address", String.format("usb:%04x:%04x:%s",
                            d.getVendorId(), d.getProductId(),
                            d.getSerialNumber() != null ? d.getSerialNumber() : "x"));
                    o.put("type", "usb_host");
                    o.put("vendorId", d.getVendorId());
                    o.put("productId", d.getProductId());
                    list.put(o);
                } catch (Exception ignored) {}
            }
        } catch (Exception ignored) {}
        return list.toString();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
     * context.
     */
    @JavascriptInterface
    public boolean openBluetoothSettings() {
        try {
            Intent i = new Intent(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Sends in fragments of maxPayload bytes, with a floor of 20, and stops at the first write the
     * stack refuses.
     */
    @JavascriptInterface
    public boolean sendBleData(String base64) {
        if (gatt == null || writeCharacteristic == null) {
            lastError = "BLE no conectado";
            return false;
        }
        try {
            byte[] data = Base64.decode(base64, Base64.DEFAULT);
            // With maxPayload 244, a 500-byte job goes out as writes of 244, 244 and 12 bytes; a
            // smaller value such as 10 is raised to 20.
            int chunk = Math.max(20, maxPayload);  // MTU negociado con la impresora
            // Usa WRITE_TYPE_NO_RESPONSE si la característica lo soporta;
            // si no, escritura con respuesta (WRITE_TYPE_DEFAULT).
            boolean noResponse = (writeCharacteristic.getProperties()
                    & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) != 0;
            writeCharacteristic.setWriteType(noResponse
                    ? BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
                    : BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
            for (int i = 0; i < data.length; i += chunk) {
                int to = Math.min(i + chunk, data.length);
                byte[] part = new byte[to - i];                          // fragmentar para no superar el MTU
                System.arraycopy(data, i, part, 0, part.length);
                writeCharacteristic.setValue(part);
                // A false return means the stack did not accept the write; the message gives the
                // fragment offset, such as 488 for the third fragment above, and the remaining
                // bytes are not sent.
                if (!gatt.writeCharacteristic(writeCharacteristic)) {
                    lastError = "BLE write falló offset " + i;
                    return false;
                }
                // Pausa entre fragmentos: corta sin respuesta, más larga con respuesta.
                long wait = noResponse ? 5 : 20;
                // An interrupt here only shortens one pause; the loop goes on with the next
                // fragment.
                try { Thread.sleep(wait); } catch (InterruptedException ignored) {}
            }
            return true;
        } catch (Exception error) {
            lastError = "BLE send: " + error;
            return false;
        }
    }

    /**
     * Writes the whole decoded buffer in one call and flushes; bad Base64 or a closed socket ends
     * in the catch.
     */
    @JavascriptInterface
    public boolean sendNetworkData(String base64) {
        if (socketOutput == null) {
            lastError = "Red no conectada";
            return false;
        }
        try {
            byte[] data = Base64.decode(base64, Base64.DEFAULT);
            socketOutput.write(data);
            socketOutput.flush();
            return true;
        } catch (Exception error) {
            lastError = "Red send: " + error;
            return false;
        }
    }

    /**
     * A 10000-byte job goes out as bulk transfers of 4096, 4096 and 1808 bytes.
     */
    @JavascriptInterface
    public boolean sendUsbData(String base64) {
        if (usbConnection == null || outEndpoint == null) {
            lastError = "USB no conectado";
            return false;
        }
        try {
            byte[] data = Base64.decode(base64, Base64.DEFAULT);
            // Enviar en bloques de 4096 bytes; la interfaz ya fue reclamada al
            // conectar.
            int chunk = 4096;
            for (int i = 0; i < data.length; i += chunk) {
                int to = Math.min(i + chunk, data.length);
                byte[] part = new byte[to - i];
                System.arraycopy(data, i, part, 0, part.length);
                // Each transfer waits up to 5000 ms; a negative result stops the loop and leaves
                // the later blocks unsent.
                int n = usbConnection.bulkTransfer(outEndpoint, part, part.length, 5000);
                if (n < 0) {
                    lastError = "USB bulkTransfer falló (" + n + ")";
                    return false;
                }
            }
            return true;
        } catch (Exception error) {
            lastError = "USB send: " + error;
            return false;
        }
    }

    // ------------------------------------------------------------------
    // Escaneo BLE
    // ------------------------------------------------------------------
    @JavascriptInterface
    public String startBleScan() {
        // Returns "no-permission", "bt-off", "ble-unsupported", "already-scanning", "ok" or "err".
        // On Android 12 and later, both scan and connect permissions are required, and a missing
        // one opens the app settings instead of scanning.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                boolean granted;
                try {
                    boolean scanOk = ContextCompat.checkSelfPermission(context,
                            android.Manifest.permission.BLUETOOTH_SCAN)
                            == PackageManager.PERMISSION_GRANTED;
                    boolean connectOk = ContextCompat.checkSelfPermission(context,
                            android.Manifest.permission.BLUETOOTH_CONNECT)
                            == PackageManager.PERMISSION_GRANTED;
                    granted = scanOk && connectOk;
                } catch (Exception error) {
                    // si la consulta falla se trata como permiso no concedido
                    granted = false;
                }
                if (!granted) {
                    openAppSettings();
                    lastError = "Esperando permiso BT del usuario";
                    return "no-permission";
                }
            }
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter == null || !adapter.isEnabled()) {
                lastError = "Bluetooth apagado";
                return "bt-off";
            }
            leScanner = adapter.getBluetoothLeScanner();
            if (leScanner == null) {
                lastError = "BLE no soportado";
                return "ble-unsupported";
            }
            // This check comes after the adapter checks, so "already-scanning" is returned only
            // when Bluetooth is on.
            if (scanning.get()) return "already-scanning";
            // Results from an earlier scan are dropped before the new one starts.
            scanResults.clear();
            scanning.set(true);
            leScanner.startScan(scanCallback);
            android.os.Handler h = new android.os.Handler(
                    android.os.Looper.getMainLooper());
            // Posts ScanRunnable with mode 0 to the main thread's looper, to run 10000 ms after
            // the scan starts.
            h.postDelayed(new ScanRunnable(this, 0), 10000);
            return "ok";
        } catch (SecurityException error) {
            lastError = "Permiso BLE denegado";
            return "no-permission";
        } catch (Exception error) {
            lastError = "BLE scan: " + error;
            return "err";
        }
    }

    /**
     * With an activity, the work is posted to its UI thread as ScanRunnable mode 1; otherwise the
     * app details screen is opened from the application context.
     */
    public final void openAppSettings() {
        try {
            if (activity != null) {
                activity.runOnUiThread(new ScanRunnable(this, 1));
                return;
            }
            // Sin Activity: abrir los ajustes de la app directamente.
            Intent intent = new Intent(
                    android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The "package" URI selects this app's own details screen.
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception ignored) {}
    }

    /**
     * Does nothing if no scanner was obtained or the scanning flag is already false.
     */
    @JavascriptInterface
    public void stopBleScan() {
        try {
            if (leScanner == null) return;
            if (scanning.get()) {
                leScanner.stopScan(scanCallback);
                scanning.set(false);
            }
        } catch (Exception ignored) {}
    }
}
