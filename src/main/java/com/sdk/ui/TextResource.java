/*
 * Holds a string resource id with format arguments and turns them into text against a Context on
 * demand. resolve passes a copy of the stored arguments to format, which looks up the resource
 * with those arguments, or returns an empty string when the id is zero.
 */
package com.sdk.ui;

import android.content.Context;
import android.os.Parcelable;

import androidx.annotation.StringRes;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;

public abstract class TextResource implements Parcelable {
    private final int stringResId;
    @NotNull
    private final Object[] arguments;

    @NotNull
    public final Object[] formatArgs() {
        return this.arguments;
    }

    @NotNull
    public String resolve(@NotNull Context context) {
        return this.format(context, Arrays.copyOf(this.arguments, this.arguments.length));
    }

    public TextResource(@StringRes int stringResId, @NotNull Object... arguments) {
        this.stringResId = stringResId;
        this.arguments = arguments;
    }

    @NotNull
    public final String format(@NotNull Context context, @NotNull Object... formatArgs) {
        // A zero resource id stands for no text.
        if (this.stringResId == 0) {
            return "";
        } else {
            String string = context.getString(this.stringResId, Arrays.copyOf(formatArgs, formatArgs.length));
            return string;
        }
    }
}
