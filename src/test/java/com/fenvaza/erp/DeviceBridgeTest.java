package com.fenvaza.erp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanResult;
import android.app.PendingIntent;
import android.content.Intent;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.util.Base64;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowUsbDeviceConnection;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DeviceBridgeTest {

    private static String b64(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /** The page calls the bridge from its own thread; the test keeps the main thread running. */
    private static <T> T onPageThread(Callable<T> call, Runnable whileWaiting) throws Exception {
        ExecutorService page = Executors.newSingleThreadExecutor();
        try {
            Future<T> result = page.submit(call);
            long deadline = System.currentTimeMillis() + 10_000;
            while (!result.isDone() && System.currentTimeMillis() < deadline) {
                whileWaiting.run();
                AppHost.idle(50);
                Thread.sleep(20);
            }
            return result.get(1, TimeUnit.SECONDS);
        } finally {
            page.shutdownNow();
        }
    }

    @Test
    public void networkPrinterOnThisMachineReceivesTheBytes() throws Exception {
        DeviceBridge extras = AppHost.start("").bridge("menarvePrinterExtras");
        try (ServerSocket printer = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            Future<byte[]> received = Executors.newSingleThreadExecutor().submit(() -> {
                try (Socket s = printer.accept(); InputStream in = s.getInputStream()) {
                    ByteArrayOutputStream all = new ByteArrayOutputStream();
                    byte[] buf = new byte[256];
                    for (int n; (n = in.read(buf)) > 0; ) all.write(buf, 0, n);
                    return all.toByteArray();
                }
            });
            String address = "127.0.0.1:" + printer.getLocalPort();

            assertTrue(extras.connectNetwork(address));
            assertTrue(extras.sendNetworkData(b64(new byte[]{0x1B, 0x40, 'O', 'K', 0x0A})));
            assertTrue(extras.sendNetworkData(b64(new byte[]{0x1D, 0x56, 0x00})));
            assertEquals("ble=no/0scan, usb=, net=" + address, extras.getDiagnostics());
            extras.disconnectNetwork();

            assertArrayEquals(new byte[]{0x1B, 0x40, 'O', 'K', 0x0A, 0x1D, 0x56, 0x00}, received.get(5, TimeUnit.SECONDS));
        }
    }

    @Test
    public void failedConnectsAndSendsLeaveTheirError() throws Exception {
        DeviceBridge extras = AppHost.start("").bridge("menarvePrinterExtras");
        assertFalse(extras.sendNetworkData(b64(new byte[]{1})));
        assertEquals("Red no conectada", extras.getLastError());
        assertFalse(extras.sendBleData(b64(new byte[]{1})));
        assertEquals("BLE no conectado", extras.getLastError());
        assertFalse(extras.sendUsbData(b64(new byte[]{1})));
        assertEquals("USB no conectado", extras.getLastError());

        int closedPort;
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            closedPort = s.getLocalPort();
        }
        assertFalse(extras.connectNetwork("127.0.0.1:" + closedPort));
        assertTrue(extras.getLastError(), extras.getLastError().startsWith("Red: java.net.ConnectException"));
        assertFalse(extras.connectUsbHost("usb:0000:0000:x"));
        assertEquals("USB device no encontrado", extras.getLastError());
        assertEquals("ble=no/0scan, usb=, net=", extras.getDiagnostics());
    }

    private static UsbDevice usbPrinter() {
        UsbEndpoint in = new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0);
        UsbEndpoint out = new UsbEndpoint(0x02, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0);
        UsbInterface printer = new UsbInterface(0, 0, "printer", UsbConstants.USB_CLASS_PRINTER, 1, 2);
        printer.setEndpoints(new android.os.Parcelable[]{in, out});
        UsbConfiguration configuration = new UsbConfiguration(1, "default", 0, 100);
        configuration.setInterfaces(new android.os.Parcelable[]{printer});
        return new UsbDevice.Builder("/dev/bus/usb/001/002", 0x04b8, 0x0e15, 0, 0, 0, "EPSON", "TM-T20",
            "1.0", new UsbConfiguration[]{configuration}, "SN1", false, false, false, false, false)
            .build(new IUsbSerialReader.Stub() {
                @Override public String getSerial(String packageName) { return "SN1"; }
            });
    }

    @Test
    public void usbPrinterIsListedClaimedAndWritten() throws Exception {
        DeviceBridge extras = AppHost.start("").bridge("menarvePrinterExtras");
        UsbManager usb = AppHost.context().getSystemService(UsbManager.class);
        shadowOf(usb).addOrUpdateUsbDevice(usbPrinter(), true);

        JSONArray devices = new JSONArray(extras.getUsbDevices());
        assertEquals("EPSON TM-T20", devices.getJSONObject(0).getString("name"));
        assertEquals("usb:04b8:0e15:SN1", devices.getJSONObject(0).getString("address"));
        assertTrue(extras.connectUsbHost("USB:04B8:0E15:SN1"));
        assertEquals(0x02, extras.outEndpoint.getAddress());
        assertTrue(extras.sendUsbData(b64(new byte[]{0x1B, 0x40, 'X'})));

        UsbDeviceConnection connection = extras.usbConnection;
        byte[] sent = new byte[3];
        ((ShadowUsbDeviceConnection) Shadow.extract(connection)).readOutgoingData(sent);
        assertArrayEquals(new byte[]{0x1B, 0x40, 'X'}, sent);
    }

    /** Connects the printer while the system answers its permission dialog as the user chose. */
    private static boolean connectAnsweringPermission(DeviceBridge extras, boolean granted) throws Exception {
        UsbManager usb = AppHost.context().getSystemService(UsbManager.class);
        UsbDevice printer = usbPrinter();
        shadowOf(usb).addOrUpdateUsbDevice(printer, false);

        boolean[] answered = {false};
        Intent request = new Intent("com.fenvaza.erp.USB_PERMISSION_EXTRA").setPackage(AppHost.context().getPackageName());
        return onPageThread(() -> extras.connectUsbHost("usb:04b8:0e15:SN1"), () -> {
            // The system answers through the app's pending intent, once it exists, filling in the result.
            PendingIntent asked = PendingIntent.getBroadcast(AppHost.context(), 0, request,
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE);
            if (asked == null) asked = PendingIntent.getBroadcast(AppHost.context(), 0, request,
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
            if (asked != null && !answered[0]) {
                answered[0] = true;
                if (granted) usb.grantPermission(printer);
                try {
                    asked.send(AppHost.context(), 0, new Intent().putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, granted));
                } catch (PendingIntent.CanceledException e) {
                    throw new AssertionError(e);
                }
            }
        });
    }

    @Test
    public void usbPermissionRefusedByTheUserIsReported() throws Exception {
        DeviceBridge extras = AppHost.start("").bridge("menarvePrinterExtras");
        assertFalse(connectAnsweringPermission(extras, false));
        assertEquals("USB permiso denegado/timeout", extras.getLastError());
    }

    @Test
    public void usbPermissionGrantedByTheUserConnects() throws Exception {
        DeviceBridge extras = AppHost.start("").bridge("menarvePrinterExtras");
        assertTrue(connectAnsweringPermission(extras, true));
    }

    @Test
    public void bleScanListsPrintersAndStopsAfterTenSeconds() throws Exception {
        DeviceBridge extras = AppHost.start("").bridge("menarvePrinterExtras");
        assertEquals("no-permission", extras.startBleScan());

        BluetoothAdapter adapter = AppHost.bluetoothOn();
        assertEquals("on", extras.getBluetoothState());
        assertEquals("ok", extras.startBleScan());
        assertEquals("already-scanning", extras.startBleScan());
        BluetoothDevice device = adapter.getRemoteDevice("AA:BB:CC:DD:EE:01");
        ((ShadowBluetoothDevice) Shadow.extract(device)).setName("MPT-II");
        extras.scanCallback.onScanResult(1, new ScanResult(device, null, -58, 0));

        JSONArray found = new JSONArray(extras.getBleScanResults());
        assertEquals("MPT-II", found.getJSONObject(0).getString("name"));
        assertEquals(-58, found.getJSONObject(0).getInt("rssi"));
        AppHost.idle(10_000);
        assertFalse(extras.scanning.get());

        shadowOf(adapter).setEnabled(false);
        assertEquals("bt-off", extras.startBleScan());
    }

    @Test
    public void bluetoothStateChangesReachThePage() {
        AppHost host = AppHost.start("");
        AppHost.context().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
            .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_TURNING_OFF));
        AppHost.idle(10);

        assertEquals("window.dispatchEvent(new CustomEvent('bluetooth:state-changed', { detail: {\"state\":\"turning_off\"} }));",
            host.lastScript());
        AppHost.context().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
            .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        AppHost.idle(10);
        assertTrue(host.lastScript(), host.lastScript().contains("{\"state\":\"on\"}"));
    }

    @Test
    public void blePrinterIsConnectedThroughItsWritableCharacteristic() throws Exception {
        DeviceBridge extras = AppHost.start("").bridge("menarvePrinterExtras");
        BluetoothAdapter adapter = AppHost.bluetoothOn();
        BluetoothDevice device = adapter.getRemoteDevice("AA:BB:CC:DD:EE:02");
        BluetoothGattService service = new BluetoothGattService(
            UUID.fromString("000018f0-0000-1000-8000-00805f9b34fb"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(
            UUID.fromString("00002af0-0000-1000-8000-00805f9b34fb"), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(DeviceBridge.preferredCharacteristicUuids[0],
            BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        service.addCharacteristic(notify);
        service.addCharacteristic(write);

        boolean connected = onPageThread(() -> extras.connectBle("AA:BB:CC:DD:EE:02"), () -> {
            ShadowBluetoothDevice shadow = Shadow.extract(device);
            if (!shadow.getBluetoothGatts().isEmpty() && !extras.connected.get()) {
                BluetoothGatt gatt = shadow.getBluetoothGatts().get(0);
                ((ShadowBluetoothGatt) Shadow.extract(gatt)).addDiscoverableService(service);
                shadow.simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
            }
        });

        assertTrue(extras.getLastError(), connected);
        assertEquals(write.getUuid(), extras.writeCharacteristic.getUuid());
        assertTrue(extras.sendBleData(b64(new byte[]{0x1B, 0x40, 'B'})));
        assertArrayEquals(new byte[]{0x1B, 0x40, 'B'},
            ((ShadowBluetoothGatt) Shadow.extract(extras.gatt)).getLatestWrittenBytes());
        assertEquals("ble=ok/0scan, usb=, net=", extras.getDiagnostics());
    }
}
