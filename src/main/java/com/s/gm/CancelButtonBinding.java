/*
 * Wraps a layout whose root view is itself the button, so the binding's root and its button field
 * are the same object. Other bindings reuse it by passing it the view they find for an included
 * cancel button.
 */
package com.s.gm;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CancelButtonBinding implements ViewBinding {
    @NonNull
    private final com.s.gp.ThemedButton root;
    @NonNull
    public final com.s.gp.ThemedButton button;

    private CancelButtonBinding(@NonNull com.s.gp.ThemedButton root, @NonNull com.s.gp.ThemedButton button) {
        this.root = root;
        this.button = button;
    }

    @NonNull
    public static CancelButtonBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            // No child lookup is done here. The given view is cast directly, so a view of another
            // class fails at this point with a ClassCastException.
            com.s.gp.ThemedButton button = (com.s.gp.ThemedButton)rootView;
            return new CancelButtonBinding(button, button);
        }
    }

    @NonNull
    public com.s.gp.ThemedButton getRootView() {
        return this.root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.getRootView();
    }
}
