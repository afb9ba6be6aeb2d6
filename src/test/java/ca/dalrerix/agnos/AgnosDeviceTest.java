package ca.dalrerix.agnos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.Bundle;
import android.os.Looper;

import ca.dalrerix.agnos.impl.Dev;
import ca.dalrerix.agnos.sdk.Agnos;
import ca.dalrerix.agnos.impl.ola.types.OlaLanguage;
import ca.dalrerix.agnos.sdk.DevListener;
import ca.dalrerix.agnos.sdk.ola.types.OlaCvmEmv;
import ca.dalrerix.agnos.sdk.ola.utils.Holders;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowIsoDep;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.DefaultConstructorMarker;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AgnosDeviceTest.ShadowDevClass.class)
public class AgnosDeviceTest {
    /**
     * Dev's class initializer loads the native kernel (libagnos), which does not exist here: this
     * runs the rest of it, so that everything but the kernel runs.
     */
    @Implements(Dev.class)
    public static class ShadowDevClass {
        @Implementation
        protected static void __staticInitializer__() {
            ReflectionHelpers.setStaticField(Dev.class, "Companion", ReflectionHelpers.callConstructor(Dev.Companion.class,
                    ReflectionHelpers.ClassParameter.from(DefaultConstructorMarker.class, null)));
            Dev.initKey();
        }
    }

    final List<String> events = new ArrayList<>();
    final DevListener listener = new DevListener() {
        @Override public void cardPresent() { events.add("present"); }
        @Override public void cardRemoved() { events.add("removed"); }
        @Override public void handleDevEvent(byte[] cmdData) { events.add("event " + cmdData[0]); }
        @Override public byte[] handleDevRequest(byte[] cmdData) { events.add("request " + cmdData[0]); return null; }
        @Override public void initializeCompleted() { events.add("completed"); }
        @Override public void initializeFailed(String message) { events.add(message); }
    };

    private Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void nfcHardware() {
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
    }

    @Test
    public void initializeRunsUpToTheLicenceGrantWhichAlwaysRefuses() {
        Agnos agnos = new Agnos(listener);
        agnos.initialize(false);
        assertEquals(List.of("Activity / context not set"), events);

        events.clear();
        Activity activity = activity();
        agnos.setActivity(activity);
        agnos.initialize(false);
        assertEquals(List.of("License verification failed"), events);

        // No NFC hardware: the user is told by a toast, posted to the activity's thread.
        events.clear();
        agnos.initialize();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("NFC Adapter Check failed"), events);
        assertEquals("NFC hardware not available on this device", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nfcThatIsOffIsReportedThenTheLicenceGrantRefuses() {
        nfcHardware();
        Agnos agnos = new Agnos(listener);
        Activity activity = activity();
        agnos.setActivity(activity);
        agnos.initialize(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("NFC Adapter Check failed"), events);
        assertEquals("Please enable NFC in phone settings", ShadowToast.getTextOfLatestToast());

        shadowOf(NfcAdapter.getDefaultAdapter(activity)).setEnabled(true);
        events.clear();
        agnos.setDisplayToast(false);
        agnos.initialize(true);
        assertEquals(List.of("License verification failed"), events);

        agnos.clearActivity();
        events.clear();
        agnos.initialize(true);
        assertEquals(List.of("Activity / context not set"), events);
    }

    @Test
    public void readerModeDetectsACardExchangesApdusAndReleasesTheAdapter() throws Exception {
        nfcHardware();
        Activity activity = activity();
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(activity);
        shadowOf(adapter).setEnabled(true);
        Dev dev = new Dev(listener);
        dev.setActivity(activity);
        dev.setReleaseAdapter(true);
        try {
            detectExchangeAndPowerOff(dev, adapter);
        } finally {
            dev.terminate();
        }
    }

    private void detectExchangeAndPowerOff(Dev dev, NfcAdapter adapter) throws Exception {
        ExecutorService kernel = Executors.newSingleThreadExecutor();
        try {
            // Nothing is presented within 100 ms: "no card" (1). The device reads the clock that
            // Robolectric keeps, so the test moves it on while the kernel waits.
            Future<byte[]> nothing = kernel.submit(() -> dev.handleDevRequest(new byte[] {2, 1}));
            while (!nothing.isDone()) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            }
            assertArrayEquals(new byte[] {1}, nothing.get());
            assertTrue(shadowOf(adapter).isInReaderMode());

            Future<byte[]> detect = kernel.submit(() -> dev.handleDevRequest(new byte[] {2, 100}));
            Bundle isoDepExtras = new Bundle();
            Tag tag = ReflectionHelpers.callStaticMethod(Tag.class, "createMockTag",
                    ReflectionHelpers.ClassParameter.from(byte[].class, new byte[] {1, 2, 3, 4}),
                    ReflectionHelpers.ClassParameter.from(int[].class, new int[] {3}),
                    ReflectionHelpers.ClassParameter.from(Bundle[].class, new Bundle[] {isoDepExtras}),
                    ReflectionHelpers.ClassParameter.from(long.class, 0L));
            shadowOf(adapter).dispatchTagDiscovered(tag);
            assertArrayEquals("card present (2)", new byte[] {2}, detect.get(10, TimeUnit.SECONDS));
        } finally {
            kernel.shutdownNow();
        }
        assertEquals(List.of("present"), events);

        IsoDep isoDep = ReflectionHelpers.getField(dev, "isoDep");
        assertEquals(30000, isoDep.getTimeout());
        shadowOf(isoDep).setTransceiveResponse(new byte[] {(byte) 0x90, 0});
        assertArrayEquals(new byte[] {(byte) 0x90, 0}, dev.handleDevRequest(new byte[] {4, 0, (byte) 0xA4, 4, 0}));

        // The kernel switches the field off: the detection thread stops and the reader mode ends.
        dev.handleDevEvent(new byte[] {1, 0});
        assertFalse(shadowOf(adapter).isInReaderMode());
        assertNull("no exchange once powered off", dev.handleDevRequest(new byte[] {4, 0}));

        // Other commands go to the listener, and every command does in full-forward mode.
        dev.handleDevEvent(new byte[] {9});
        assertNull(dev.handleDevRequest(new byte[] {9}));
        dev.setFullForward(true);
        dev.handleDevEvent(new byte[] {1, 0});
        dev.handleDevRequest(new byte[] {3});
        assertEquals(List.of("present", "event 9", "request 9", "event 1", "request 3"), events);
    }

    @Test
    public void aFailedExchangeDropsTheCardAndRemoveAnswersZero() throws Exception {
        Dev dev = new Dev(listener);
        IsoDep isoDep = ShadowIsoDep.newInstance();
        dev.setNfcIsoDep(isoDep);
        shadowOf(isoDep).setNextTransceiveResponse(new byte[] {0x6A, (byte) 0x82});
        assertArrayEquals(new byte[] {0x6A, (byte) 0x82}, dev.handleDevRequest(new byte[] {4, 0}));
        // No answer set: the transceive throws, the card counts as gone.
        assertNull(dev.handleDevRequest(new byte[] {4, 0}));
        shadowOf(isoDep).setTransceiveResponse(new byte[] {(byte) 0x90, 0});
        assertNull(dev.handleDevRequest(new byte[] {4, 0}));
        assertArrayEquals(new byte[] {0}, dev.handleDevRequest(new byte[] {3}));
    }

    @Test
    public void aRemovalRequestForACardSetFromOutsideEndsWhenTheCardLeaves() throws Exception {
        Dev dev = new Dev(listener);
        dev.setPerformRemoval(true);
        IsoDep isoDep = ShadowIsoDep.newInstance();
        isoDep.connect();
        dev.setNfcIsoDep(isoDep);
        ExecutorService kernel = Executors.newSingleThreadExecutor();
        try {
            Future<byte[]> remove = kernel.submit(() -> dev.handleDevRequest(new byte[] {3}));
            isoDep.close();
            assertArrayEquals(new byte[] {0}, remove.get(10, TimeUnit.SECONDS));
            assertEquals(List.of("removed"), events);
        } finally {
            kernel.shutdownNow();
        }
    }

    @Test
    public void languageAndCvmCodesAndHolders() {
        assertEquals(OlaLanguage.EN, OlaLanguage.Companion.FromString("en"));
        assertNull(OlaLanguage.Companion.FromString("EN"));
        char[] chars = OlaLanguage.FR.asChars();
        chars[0] = 'x';
        assertEquals("fr", OlaLanguage.FR.toString());
        assertEquals(OlaCvmEmv.OnlinePin, OlaCvmEmv.Companion.FromInt(3));
        assertNull(OlaCvmEmv.Companion.FromInt(9));
        assertNull(OlaCvmEmv.Companion.FromInt(null));

        Holders.SingleObjectHolder<byte[]> holder = new Holders.SingleObjectHolder<>(null);
        assertNull(holder.get());
        holder.set(new byte[] {5});
        assertArrayEquals(new byte[] {5}, holder.get());
        Holders.RawIntHolder count = new Holders.RawIntHolder(0);
        count.set(7);
        assertEquals(7, count.get().intValue());
    }
}
