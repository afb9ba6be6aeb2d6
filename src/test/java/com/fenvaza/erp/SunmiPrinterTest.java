package com.fenvaza.erp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.ComponentName;
import android.content.Intent;
import android.util.Base64;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;

import printerservice.PrinterServiceHost;

@RunWith(RobolectricTestRunner.class)
public class SunmiPrinterTest {

    private static PrinterServiceHost installPrinterService() {
        PrinterServiceHost service = new PrinterServiceHost();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
            new Intent().setPackage("woyou.aidlservice.jiuiv5").setAction("woyou.aidlservice.jiuiv5.IWoyouService"),
            new ComponentName("woyou.aidlservice.jiuiv5", "woyou.aidlservice.jiuiv5.PrinterService"), service);
        return service;
    }

    @Test
    public void builtInPrinterReceivesEachCall() throws Exception {
        PrinterServiceHost service = installPrinterService();
        SunmiPrinterBridge printer = AppHost.start("").bridge("sunmiInnerPrinter");

        JSONArray devices = new JSONArray(printer.getAvailableDevices());
        assertEquals("builtin", devices.getJSONObject(0).getString("address"));
        assertTrue(printer.connectToDevice("builtin"));
        assertEquals("sunmi", printer.getActiveMode());
        printer.printerInit();
        printer.setAlignment(1);
        printer.setFontSize(28f);
        printer.printText("Total: 12,50");
        printer.lineWrap(3);
        assertTrue(printer.sendRAWData(Base64.encodeToString(new byte[]{0x1B, 0x40}, Base64.NO_WRAP)));
        printer.cutPaper();
        printer.openDrawer();
        service.printerState = 4;

        assertEquals(4, printer.getPrinterStatus());
        assertEquals(Arrays.asList("init", "alignment:1", "fontSize:28.0", "text:Total: 12,50", "lineWrap:3",
            "raw:G0A=", "cut", "drawer"), service.received);
    }

    @Test
    public void mistakesAreReportedNotPrinted() {
        SunmiPrinterBridge printer = AppHost.start("").bridge("sunmiInnerPrinter");

        assertFalse(printer.connectToDevice("builtin"));
        assertEquals("Impresora integrada no disponible", printer.getLastError());
        assertFalse(printer.sendRAWData("G0A="));
        assertEquals(-1, printer.getPrinterStatus());
        assertFalse(printer.sendRAWData("%%not base64%%"));
        assertEquals("Base64 decode error", printer.getLastError());
    }

    @Test
    public void bluetoothSerialPrinterFromTheDeviceList() throws Exception {
        BluetoothAdapter adapter = AppHost.bluetoothOn();
        BluetoothDevice paired = adapter.getRemoteDevice("00:11:22:33:44:55");
        ((ShadowBluetoothDevice) Shadow.extract(paired)).setName("PT-210");
        shadowOf(adapter).setBondedDevices(Collections.singleton(paired));
        SunmiPrinterBridge printer = AppHost.start("").bridge("sunmiInnerPrinter");

        JSONArray devices = new JSONArray(printer.getAvailableDevices());
        assertEquals("PT-210", devices.getJSONObject(0).getString("name"));
        assertTrue(printer.connectToDevice("00:11:22:33:44:55"));
        assertEquals("bluetooth", printer.getActiveMode());
        assertTrue(printer.isConnected());
        printer.setAlignment(2);
        printer.printText("Hola");
        printer.lineWrap(1);
        printer.cutPaper();
        printer.openDrawer();

        BluetoothSocket socket = (BluetoothSocket) getField(printer, "btSocket");
        InputStream sent = shadowOf(socket).getOutputStreamSink();
        byte[] bytes = new byte[sent.available()];
        sent.read(bytes);
        assertArrayEquals(new byte[]{0x1B, 0x61, 2, 'H', 'o', 'l', 'a', 0x0A, 0x1D, 0x56, 0x42, 0x00,
            0x1B, 0x70, 0x00, 0x19, (byte) 0xFA}, bytes);
        printer.disconnect();
        assertEquals("none", printer.getActiveMode());
    }

    private static Object getField(Object target, String name) throws Exception {
        java.lang.reflect.Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }
}
