/*
 * Binds a list screen whose layout is inflated directly into a parent the caller supplies, so the
 * binding's root is that parent rather than a view of its own.
 */
package com.s.gm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stripe.cots.R;

public final class OptionSelectionListBinding implements ViewBinding {
    @NonNull
    private final View root;
    @NonNull
    public final RecyclerView selectionList;

    @NonNull
    public static OptionSelectionListBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if(parent == null) {
            throw new NullPointerException("parent");
        } else {
            // The two-argument inflate attaches the inflated content to parent, so bind can then
            // find the RecyclerView by searching parent. For this reason parent is required, and a
            // null parent is rejected up front.
            inflater.inflate(R.layout.stripe_terminal_option_selection_list_layout, parent);
            return bind(parent);
        }
    }

    @NonNull
    public static OptionSelectionListBinding bind(@NonNull View rootView) {
        int id = R.id.selection_list;
        RecyclerView selectionList = ViewBindings.findChildViewById(rootView, id);
        if(selectionList == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } else {
            // Unlike the other bindings, this root is not cast, so a root of any View type is
            // accepted.
            return new OptionSelectionListBinding(rootView, selectionList);
        }
    }

    private OptionSelectionListBinding(@NonNull View root, @NonNull RecyclerView selectionList) {
        this.root = root;
        this.selectionList = selectionList;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
