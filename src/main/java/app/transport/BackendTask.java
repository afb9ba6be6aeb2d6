/*
 * A multi-purpose callback whose int kind, fixed at construction, picks the branch each interface
 * method takes; source holds the object that branch casts and works on. send posts a
 * gzip-compressed JSON payload over HttpURLConnection and turns the outcome into a BackendResponse
 * of status, redirect URL and wait time. execute runs event-store maintenance inside SQLite
 * transactions. The remaining methods forward to plugin, window-insets, Firebase component and
 * object-construction helpers. Each kind must be paired with a source of the type its branch casts
 * to, or the call throws ClassCastException.
 */
package app.transport;

import app.wrapper.DelegateHolder;

import app.android.tasks.PreDrawHolder;

import emoji.compat.ResourceWrapper;


import backend.BackendRequestConfig;
import backend.BackendResponse;

import payload.RequestPayload;
import payload.ResponseParser;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import androidx.core.splashscreen.f_2;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.capacitorjs.plugins.pushnotifications.PushNotificationsPlugin;
import com.getcapacitor.plugin.SystemBars;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.heartbeatinfo.HeartBeatConsumer;
import com.google.firebase.platforminfo.UserAgentPublisher;
import com.google.gson.internal.UnsafeAllocator;
import com.google.gson.internal.ObjectConstructor;
import com.stripe.cots.common.SimulatedEmvBlobProvider;
import com.stripe.stripeterminal.internal.common.terminalsession.TerminalOperationExceptionHandler;
import com.stripe.stripeterminal.io.sentry.ILogger;
import com.stripe.stripeterminal.io.sentry.SentryOptions;
import com.stripe.stripeterminal.io.sentry.util.HintUtils;

import ee.forgr.capacitor_inappbrowser.H_2;
import ee.forgr.capacitor_inappbrowser.InAppBrowserPlugin;
import ee.forgr.capacitor_inappbrowser.a0_2;

import json.JsonEncoderConfig;
import json.JsonEventWriter;

import usage.UsageController;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.tasks.TasksKt;

public final class BackendTask implements HintUtils.SentryHintFallback, OnApplyWindowInsetsListener, f_2, ComponentFactory, OnCompleteListener, ObjectConstructor, SimulatedEmvBlobProvider, SentryOptions.BeforeSendCallback, TerminalOperationExceptionHandler, ActivityResultCallback, SynchronizationGuard.CriticalSection {
    public final int kind;
    public final Object source;

    /**
     * The boolean is ignored; this constructor always sets kind 2, the only kind
     * onApplyWindowInsets routes to the insets-handler branch.
     */
    public BackendTask(insets.InsetsHandler handler, boolean overload) {
        this.kind = 2;
        this.source = handler;
    }

    public BackendTask(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public void onActivityResult(Object object) {
        // Kind 19 forwards to the plugin; any other kind treats source as an H_2 whose activity
        // holds a pending callback and a stored Uri.
        switch (this.kind) {
            case 19:
                InAppBrowserPlugin.c((InAppBrowserPlugin) this.source, (ActivityResult) object);
                return;
        }
        ActivityResult outcome = (ActivityResult) object;
        H_2 launcher = (H_2) this.source;
        int resultCode = outcome.getResultCode();
        a0_2 inAppBrowserActivity = launcher.a;
        // On success the callback receives the stored Uri only when one exists; any other code
        // delivers null.
        if (resultCode == Activity.RESULT_OK) {
            Uri uri = inAppBrowserActivity.H;
            if (uri != null) {
                inAppBrowserActivity.D.onReceiveValue(new Uri[]{uri});
            }
        } else {
            inAppBrowserActivity.D.onReceiveValue(null);
        }
        // Both fields are cleared on every path, so a later result cannot reach this callback or
        // reuse this Uri. On RESULT_OK with no stored Uri, the callback is dropped without ever
        // being called.
        inAppBrowserActivity.D = null;
        inAppBrowserActivity.H = null;
    }

    @Override
    public void accept(Object object, Class clazz) {
        // Kind 0 expects an ILogger as source; any other kind expects a SentryNullableConsumer.
        switch (this.kind) {
            case 0:
                HintUtils.d((ILogger) this.source, object, clazz);
                return;
        }
        HintUtils.c((HintUtils.SentryNullableConsumer) this.source, object, clazz);
    }

    @Override
    public boolean b() {
        // Ignores kind, so source must be a PreDrawHolder. The result is true while either flag is
        // set and false only when both are clear.
        PreDrawHolder preDrawHolder = (PreDrawHolder) this.source;
        return preDrawHolder.waiting || preDrawHolder.pending;
    }

    /**
     * Kind 9 returns source as-is. Otherwise source must be the Qualified type used to look up the
     * Executor.
     */
    @Override
    public Object create(ComponentContainer container) {
        switch (this.kind) {
            case 9:
                return this.source;
            default:
                return new UsageController((Context) container.get(Context.class), ((FirebaseApp) container.get(FirebaseApp.class)).getPersistenceKey(),
                        container.setOf(Qualified.unqualified(HeartBeatConsumer.class)), container.getProvider(UserAgentPublisher.class),
                        (Executor) container.get((Qualified) this.source));
        }
    }

    @Override
    public Object construct() {
        // Kind 13 treats source as a no-argument Constructor. Any other kind treats source as a
        // Class and allocates it through UnsafeAllocator, which skips constructors, so fields keep
        // their default values.
        switch (this.kind) {
            case 13:
                Constructor constructor = (Constructor) this.source;
                try {
                    return constructor.newInstance();
                } catch (InstantiationException | IllegalAccessException e) {
                    throw new RuntimeException("Failed to invoke constructor '" + constructor + "' with no args", e);
                } catch (InvocationTargetException e) {
                    // The reflection wrapper is unwrapped so the RuntimeException's cause is the
                    // exception thrown by the constructor itself.
                    throw new RuntimeException("Failed to invoke constructor '" + constructor + "' with no args", e.getCause());
                }
            default:
                try {
                    return UnsafeAllocator.INSTANCE.newInstance((Class) this.source);
                } catch (Exception e) {
                    throw new RuntimeException("Unable to create instance of " + this.source, e);
                }
        }
    }

    /**
     * Source must be a BackendRequestConfig. From the request it uses target as the URL, extra as
     * an optional API key and attributes as the payload. The result carries the status, a redirect
     * URL only for 301, 302 or 307, and a wait time only from a parsed 200 body.
     */
    public BackendResponse send(ResourceWrapper request) throws IOException {
        BackendRequestConfig config = (BackendRequestConfig) this.source;
        String tag = "TRuntime.".concat("CctTransportBackend");
        // Loggability is checked once here and reused for the request log line.
        boolean loggable = Log.isLoggable(tag, Log.INFO);
        URL target = (URL) request.target;
        if (loggable) {
            Log.i(tag, String.format("Making request to: %s", target));
        }
        HttpURLConnection connection = (HttpURLConnection) target.openConnection();
        // The connect timeout is a fixed 30000 ms; only the read timeout comes from the config.
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(config.readTimeout);
        connection.setDoOutput(true);
        // Redirects are not followed automatically, so 301, 302 and 307 come back to the caller
        // with their Location URL.
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("User-Agent", "datatransport/" + "3.1.9" + " android/");
        connection.setRequestProperty("Content-Encoding", "gzip");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Accept-Encoding", "gzip");
        // The key header is sent only when extra is non-null; otherwise the request goes out
        // without it.
        String apiKey = (String) request.extra;
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        // The request body is written gzip-compressed as JSON
        try (OutputStream outputStream = connection.getOutputStream();
                OutputStream stream = new GZIPOutputStream(outputStream)) {
            // Resources close in reverse order, so the GZIP stream writes its trailer before the
            // connection's output stream closes. The response is read only after both are closed.
            DelegateHolder encoderHolder = config.encoderHolder;
            RequestPayload payload = (RequestPayload) request.attributes;
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(stream));
            JsonEncoderConfig encoderConfig = (JsonEncoderConfig) encoderHolder.delegate;
            JsonEventWriter eventWriter = new JsonEventWriter(writer, encoderConfig.objectEncoders, encoderConfig.valueEncoders,
                    encoderConfig.fallbackEncoder, encoderConfig.ignoreNullValues);
            eventWriter.write(payload);
            eventWriter.finish();
            // Flushing the BufferedWriter pushes its buffered characters into the GZIP stream
            // before the try block closes it; without this, the tail of the JSON could be lost.
            eventWriter.writer.flush();
        } catch (ConnectException | UnknownHostException e) {
            logs.Logging.error("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new BackendResponse(500, null, 0L);
        } catch (EncodingException | IOException e) {
            logs.Logging.error("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new BackendResponse(400, null, 0L);
        }
        int responseCode = connection.getResponseCode();
        String statusTag = "TRuntime.".concat("CctTransportBackend");
        if (Log.isLoggable(statusTag, Log.INFO)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode));
        }
        logs.Logging.debug("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
        logs.Logging.debug("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"));
        // A non-redirect status other than 200 returns at once with no URL and zero wait; for
        // example, 503 gives BackendResponse(503, null, 0).
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                return new BackendResponse(responseCode, null, 0L);
            }
            // The body is decompressed only when Content-Encoding is exactly "gzip"; otherwise the
            // raw stream is parsed.
            try (InputStream inputStream = connection.getInputStream();
                    InputStream stream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                            ? new GZIPInputStream(inputStream) : inputStream) {
                // The wait time comes from the parsed body, and the stream closes before the
                // response is returned.
                long waitMillis = ResponseParser.parse(new BufferedReader(new InputStreamReader(stream))).waitMillis;
                return new BackendResponse(responseCode, null, waitMillis);
            }
        }
        // Reached only for 301, 302 and 307. The Location header becomes the redirect URL, and the
        // wait time stays 0.
        String headerField = connection.getHeaderField("Location");
        return new BackendResponse(responseCode, new URL(headerField), 0L);
    }

    @Override
    public Object execute() {
        Object object = this.source;
        // Kinds 21, 22 and 23 are store operations; any other kind treats source as an
        // EventRescheduler.
        switch (this.kind) {
            default: {
                uploading.EventRescheduler rescheduler = (uploading.EventRescheduler) object;
                // Every context the store query returns is passed to the scheduler with the fixed
                // arguments 1 and false, and the method returns null.
                for (events.EventContext eventContext : (Iterable<events.EventContext>) ((persistence.EventStore) rescheduler.store).query(new com.google.gson.internal.d_2(6))) {
                    rescheduler.scheduler.schedule(eventContext, 1, false);
                }
                return null;
            }
            case 23: {
                persistence.EventStore eventStore = (persistence.EventStore) ((uploading.MetricsUploader) object).eventStore;
                SQLiteDatabase sQLiteDatabase = eventStore.getDatabase();
                // The delete and the timestamp update share one transaction, so either both apply
                // or neither does.
                sQLiteDatabase.beginTransaction();
                try {
                    sQLiteDatabase.compileStatement("DELETE FROM log_event_dropped").execute();
                    // The current clock value is concatenated straight into the SQL, so the stored
                    // upload time is the moment this runs.
                    sQLiteDatabase.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore.clock.now()).execute();
                    sQLiteDatabase.setTransactionSuccessful();
                    return null;
                }
                finally {
                    sQLiteDatabase.endTransaction();
                }
            }
            case 22: {
                persistence.EventStore eventStore = (persistence.EventStore) object;
                // For example, now = 1000000 and maxAgeMillis = 600000 give a cutoff of 400000, so
                // rows with timestamp_ms below 400000 are counted and then deleted.
                long cutoff = eventStore.clock.now() - eventStore.config.maxAgeMillis;
                SQLiteDatabase sQLiteDatabase = eventStore.getDatabase();
                sQLiteDatabase.beginTransaction();
                int deleted;
                try {
                    String[] args = {String.valueOf(cutoff)};
                    // Counting per transport and then deleting with the same cutoff arguments
                    // inside one transaction keeps the recorded drop counts aligned with the rows
                    // removed.
                    Cursor cursor = sQLiteDatabase.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", args);
                    try {
                        while (cursor.moveToNext()) {
                            int count = cursor.getInt(0);
                            String transportName = cursor.getString(1);
                            eventStore.recordDropped(count, LogEventDropped.Reason.MESSAGE_TOO_OLD, transportName);
                        }
                    }
                    finally {
                        // The cursor is closed even if recordDropped throws; the transaction then
                        // ends without being marked successful.
                        cursor.close();
                    }
                    deleted = sQLiteDatabase.delete("events", "timestamp_ms < ?", args);
                    sQLiteDatabase.setTransactionSuccessful();
                }
                finally {
                    sQLiteDatabase.endTransaction();
                }
                // Returns the number of deleted event rows, boxed as an Integer.
                return deleted;
            }
            case 21: {
                persistence.EventStore eventStore = (persistence.EventStore) object;
                int defaultValue = metrics.ClientMetrics.defaultValue;
                // The builder starts with a null time window, an empty source list, null storage
                // and an empty namespace, ready for the cursor handler to fill.
                model.MetricsBuilder builder = new model.MetricsBuilder();
                builder.timeWindow = null;
                builder.sources = new ArrayList<>();
                builder.storage = null;
                builder.namespace = "";
                HashMap map = new HashMap<>();
                SQLiteDatabase sQLiteDatabase = eventStore.getDatabase();
                sQLiteDatabase.beginTransaction();
                metrics.ClientMetrics clientMetrics;
                try {
                    // readCursor hands the cursor over the dropped-event table to a CursorHandler
                    // built with the store, the empty map and the builder. Whatever it returns is
                    // cast to ClientMetrics, and the read runs inside a transaction.
                    clientMetrics = (metrics.ClientMetrics) persistence.EventStore.readCursor(sQLiteDatabase.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            new String[0]), new callbacks.CursorHandler(eventStore, map, builder, 3));
                    sQLiteDatabase.setTransactionSuccessful();
                }
                finally {
                    sQLiteDatabase.endTransaction();
                }
                return clientMetrics;
            }
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // Kind 2 uses the insets handler below; every other kind delegates to SystemBars.g with
        // source as the SystemBars instance.
        Object source = this.source;
        int kind = this.kind;
        switch (kind) {
            default: {
                return SystemBars.g((SystemBars) source, view, windowInsetsCompat);
            }
            case 2: 
        }
        insets.InsetsHandler handler = (insets.InsetsHandler) source;
        ViewCompat.getRootWindowInsets(handler.target).isVisible(WindowInsetsCompat.Type.ime());
        // The view receives windowInsetsCompat.toWindowInsets(), while the caller gets the original insets
        // object back.
        view.onApplyWindowInsets(windowInsetsCompat.toWindowInsets());
        return windowInsetsCompat;
    }

    @Override
    public void onComplete(Task task) {
        Object object = this.source;
        // Kind 11 passes the task to the push notifications plugin; any other kind completes the
        // CompletableDeferred held in source through TasksKt.b.
        switch (this.kind) {
            default: {
                TasksKt.b((CompletableDeferred) object, task);
                return;
            }
            case 11: 
        }
        PushNotificationsPlugin.c((PushNotificationsPlugin) object, task);
    }
}
