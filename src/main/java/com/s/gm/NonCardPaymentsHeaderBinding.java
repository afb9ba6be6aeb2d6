/*
 * Binds a header whose root container also serves as its container field, and adds a text header
 * and a themed icon found by id. bind checks the header first and then the icon. It throws with
 * the first id it cannot find.
 */
package com.s.gm;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.s.gp.ThemedImageView;
import com.stripe.cots.R;

public final class NonCardPaymentsHeaderBinding implements ViewBinding {
    @NonNull
    private final com.sdk.widget.ThemedContainer rootView;
    @NonNull
    public final com.s.gp.TextHeaderView header;
    @NonNull
    public final ThemedImageView icon;
    @NonNull
    public final com.sdk.widget.ThemedContainer container;

    private NonCardPaymentsHeaderBinding(@NonNull com.sdk.widget.ThemedContainer rootView, @NonNull com.s.gp.TextHeaderView header, @NonNull ThemedImageView icon, @NonNull com.sdk.widget.ThemedContainer container) {
        this.rootView = rootView;
        this.header = header;
        this.icon = icon;
        this.container = container;
    }

    @NonNull
    public static NonCardPaymentsHeaderBinding bind(@NonNull View rootView) {
        int id = R.id.header_non_card_payments;
        com.s.gp.TextHeaderView header = ViewBindings.findChildViewById(rootView, id);
        if (header != null) {
            id = R.id.icon_non_card_payments;
            ThemedImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon != null) {
                // The same root view is cast twice and passed as both rootView and container, so
                // getRootView() and container refer to one object.
                return new NonCardPaymentsHeaderBinding((com.sdk.widget.ThemedContainer)rootView, header, icon, (com.sdk.widget.ThemedContainer)rootView);
            }
        }

        // This is reached only when a lookup returned null. id then holds that lookup's id, whose
        // resource name goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public com.sdk.widget.ThemedContainer getRootView() {
        return this.rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.getRootView();
    }
}
