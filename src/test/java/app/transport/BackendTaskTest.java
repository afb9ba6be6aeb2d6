package app.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.wrapper.DelegateHolder;
import backend.BackendRequestConfig;
import backend.BackendResponse;
import com.sun.net.httpserver.HttpServer;
import emoji.compat.ResourceWrapper;
import json.JsonEncoderConfig;
import payload.RequestPayload;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import android.database.sqlite.SQLiteDatabase;
import metrics.ClientMetrics;
import persistence.EventStore;
import persistence.StoreConfig;

/** The CCT backend's upload (BackendTask.send) against a server on the loopback address, and the event store's upkeep. */
@RunWith(RobolectricTestRunner.class)
public class BackendTaskTest {
    private HttpServer server;
    private String body;
    private String apiKey;
    private String contentEncoding;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            apiKey = exchange.getRequestHeaders().getFirst("X-Goog-Api-Key");
            contentEncoding = exchange.getRequestHeaders().getFirst("Content-Encoding");
            body = new String(new GZIPInputStream(exchange.getRequestBody()).readAllBytes(), StandardCharsets.UTF_8);
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/ok")) {
                ByteArrayOutputStream zipped = new ByteArrayOutputStream();
                try (OutputStream out = new GZIPOutputStream(zipped)) {
                    out.write("{\"nextRequestWaitMillis\":1500}".getBytes(StandardCharsets.UTF_8));
                }
                exchange.getResponseHeaders().add("Content-Encoding", "gzip");
                exchange.sendResponseHeaders(200, zipped.size());
                exchange.getResponseBody().write(zipped.toByteArray());
            } else if (path.equals("/moved")) {
                exchange.getResponseHeaders().add("Location", "http://127.0.0.1/elsewhere");
                exchange.sendResponseHeaders(302, -1);
            } else {
                exchange.sendResponseHeaders(503, -1);
            }
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private BackendResponse send(String url, String key) throws Exception {
        JsonEncoderConfig encoders = new JsonEncoderConfig(Collections.emptyMap(), Collections.emptyMap(), null, false);
        BackendTask backend = new BackendTask(new BackendRequestConfig(5000, new DelegateHolder(encoders)), 0);
        Map<String, Object> fields = Collections.singletonMap("logRequest", "batch-1");
        return backend.send(new ResourceWrapper(new URL(url), new RequestPayload(fields), key));
    }

    private String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @Test
    public void postsTheBatchGzippedWithTheKeyAndReadsTheServersWait() throws Exception {
        BackendResponse response = send(base() + "/ok", "key-1");
        assertEquals(200, response.code);
        assertEquals(1500L, response.waitMillis);
        assertNull(response.redirect);
        assertEquals("batch-1", new JSONObject(body).getString("logRequest"));
        assertEquals("gzip", contentEncoding);
        assertEquals("key-1", apiKey);
    }

    @Test
    public void redirectsFailuresAndAnUnreachableServer() throws Exception {
        BackendResponse moved = send(base() + "/moved", null);
        assertEquals(302, moved.code);
        assertEquals(new URL("http://127.0.0.1/elsewhere"), moved.redirect);
        assertNull(apiKey);

        BackendResponse failed = send(base() + "/down", null);
        assertEquals(503, failed.code);
        assertEquals(0L, failed.waitMillis);

        int closedPort;
        try (ServerSocket socket = new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        BackendResponse unreachable = send("http://127.0.0.1:" + closedPort + "/ok", null);
        assertEquals(500, unreachable.code);
        assertNull(unreachable.redirect);
    }

    @Test
    public void purgesOldEventsCountingThemAsDroppedThenUploadsAndClearsTheCounts() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, transport_name TEXT, timestamp_ms INTEGER)");
        db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT, reason INTEGER, events_dropped_count INTEGER)");
        db.execSQL("CREATE TABLE global_log_event_state (last_metrics_upload_ms INTEGER)");
        db.execSQL("INSERT INTO global_log_event_state VALUES (0)");
        long[] stamps = {100_000, 399_999, 400_000, 900_000};
        String[] names = {"fcm", "fcm", "cct", "cct"};
        for (int i = 0; i < stamps.length; i++) {
            db.execSQL("INSERT INTO events (transport_name, timestamp_ms) VALUES (?, ?)", new Object[]{names[i], stamps[i]});
        }
        EventStore store = new EventStore(db, () -> 1_000_000L, new StoreConfig(600_000L));

        // the cutoff is now - max age = 400,000: only the two older fcm events go
        assertEquals(2, new BackendTask(store, 22).execute());
        ClientMetrics metrics = (ClientMetrics) new BackendTask(store, 21).execute();
        assertEquals(Collections.singletonMap(1, 2L), metrics.sources.get("fcm"));
        assertEquals(1, metrics.sources.size());

        new BackendTask(new uploading.MetricsUploader(store), 23).execute();
        assertEquals(0, ((ClientMetrics) new BackendTask(store, 21).execute()).sources.size());
        try (android.database.Cursor c = db.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state", null)) {
            c.moveToFirst();
            assertEquals(1_000_000L, c.getLong(0));
        }
    }
}
