/*
 * Wraps a layout holding a submit button, a container, a list, a scroll view, a toolbar and an
 * info text, all found beneath a ConstraintLayout root. inflate inflates R.layout.new_account and
 * delegates to bind. bind fetches the six children in declaration order and builds the binding, or
 * throws with the name of the first id not present. Field values never change after construction.
 */
package app.flow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.qualeto.android.R;

public final class NewAccountBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final com.qualeto.core.ui.widget.PrimaryButton submit;

    @NonNull
    public final ConstraintLayout refill;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView docs;

    @NonNull
    public final androidx.core.widget.NestedScrollView scroll;

    @NonNull
    public final com.qualeto.core.ui.widget.HiceToolbar toolbar;

    @NonNull
    public final com.google.android.material.textview.MaterialTextView infoText;

    /**
     * Public and unchecked: the arguments are stored as given. A binding built here, rather than
     * by bind, holds whatever views the caller passes.
     */
    public NewAccountBinding(@NonNull ConstraintLayout rootView, @NonNull com.qualeto.core.ui.widget.PrimaryButton submit, @NonNull ConstraintLayout refill, @NonNull androidx.recyclerview.widget.RecyclerView docs, @NonNull androidx.core.widget.NestedScrollView scroll, @NonNull com.qualeto.core.ui.widget.HiceToolbar toolbar, @NonNull com.google.android.material.textview.MaterialTextView infoText) {
        this.rootView = rootView;
        this.submit = submit;
        this.refill = refill;
        this.docs = docs;
        this.scroll = scroll;
        this.toolbar = toolbar;
        this.infoText = infoText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches the view itself. attachToParent controls only the addView
        // call after it, and that call requires a non-null parent.
        View root = inflater.inflate(R.layout.new_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewAccountBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each lookup sets id first and leaves the labelled block on null. One throw site below
        // therefore serves all six views and reports the id that was missing.
        missingId: {
            id = 2131362073;
            com.qualeto.core.ui.widget.PrimaryButton submit = ViewBindings.findChildViewById(rootView, id);
            if (submit == null) {
                break missingId;
            }

            // This id literal and the toolbar one also appear in MainBankBinding.bind, where this
            // view is named contentLayout. Lookups are made per root, so equal ids in different
            // layouts do not clash.
            id = 2131362438;
            ConstraintLayout refill = ViewBindings.findChildViewById(rootView, id);
            if (refill == null) {
                break missingId;
            }

            id = 2131363493;
            androidx.recyclerview.widget.RecyclerView docs = ViewBindings.findChildViewById(rootView, id);
            if (docs == null) {
                break missingId;
            }

            id = 2131363572;
            androidx.core.widget.NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
            if (scroll == null) {
                break missingId;
            }

            id = 2131364081;
            com.qualeto.core.ui.widget.HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = 2131364572;
            com.google.android.material.textview.MaterialTextView infoText = ViewBindings.findChildViewById(rootView, id);
            if (infoText == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
            // ClassCastException here.
            return new NewAccountBinding((ConstraintLayout) rootView, submit, refill, docs, scroll, toolbar, infoText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
