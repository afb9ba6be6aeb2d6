package app.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputContentInfo;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;

import app.transport.BackendTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContentInputConnectionTest {

    @Test
    public void imeContentGoesToTheViewAndFallsBackWhenNotConsumed() {
        View view = new View(RuntimeEnvironment.getApplication());
        List<ContentInfoCompat> received = new ArrayList<>();
        boolean[] consume = {true};
        ViewCompat.setOnReceiveContentListener(view, new String[]{"image/*"}, (v, payload) -> {
            received.add(payload);
            return consume[0] ? null : payload;
        });
        ContentInputConnection connection = new ContentInputConnection(new BaseInputConnection(view, false), new BackendTask(view, 0));
        Uri image = Uri.parse("content://images/1");
        InputContentInfo info = new InputContentInfo(image, new ClipDescription("sticker", new String[]{"image/png"}), Uri.parse("https://example.org/s"));
        Bundle opts = new Bundle();
        opts.putString("caller", "ime");

        // flag 1 asks for read permission: the extras gain the content info, in a copy of the caller's bundle
        assertTrue(connection.commitContent(info, 1, opts));
        ContentInfoCompat content = received.get(0);
        assertEquals(image, content.getClip().getItemAt(0).getUri());
        assertEquals(ContentInfoCompat.SOURCE_INPUT_METHOD, content.getSource());
        assertEquals(Uri.parse("https://example.org/s"), content.getLinkUri());
        assertEquals("ime", content.getExtras().getString("caller"));
        assertEquals(info, content.getExtras().getParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO"));
        assertFalse(opts.containsKey("androidx.core.view.extra.INPUT_CONTENT_INFO"));

        // content the view leaves goes to the wrapped connection, which takes none
        consume[0] = false;
        assertFalse(connection.commitContent(info, 0, null));
        assertEquals(2, received.size());
    }
}
