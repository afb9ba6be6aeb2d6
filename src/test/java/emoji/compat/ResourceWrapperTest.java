package emoji.compat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.util.SparseArray;

import com.google.android.datatransport.Priority;

import emoji.EmojiMetadata;
import emoji.EmojiProcessCallback;
import emoji.MetadataNode;
import event.Encoding;
import event.Event;
import metadata.MetadataStore;
import scheduling.EventScheduler;
import transport.TransportContext;
import transport.TransportEvent;
import transport.TransportRuntime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ResourceWrapperTest {

    @Test
    public void contextBuilderNamesEveryMissingPropertyAndLogEventTakesTheEventsPriority() {
        IllegalStateException missing = assertThrows(IllegalStateException.class, () -> new ResourceWrapper().buildRequest());
        assertEquals("Missing required properties: backendName priority", missing.getMessage());
        assertThrows(NullPointerException.class, () -> new ResourceWrapper().setBackendName(null));

        List<Object[]> sent = new ArrayList<>();
        EventScheduler scheduler = new EventScheduler(Runnable::run, (context, event) -> { sent.add(new Object[]{context, event}); return kotlin.Unit.INSTANCE; });
        TransportRuntime runtime = new TransportRuntime(() -> 1000L, () -> 40L, scheduler);
        TransportContext stored = new TransportContext("cct", new byte[]{7}, Priority.DEFAULT);
        ResourceWrapper logger = new ResourceWrapper();
        logger.target = stored;
        logger.attributes = new Encoding("proto");
        logger.extra = runtime;

        logger.logEvent(new Event(Priority.VERY_LOW, () -> new byte[]{1, 2}));
        TransportContext context = (TransportContext) sent.get(0)[0];
        TransportEvent event = (TransportEvent) sent.get(0)[1];
        assertEquals("cct", context.backendName);
        assertArrayEquals(new byte[]{7}, context.extras);
        assertEquals(Priority.VERY_LOW, context.priority);
        assertEquals("FCM_CLIENT_EVENT_LOGGING", event.transportName);
        assertEquals(1000L, event.eventMillis);
        assertEquals(40L, event.uptimeMillis);
        assertArrayEquals(new byte[]{1, 2}, event.payload.bytes);
        assertThrows(NullPointerException.class, () -> logger.logEvent(new Event(null, () -> new byte[0])));
        assertEquals(1, sent.size());
    }

    @Test
    public void processEmojiHandsOnCompleteSequencesOnly() {
        // U+1F44D alone, and U+1F44D U+1F3FD (thumbs up with a skin tone) as one sequence
        EmojiMetadata thumbs = new EmojiMetadata(new androidx.core.view.MetadataItem(java.nio.ByteBuffer.allocate(8), 0), true);
        EmojiMetadata toned = new EmojiMetadata(thumbs.getMetadataItem(), true);
        MetadataNode root = new MetadataNode(null);
        MetadataNode first = new MetadataNode(thumbs);
        MetadataNode second = new MetadataNode(toned);
        root.children = new SparseArray<>();
        root.children.put(0x1F44D, first);
        first.children = new SparseArray<>();
        first.children.put(0x1F3FD, second);
        ResourceWrapper processor = new ResourceWrapper();
        processor.attributes = new MetadataStore(root);

        List<String> found = new ArrayList<>();
        EmojiProcessCallback collect = new EmojiProcessCallback() {
            public boolean handleEmoji(CharSequence text, int start, int end, EmojiMetadata metadata) {
                found.add(start + "-" + end + (metadata == toned ? " toned" : " plain"));
                return true;
            }

            public Object getResult() {
                return found;
            }
        };
        String text = "a\uD83D\uDC4D\uD83C\uDFFDb\uD83D\uDC4D c\uD83D\uDC4D";
        assertSame(found, processor.processEmoji(text, 0, text.length(), Integer.MAX_VALUE, true, collect));
        assertEquals(List.of("1-5 toned", "6-8 plain", "10-12 plain"), found);

        found.clear();
        processor.processEmoji(text, 0, text.length(), 1, true, collect);
        assertEquals(List.of("1-5 toned"), found);
    }

    @Test
    public void referencesResolveQuotedIdsAndCacheMisses() {
        SvgRoot root = new SvgRoot();
        root.id = "doc";
        SvgElement star = new SvgElement();
        star.id = "star";
        root.children.add(star);
        ResourceWrapper document = new ResourceWrapper();
        document.target = root;
        document.extra = new java.util.HashMap<>();

        assertSame(star, document.findByReference("\"#star\""));
        assertSame(star, document.findByReference("'#star'"));
        assertSame(root, document.findByReference("#doc"));
        assertNull(document.findByReference("star"));
        assertNull(document.findByReference("#"));
        assertNull(document.findByReference("#late"));
        SvgElement late = new SvgElement();
        late.id = "late";
        root.children.add(late);
        // a miss is cached, so an element added later under that id is not found
        assertNull(document.findByReference("#late"));
    }
}
