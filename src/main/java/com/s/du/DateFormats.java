/*
 * Formats a date as two-digit year, month and day, six digits in all, in the default time zone,
 * with a new US-locale formatter on each call.
 */
package com.s.du;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public final class DateFormats {
    @NotNull
    public static final String formatYyMmDd(@NotNull Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyMMdd", Locale.US);
        return formatter.format(date);
    }
}
