/*
 * Binds a pay-with screen under a ConstraintLayout root: an included cancel button, a text header,
 * a content layout and a RecyclerView of payment methods. The included cancel view is wrapped in
 * its own CancelButtonBinding as soon as it is found, before the remaining lookups run. Any lookup
 * that returns null ends in the shared throw below, which names that view's id.
 */
package com.s.gm;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stripe.cots.R;

public final class PayWithBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final CancelButtonBinding cancelButtonInclude;
    @NonNull
    public final com.s.gp.TextHeaderView header;
    @NonNull
    public final ConstraintLayout content;
    @NonNull
    public final RecyclerView paymentMethods;

    private PayWithBinding(@NonNull ConstraintLayout rootView, @NonNull CancelButtonBinding cancelButtonInclude, @NonNull com.s.gp.TextHeaderView header, @NonNull ConstraintLayout content, @NonNull RecyclerView paymentMethods) {
        this.rootView = rootView;
        this.cancelButtonInclude = cancelButtonInclude;
        this.header = header;
        this.content = content;
        this.paymentMethods = paymentMethods;
    }

    @NonNull
    public static PayWithBinding bind(@NonNull View rootView) {
        int id = R.id.cancel_button_include;
        View cancelButtonInclude = ViewBindings.findChildViewById(rootView, id);
        if (cancelButtonInclude != null) {
            // The nested binding is created before the header check. A cancel view of the wrong
            // class therefore fails with a cast error even when later views are also not found.
            CancelButtonBinding cancel_button = CancelButtonBinding.bind(cancelButtonInclude);
            id = R.id.header_pay_with;
            com.s.gp.TextHeaderView header = ViewBindings.findChildViewById(rootView, id);
            if (header != null) {
                id = R.id.layout_content;
                ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
                if (content != null) {
                    id = R.id.list_payment_methods;
                    RecyclerView paymentMethods = ViewBindings.findChildViewById(rootView, id);
                    if (paymentMethods != null) {
                        return new PayWithBinding((ConstraintLayout)rootView, cancel_button, header, content, paymentMethods);
                    }
                }
            }
        }

        // id holds the last id assigned, and that is the one whose lookup failed, because each
        // assignment happens just before its lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.getRootView();
    }
}
