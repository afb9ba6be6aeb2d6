/*
 * Binds a QR code screen from ten lookups: an amount header, a tip edit button, an included cancel
 * button, a details layout, a QR label, a QR icon, a QR image, a CardView, its content layout and
 * a scan prompt. bind nests one null check per lookup in a fixed order. Only the first id that
 * cannot be found is reported, and a binding is built only when all ten views are present. The
 * cancel view is wrapped in a CancelButtonBinding partway through the chain, and the root is cast
 * to ConstraintLayout.
 */
package com.s.gm;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.s.gp.ThemedButton2;
import com.stripe.cots.R;

public final class QrCodeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final com.s.gp.TextHeaderView amountHeader;
    @NonNull
    public final ThemedButton2 editTipButton;
    /**
     * Holds the nested binding for the included cancel button, not the button view itself. Its
     * getRootView() returns the button.
     */
    @NonNull
    public final CancelButtonBinding cancelButtonInclude;
    @NonNull
    public final LinearLayout details;
    @NonNull
    public final com.s.gp.TextHeaderView qrCodeLabel;
    @NonNull
    public final ImageView qrCodeIcon;
    @NonNull
    public final ImageView qrCodeImage;
    @NonNull
    public final CardView qrCodeLayout;
    @NonNull
    public final ConstraintLayout qrCodeContent;
    @NonNull
    public final com.s.gp.TextHeaderView scanPrompt;

    private QrCodeBinding(@NonNull ConstraintLayout root, @NonNull com.s.gp.TextHeaderView amountHeader, @NonNull ThemedButton2 editTipButton, @NonNull CancelButtonBinding cancelButtonInclude, @NonNull LinearLayout details, @NonNull com.s.gp.TextHeaderView qrCodeLabel, @NonNull ImageView qrCodeIcon, @NonNull ImageView qrCodeImage, @NonNull CardView qrCodeLayout, @NonNull ConstraintLayout qrCodeContent, @NonNull com.s.gp.TextHeaderView scanPrompt) {
        this.root = root;
        this.amountHeader = amountHeader;
        this.editTipButton = editTipButton;
        this.cancelButtonInclude = cancelButtonInclude;
        this.details = details;
        this.qrCodeLabel = qrCodeLabel;
        this.qrCodeIcon = qrCodeIcon;
        this.qrCodeImage = qrCodeImage;
        this.qrCodeLayout = qrCodeLayout;
        this.qrCodeContent = qrCodeContent;
        this.scanPrompt = scanPrompt;
    }

    @NonNull
    public static QrCodeBinding bind(@NonNull View rootView) {
        // Lookups run in the order below, and each assigns id first so the final throw can report
        // whichever lookup came back null. For example, if every view through the details layout
        // is found but the QR label is not, the message names the label's id and the later views
        // are never searched.
        int id = R.id.amount_header;
        com.s.gp.TextHeaderView amountHeader = ViewBindings.findChildViewById(rootView, id);
        if (amountHeader != null) {
            id = R.id.button_edit_tip;
            ThemedButton2 editTipButton = ViewBindings.findChildViewById(rootView, id);
            if (editTipButton != null) {
                id = R.id.cancel_button_include;
                View cancelButtonView = ViewBindings.findChildViewById(rootView, id);
                if (cancelButtonView != null) {
                    // The included view is bound as soon as it is found. If it is not a
                    // ThemedButton, the cast inside CancelButtonBinding.bind throws before the
                    // remaining lookups run.
                    CancelButtonBinding cancelButtonInclude = CancelButtonBinding.bind(cancelButtonView);
                    id = R.id.details;
                    LinearLayout details = ViewBindings.findChildViewById(rootView, id);
                    if (details != null) {
                        id = R.id.header_qr_code_label;
                        com.s.gp.TextHeaderView qrCodeLabel = ViewBindings.findChildViewById(rootView, id);
                        if (qrCodeLabel != null) {
                            id = R.id.image_qr_code_icon;
                            ImageView qrCodeIcon = ViewBindings.findChildViewById(rootView, id);
                            if (qrCodeIcon != null) {
                                id = R.id.image_view_qr_code;
                                ImageView qrCodeImage = ViewBindings.findChildViewById(rootView, id);
                                if (qrCodeImage != null) {
                                    id = R.id.layout_qr_code;
                                    CardView qrCodeLayout = ViewBindings.findChildViewById(rootView, id);
                                    if (qrCodeLayout != null) {
                                        id = R.id.layout_qr_code_content;
                                        ConstraintLayout qrCodeContent = ViewBindings.findChildViewById(rootView, id);
                                        if (qrCodeContent != null) {
                                            id = R.id.scan_prompt;
                                            com.s.gp.TextHeaderView scanPrompt = ViewBindings.findChildViewById(rootView, id);
                                            if (scanPrompt != null) {
                                                // All ten children were found. Arguments are matched
                                                // by position, and several share a type: three are
                                                // TextHeaderView and two are ImageView. Swapping two
                                                // of them would still compile but would bind the
                                                // wrong views.
                                                return new QrCodeBinding((ConstraintLayout)rootView, amountHeader, editTipButton, cancelButtonInclude, details, qrCodeLabel, qrCodeIcon, qrCodeImage, qrCodeLayout, qrCodeContent, scanPrompt);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // This is reached only after some lookup returned null. getResourceName converts the
        // numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return this.root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.getRootView();
    }
}
