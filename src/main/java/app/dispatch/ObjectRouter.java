/*
 * Routes calls from several unrelated callback interfaces to static helpers, picked by the kind
 * fixed at construction. Each interface method reads kind on its own terms: accept knows 0 and 1,
 * create 10 to 15, construct 25 to 28 and then 21. Any unmatched kind goes to that method's
 * default helper instead of failing. So one instance answers every interface, but only the kinds
 * its caller picked give the intended helper. The kind field is the only state.
 */
package app.dispatch;

import conditions.Condition;

import components.ComponentContainer;
import components.ComponentFactory;
import components.LazyValue;

import androidx.core.splashscreen.f_2;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.concurrent.UiExecutor;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import com.stripe.stripeterminal.io.sentry.hints.SubmissionResult;
import com.stripe.stripeterminal.io.sentry.transport.AsyncHttpTransport;
import com.stripe.stripeterminal.io.sentry.transport.RateLimiter;
import com.stripe.stripeterminal.io.sentry.util.HintUtils;

public final class ObjectRouter implements HintUtils.SentryConsumer, HintUtils.SentryHintFallback, Condition, ComponentFactory, f_2, Continuation, toggles.Toggle, ObjectConstructor {
    public final int kind;

    @Override
    public void accept(Object object) {
        // Only kinds 0 and 1 cast the object to SubmissionResult, so a wrong type fails only
        // there. Any other kind passes the object unchanged to HintUtils.a.
        switch (kind) {
            case 0:
                AsyncHttpTransport.d((SubmissionResult) object);
                break;
            case 1:
                RateLimiter.b((SubmissionResult) object);
                break;
            default:
                HintUtils.a(object);
        }
    }

    @Override
    public void accept(Object object, Class clazz) {
        // The two-argument accept ignores kind and always forwards the class and object to
        // HintUtils.b.
        HintUtils.b(clazz, object);
    }

    public ObjectRouter(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean b() {
        // Returns false for every kind.
        return false;
    }

    @Override
    public Object create(ComponentContainer container) {
        switch (this.kind) {
            case 10:
                return ExecutorsRegistrar.a.get();
            case 11:
                return ExecutorsRegistrar.c.get();
            case 12:
                return ExecutorsRegistrar.b.get();
            // Kind 13 returns the shared UiExecutor.INSTANCE rather than a value from one of the
            // registrar's lazy fields.
            case 13: {
                LazyValue lazyValue = ExecutorsRegistrar.a;
                return UiExecutor.INSTANCE;
            }
            case 14:
                return TransportRegistrar.c(container);
            case 15:
                return TransportRegistrar.b(container);
        }
        // Any kind outside 10 to 15 lands here, including kinds meant for the other methods, so a
        // mismatched kind silently yields TransportRegistrar.a's result.
        return TransportRegistrar.a(container);
    }

    @Override
    public Object construct() {
        switch (this.kind) {
            case 25:
                return ConstructorConstructor.p();
            case 26:
                return ConstructorConstructor.c();
            case 27:
                return ConstructorConstructor.j();
            case 28:
                return ConstructorConstructor.a();
        }
        // Every kind other than 25 to 28 builds through ConstructorConstructor.h.
        return ConstructorConstructor.h();
    }

    @Override
    public Object then(Task task) {
        switch (this.kind) {
            case 21:
                return FcmBroadcastProcessor.d(task);
        }
        // Only kind 21 uses FcmBroadcastProcessor.d; every other kind continues the task through
        // c.
        return FcmBroadcastProcessor.c(task);
    }
}
