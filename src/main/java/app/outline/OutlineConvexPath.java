package app.outline;

import android.graphics.Outline;
import android.graphics.Path;

import androidx.annotation.NonNull;

/**
 * Compatibility layer for {@link Outline#setConvexPath(Path)}.
 * <pre class="prettyprint">
 * [...]
 * OutlineConvexPath.applyConvexPath(outline, path);
 * [...]
 * </pre>
 */
public abstract class OutlineConvexPath {

    /**
     * @param outline the {@link Outline} instance
     * @param path the {@link Path}
     */
    public static void applyConvexPath(@NonNull Outline outline, @NonNull Path path) {
        // Older platform versions throw IllegalArgumentException when the path is not convex, so
        // callers must pass a convex one.
        outline.setConvexPath(path);
    }
}
