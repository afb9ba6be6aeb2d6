/*
 * Wraps an input connection so content committed by an IME is first offered to the host view's
 * receive-content handling. The content info becomes a ClipData holding its description and
 * content URI, with its link URI and extras added; if the view consumes everything the commit
 * reports success, otherwise it falls through to the wrapped connection.
 */
package app.input;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.c_2;
import androidx.core.view.d_2;

import app.transport.BackendTask;
import app.wrapper.DelegateHolder;
import support.DecorViewHolder;

public final class ContentInputConnection extends InputConnectionWrapper {

    public final BackendTask host;

    public ContentInputConnection(InputConnection ic, BackendTask host) {
        super(ic, false);
        this.host = host;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {

        DelegateHolder holder = inputContentInfo == null ? null : new DelegateHolder(new DecorViewHolder(inputContentInfo, 9));

        Bundle bundle = opts;
        // flag 1: the IME asks to grant read access to the content URI
        if ((flags & 1) != 0) {
            try {
                ((InputContentInfo) ((DecorViewHolder) holder.delegate).value).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                // Without read permission the content is never offered to the view.
                return super.commitContent(inputContentInfo, flags, opts);
            }
            InputContentInfo inputContentInfo2 = (InputContentInfo) ((DecorViewHolder) holder.delegate).value;
            if (opts == null) {
                bundle = new Bundle();
            } else {
                // Copies so the caller's opts bundle is not changed when the extra is added.
                bundle = new Bundle(opts);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo2);
        }

        ClipData clipData = new ClipData(((InputContentInfo) ((DecorViewHolder) holder.delegate).value).getDescription(), new ClipData.Item(((InputContentInfo) ((DecorViewHolder) holder.delegate).value).getContentUri()));
        c_2 builder;
        // API 31 and up build through DelegateHolder, lower levels through d_2 with its fields set
        // directly; both use source value 2.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            builder = new DelegateHolder(clipData, 2);
        } else {
            d_2 compatBuilder = new d_2();
            builder = compatBuilder;
            compatBuilder.clip = clipData;
            compatBuilder.source = 2;
        }

        builder.setLinkUri(((InputContentInfo) ((DecorViewHolder) holder.delegate).value).getLinkUri());
        builder.setExtras(bundle);
        ContentInfoCompat content = builder.build();
        // A null remainder means the view consumed all of the content.
        if (ViewCompat.performReceiveContent((View) host.source, content) == null) {
            return true;
        }
        return super.commitContent(inputContentInfo, flags, opts);
    }
}
