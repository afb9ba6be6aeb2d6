/*
 * Binds a list item whose only bound child is a selection button under a FrameLayout root. inflate
 * builds the item without attaching it, adds it to the parent only when attachToParent is true,
 * and binds the inflated view, not the parent.
 */
package com.s.gm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sdk.widget.SelectionItemButton;
import com.stripe.cots.R;

public final class OptionSelectionItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final SelectionItemButton button;

    @NonNull
    public static OptionSelectionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.stripe_terminal_option_selection_list_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static OptionSelectionItemBinding bind(@NonNull View rootView) {
        // The button is searched for among the root's descendants by id. When it is not found, the
        // id is turned into its resource name for the exception message, so the failure names the
        // exact view that was not found.
        int id = R.id.item_button;
        SelectionItemButton button = ViewBindings.findChildViewById(rootView, id);
        if (button == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } else {
            // This cast requires the layout's root to be a FrameLayout.
            return new OptionSelectionItemBinding((FrameLayout)rootView, button);
        }
    }

    private OptionSelectionItemBinding(@NonNull FrameLayout rootView, @NonNull SelectionItemButton button) {
        this.rootView = rootView;
        this.button = button;
    }

    @NonNull
    public FrameLayout getRootView() {
        return this.rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.getRootView();
    }
}
