/*
 * Binds a selection screen under a FrameLayout root: an amount text, an included cancel button, a
 * header, a LinearLayout container and a selection list view. bind checks them in that order and
 * wraps the cancel view in its own CancelButtonBinding as soon as it is found. It throws with the
 * first id whose lookup returns null, so the binding is built only when every lookup succeeds.
 */
package com.s.gm;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stripe.cots.R;

public final class SelectionScreenBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;
    @NonNull
    public final com.s.gp.TextHeaderView amountView;
    /**
     * Holds the nested binding, not a raw view. Callers reach the button through its fields.
     */
    @NonNull
    public final CancelButtonBinding cancelButtonInclude;
    @NonNull
    public final com.s.gp.TextHeaderView header;
    @NonNull
    public final LinearLayout headerAmountContainer;
    @NonNull
    public final com.sdk.selection.SelectionListView selections;

    @NonNull
    public FrameLayout getRootView() {
        return this.root;
    }

    @NonNull
    public static SelectionScreenBinding bind(@NonNull View rootView) {
        // Each id assignment comes before its lookup, so when the chain stops early, id still
        // names the view that was not found. For example, if only the selections list is absent,
        // the message names the selections id.
        int id = R.id.amount;
        com.s.gp.TextHeaderView amountView = ViewBindings.findChildViewById(rootView, id);
        if (amountView != null) {
            id = R.id.cancel_button_include;
            View cancelButtonInclude = ViewBindings.findChildViewById(rootView, id);
            if (cancelButtonInclude != null) {
                CancelButtonBinding cancel_button = CancelButtonBinding.bind(cancelButtonInclude);
                id = R.id.header;
                com.s.gp.TextHeaderView header = ViewBindings.findChildViewById(rootView, id);
                if (header != null) {
                    id = R.id.header_amount_container;
                    LinearLayout headerAmountContainer = ViewBindings.findChildViewById(rootView, id);
                    if (headerAmountContainer != null) {
                        id = R.id.selections;
                        com.sdk.selection.SelectionListView selections = ViewBindings.findChildViewById(rootView, id);
                        if (selections != null) {
                            // The root is cast to FrameLayout. A layout with a different top-level
                            // view fails here with a ClassCastException, even after all lookups
                            // pass.
                            return new SelectionScreenBinding((FrameLayout)rootView, amountView, cancel_button, header, headerAmountContainer, selections);
                        }
                    }
                }
            }
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private SelectionScreenBinding(@NonNull FrameLayout root, @NonNull com.s.gp.TextHeaderView amountView, @NonNull CancelButtonBinding cancelButtonInclude, @NonNull com.s.gp.TextHeaderView header, @NonNull LinearLayout headerAmountContainer, @NonNull com.sdk.selection.SelectionListView selections) {
        this.root = root;
        this.amountView = amountView;
        this.cancelButtonInclude = cancelButtonInclude;
        this.header = header;
        this.headerAmountContainer = headerAmountContainer;
        this.selections = selections;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.getRootView();
    }
}
