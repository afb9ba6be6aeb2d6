package com.fenvaza.erp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;

import com.stripe.stripeterminal.Terminal;
import com.stripe.stripeterminal.external.models.DeviceType;
import com.stripe.stripeterminal.external.models.Reader;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingWebView.class)
public class NfcTerminalBridgeTest {
    private NfcTerminalBridge nfc;

    @Before
    public void start() {
        Terminal.clearForTests();
        nfc = AppHost.start("https://tienda.example").bridge("MenarveNfcNative");
    }

    @After
    public void forgetTerminal() {
        Terminal.clearForTests();
    }

    /** The id of the newest connection-token request the app sent to the page. */
    private static String tokenRequest() {
        List<String> asked = AppHost.scripts("_menarveNfcFetchToken(");
        Matcher m = Pattern.compile("_menarveNfcFetchToken\\(\"([^\"]+)\"\\)").matcher(asked.get(asked.size() - 1));
        assertTrue(m.find());
        return m.group(1);
    }

    /** What the app first resolved (or, with reject, rejected) for a call id; the page ignores later ones. */
    private static JSONObject answer(String kind, String callId) throws Exception {
        List<String> found = AppHost.scripts("window._menarveNfc" + kind + "(\"" + callId + "\", ");
        assertTrue("no answer for " + callId, !found.isEmpty());
        String js = found.get(0);
        return new JSONObject(js.substring(js.indexOf(", ") + 2, js.lastIndexOf(");")));
    }

    private void initialize() throws Exception {
        assertEquals("NOT_INITIALIZED", nfc.getConnectionStatus());
        nfc.initialize("c-init");
        AppHost.idle(10);
        assertTrue(answer("Resolve", "c-init").getBoolean("ok"));
    }

    @Test
    public void tapToPayReaderAfterTheTokenRoundTripThenAPayment() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        Terminal.registerPaymentIntent("pi_7_secret_a", "pi_7", 1250, "eur");
        initialize();

        nfc.connectReader("tml_centro", "c-connect");
        AppHost.idle(10);
        nfc.resolveToken(tokenRequest(), "pst_test_1");
        AppHost.idle(10);
        JSONObject reader = answer("Resolve", "c-connect");
        assertEquals("TAP_TO_PAY_DEVICE", reader.getString("deviceType"));
        assertEquals("CONNECTED", nfc.getConnectionStatus());

        nfc.collectAndConfirm("pi_7_secret_a", "c-pay");
        AppHost.idle(1_100);
        JSONObject paid = answer("Resolve", "c-pay");
        assertEquals("pi_7", paid.getString("paymentIntentId"));
        assertEquals("SUCCEEDED", paid.getString("status"));
        assertEquals(1250, paid.getLong("amount"));
        assertEquals("eur", paid.getString("currency"));

        nfc.connectReader("tml_centro", "c-again");
        AppHost.idle(10);
        assertEquals(reader.getString("id"), answer("Resolve", "c-again").getString("id"));
    }

    @Test
    public void withoutNfcOrBluetoothTheFirstOnlineInternetReaderIsUsed() throws Exception {
        Terminal.registerReader("tml_centro", new Reader("tmr_off", "WPE-OFF", DeviceType.WISEPOS_E, Reader.NetworkStatus.OFFLINE));
        Terminal.registerReader("tml_centro", new Reader("tmr_on", "WPE-ON", DeviceType.WISEPOS_E, Reader.NetworkStatus.ONLINE));
        Terminal.registerReader("tml_norte", new Reader("tmr_far", "WPE-FAR", DeviceType.WISEPOS_E, Reader.NetworkStatus.ONLINE));
        initialize();

        nfc.connectReader("tml_centro", "c-connect");
        AppHost.idle(10);
        nfc.resolveToken(tokenRequest(), "pst_test_2");
        AppHost.idle(10);

        JSONObject reader = answer("Resolve", "c-connect");
        assertEquals("tmr_on", reader.getString("id"));
        assertEquals("WPE-ON", reader.getString("serial"));
    }

    @Test
    public void slowTokenLetsTapToPayTimeOutAndABluetoothReaderIsConnected() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        AppHost.bluetoothOn();
        Terminal.registerReader(null, new Reader("tmr_m2", "STRM2-1", DeviceType.STRIPE_M2, Reader.NetworkStatus.ONLINE));
        initialize();

        nfc.connectReader("tml_centro", "c-connect");
        AppHost.idle(5_100);
        nfc.resolveToken(tokenRequest(), "pst_test_6");
        AppHost.idle(10);

        assertEquals("STRIPE_M2", answer("Resolve", "c-connect").getString("deviceType"));
        assertEquals(1, AppHost.scripts("_menarveNfcFetchToken(").size());
    }

    @Test
    public void bluetoothSearchTimesOutThenAnEmptyLocationIsReported() throws Exception {
        AppHost.bluetoothOn();
        initialize();

        nfc.connectReader("tml_vacia", "c-connect");
        AppHost.idle(10);
        nfc.resolveToken(tokenRequest(), "pst_test_3");
        AppHost.idle(9_000);
        assertTrue(AppHost.scripts("_menarveNfcReject(\"c-connect\"").isEmpty());
        AppHost.idle(1_500);

        assertEquals("no_reader_available", answer("Reject", "c-connect").getString("code"));
    }

    @Test
    public void refusedTokenAndUnknownPaymentAreReportedToThePage() throws Exception {
        initialize();
        nfc.connectReader("tml_centro", "c-connect");
        AppHost.idle(10);
        String first = tokenRequest();
        nfc.rejectToken(first, "sesion caducada");
        nfc.resolveToken(first, "too late");
        AppHost.idle(10);
        for (int i = 0; i < 3 && !first.equals(tokenRequest()); i++) {
            first = tokenRequest();
            nfc.rejectToken(first, "sesion caducada");
            AppHost.idle(10);
        }
        assertEquals("no_reader_available", answer("Reject", "c-connect").getString("code"));

        nfc.collectAndConfirm("pi_unknown_secret", "c-pay");
        AppHost.idle(10);
        nfc.resolveToken(tokenRequest(), "pst_test_4");
        AppHost.idle(10);
        assertEquals("retrieve_failed", answer("Reject", "c-pay").getString("code"));
    }

    @Test
    public void cancelStopsTheCollectionAndAlwaysResolves() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        Terminal.registerPaymentIntent("pi_8_secret_b", "pi_8", 990, "usd");
        initialize();
        nfc.cancel("c-nothing");
        AppHost.idle(10);
        assertTrue(answer("Resolve", "c-nothing").getBoolean("ok"));
        nfc.connectReader("tml_centro", "c-connect");
        AppHost.idle(10);
        nfc.resolveToken(tokenRequest(), "pst_test_5");
        AppHost.idle(10);

        nfc.collectAndConfirm("pi_8_secret_b", "c-pay");
        AppHost.idle(500);
        nfc.cancel("c-cancel");
        AppHost.idle(1_000);

        assertTrue(answer("Resolve", "c-cancel").getBoolean("ok"));
        assertEquals("collect_failed", answer("Reject", "c-pay").getString("code"));
    }
}
