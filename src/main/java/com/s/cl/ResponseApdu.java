/*
 * Maps an int to a char by invoking a static method fetched through ReflectionLoader, reusing a
 * cached Method when one is found and loading it otherwise.
 */
package com.s.cl;

import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.sdk.reflect.ReflectionLoader;

import java.lang.reflect.Method;

import org.jetbrains.annotations.NotNull;

/**
 * Holds a byte buffer and resolves characters through a reflectively loaded method.
 */
public final class ResponseApdu {
    @NotNull
    public byte[] buffer = new byte[0];

    public static char lookupChar(int i) {
        try {
            try {
                Object[] args = {i};
                Object cached = ReflectionLoader.getCached(1396787182);
                return (Character) ((Method) (cached == null
                        ? ReflectionLoader.load((char) (64297 - AndroidCharacter.getMirror('0')),
                        29422 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                        34 - TextUtils.indexOf("", "", 0, 0), 1434525571, false, "k", new Class[]{int.class}) : cached))
                        .invoke(null, args);
            } catch (Throwable e) {
                // A reflective invoke wraps the called method's exception, so its cause is thrown
                // instead when there is one.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable undeclared) {
            // rethrow lets checked throwables escape without a throws clause; its return type only
            // lets the call be written as a throw statement.
            throw rethrow(undeclared);
        }
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
