/*
 * Binds a section header layout whose single bound child is a text header under a ConstraintLayout
 * root. inflate builds the view detached, adds it to parent only when attachToParent is true, and
 * then binds the inflated view. bind throws with the id's resource name when the header is not
 * found.
 */
package com.s.gm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stripe.cots.R;

public final class SectionHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final com.s.gp.TextHeaderView header;

    @NonNull
    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    @NonNull
    public static SectionHeaderBinding bind(@NonNull View rootView) {
        int id = R.id.header_content;
        com.s.gp.TextHeaderView header = ViewBindings.findChildViewById(rootView, id);
        if (header == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } else {
            // The root must be a ConstraintLayout for this cast to succeed. The header is a
            // descendant found by id, not the root itself.
            return new SectionHeaderBinding((ConstraintLayout)rootView, header);
        }
    }

    private SectionHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull com.s.gp.TextHeaderView header) {
        this.rootView = rootView;
        this.header = header;
    }

    @NonNull
    public static SectionHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets parent supply layout params, so the
        // explicit addView below is the only attach.
        View root = inflater.inflate(R.layout.stripe_terminal_non_card_payment_method_section_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.getRootView();
    }
}
