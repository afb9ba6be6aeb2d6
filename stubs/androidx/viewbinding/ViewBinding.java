// Stand-in for androidx.viewbinding (its ViewBinding interface; the library is not served by the
// registry here); see README.md.
package androidx.viewbinding;

import android.view.View;

/** A class that holds the views of a layout, looked up once. */
public interface ViewBinding {
    View getRoot();
}
