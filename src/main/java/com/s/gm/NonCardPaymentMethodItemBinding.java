/*
 * Gives typed access to the views of one payment-method row: a name and a description header, a
 * select button, an image inside a container, and a divider. inflate creates the row detached,
 * adds it to the parent only when asked, and hands it to bind. bind looks up each child by id and
 * builds the binding. A binding exists only when all six children are found; otherwise bind
 * throws, so a caller gets either every field set or an exception.
 */
package com.s.gm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.s.gp.ColorView;
import com.stripe.cots.R;

public final class NonCardPaymentMethodItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final com.s.gp.TextHeaderView description;
    @NonNull
    public final com.s.gp.ThemedButton button;
    @NonNull
    public final FrameLayout imageContainer;
    @NonNull
    public final com.s.gp.TextHeaderView name;
    @NonNull
    public final ImageView image;
    @NonNull
    public final ColorView divider;

    @NonNull
    public LinearLayout getRootView() {
        return this.rootView;
    }

    @NonNull
    public static NonCardPaymentMethodItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent set to false lets parent supply layout params without
        // attaching the row. The explicit addView below is then the single attach point, and bind
        // always receives the inflated row rather than the parent.
        View root = inflater.inflate(R.layout.stripe_terminal_non_card_payment_method_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static NonCardPaymentMethodItemBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so that, when a search fails, it still holds the id
        // that was not found; the throw after the nested checks turns it into a resource name. For
        // example, if the description and button are found but the image container is not, id ends
        // as the container's id and the later views are never searched.
        int id = R.id.body_payment_method_description;
        com.s.gp.TextHeaderView description = ViewBindings.findChildViewById(rootView, id);
        if (description != null) {
            id = R.id.button_select;
            com.s.gp.ThemedButton button = ViewBindings.findChildViewById(rootView, id);
            if (button != null) {
                id = R.id.container_image;
                FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
                if (imageContainer != null) {
                    id = R.id.header_payment_method_name;
                    com.s.gp.TextHeaderView name = ViewBindings.findChildViewById(rootView, id);
                    if (name != null) {
                        id = R.id.image_payment_method;
                        ImageView image = ViewBindings.findChildViewById(rootView, id);
                        if (image != null) {
                            id = R.id.stripe_terminal_divider;
                            ColorView divider = ViewBindings.findChildViewById(rootView, id);
                            if (divider != null) {
                                // The root is cast to LinearLayout, so the layout's top-level view
                                // must be one. The children are passed in constructor parameter
                                // order.
                                return new NonCardPaymentMethodItemBinding((LinearLayout)rootView, description, button, imageContainer, name, image, divider);
                            }
                        }
                    }
                }
            }
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private NonCardPaymentMethodItemBinding(@NonNull LinearLayout rootView, @NonNull com.s.gp.TextHeaderView description, @NonNull com.s.gp.ThemedButton button, @NonNull FrameLayout imageContainer, @NonNull com.s.gp.TextHeaderView name, @NonNull ImageView image, @NonNull ColorView divider) {
        this.rootView = rootView;
        this.description = description;
        this.button = button;
        this.imageContainer = imageContainer;
        this.name = name;
        this.image = image;
        this.divider = divider;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.getRootView();
    }
}
