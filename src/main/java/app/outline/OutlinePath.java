package app.outline;

import android.graphics.Outline;
import android.graphics.Path;

import androidx.annotation.NonNull;

/**
 * Compatibility layer for {@link Outline#setPath(Path)}.
 * <pre class="prettyprint">
 * [...]
 * OutlinePath.applyPath(outline, path);
 * [...]
 * </pre>
 */
public abstract class OutlinePath {

    /**
     * @param outline the {@link Outline} instance
     * @param path the {@link Path}
     */
    public static void applyPath(@NonNull Outline outline, @NonNull Path path) {
        // Outline.setPath exists only from API level 30; callers must check the SDK version first.
        outline.setPath(path);
    }
}
