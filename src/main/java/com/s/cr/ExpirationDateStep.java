/*
 * Checks the card's application expiration date against the transaction date, writes the result to
 * the seventh bit of the secondary verification-results byte, and then proceeds. Unlike the
 * effective-date check, a missing record does not terminate: it is treated as expired. A separate
 * static helper resolves a method through ReflectionCache and calls it with a single int argument.
 */
package com.s.cr;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.s.callback.Callback2;
import com.core.model.ByteInfo;
import com.s.resolver.ProcessingStep;
import com.s.resolver.SdkContext;
import com.s.dx.EmvDate;
import com.s.reflect.ReflectionCache;

import java.lang.reflect.Method;
import java.util.Date;

import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;

public final class ExpirationDateStep implements ProcessingStep {
    // Looks up the target method once through the cache and invokes it reflectively.
    public static int invokeByName(int value) {
        try {
            try {
                Object[] objArr = {Integer.valueOf(value)};
                // On a cache hit the load call is skipped; only a null result builds the Method,
                // declared with one int parameter.
                Object target = ReflectionCache.get(740412482);
                if (target == null) {
                    target = ReflectionCache.load((char) (31815 + (TextUtils.lastIndexOf("", '0', 0) + 0)), 0 + Color.blue(0) + 43263, View.MeasureSpec.getSize(0) + 31, 719426607, false, "", new Class[]{Integer.TYPE});
                }
                // The Method is invoked statically with a null receiver, and the returned Integer
                // is unboxed, so a null return would throw NullPointerException.
                return ((Integer) ((Method) target).invoke(null, objArr)).intValue();
            } catch (Throwable th) {
                // Reflection wraps an exception thrown by the target in InvocationTargetException.
                // Throwing its cause lets callers see the target's own exception.
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
        } catch (Throwable th2) {
            // Routing through rethrow lets any Throwable, checked ones included, leave this method
            // without a throws clause.
            throw rethrow(th2);
        }
    }

    @Override
    public final void invoke(Callback2 callback, Object context) {
        ProcessingStep.DefaultImpls.invoke(this, callback, (SdkContext) context);
    }

    @Override
    public final void execute(@NotNull SdkContext sdkContext) {
        boolean expired;
        ProcessingData data = sdkContext.processingData();
        KProperty[] properties = ProcessingData.delegatedProperties;
        EmvDate record = (EmvDate) data.expirationDate.getValue(data, properties[18]);
        if (record != null) {
            Date transactionDate = sdkContext.getTransactionData().getTransactionDate();
            Date date = record.getDate();
            if (date != null) {
                // Date.before is strict, so a date equal to the transaction date gives false and
                // is not treated as expired.
                expired = date.before(transactionDate);
            } else {
                expired = false;
            }
        } else {
            // A missing expiration record sets the expired bit, whereas a record without a date
            // clears it.
            expired = true;
        }
        sdkContext.processingData().verificationResults().secondary.set(ByteInfo.BitPosition.SEVENTH, expired);
        sdkContext.proceed();
    }

    /**
     * The cast to T is erased at runtime, so the original throwable is thrown unchanged. The
     * RuntimeException return type only lets callers write "throw rethrow(t)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
