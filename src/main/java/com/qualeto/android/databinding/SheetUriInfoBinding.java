/*
 * Binds the sheet_uri_info layout: three PrimaryButton views (btnCloseSheet, btnCopy, btnShare)
 * and two text views (tvFileName, tvFileSize) under a ConstraintLayout root. The constructor is
 * private, so instances come from bind, directly or through inflate. bind finds the five views in
 * order and throws on the first one absent.
 */
package com.qualeto.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;
import com.qualeto.core.ui.widget.PrimaryButton;

public final class SheetUriInfoBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PrimaryButton btnCloseSheet;

    @NonNull
    public final PrimaryButton btnCopy;

    @NonNull
    public final PrimaryButton btnShare;

    @NonNull
    public final MaterialTextView tvFileName;

    @NonNull
    public final MaterialTextView tvFileSize;

    private SheetUriInfoBinding(@NonNull ConstraintLayout rootView, @NonNull PrimaryButton btnCloseSheet, @NonNull PrimaryButton btnCopy, @NonNull PrimaryButton btnShare, @NonNull MaterialTextView tvFileName, @NonNull MaterialTextView tvFileSize) {
        this.rootView = rootView;
        this.btnCloseSheet = btnCloseSheet;
        this.btnCopy = btnCopy;
        this.btnShare = btnShare;
        this.tvFileName = tvFileName;
        this.tvFileSize = tvFileSize;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SheetUriInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SheetUriInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params during inflation; attaching by hand keeps root as
        // the sheet view. A true attachToParent with a null parent makes addView throw.
        View root = inflater.inflate(R.layout.sheet_uri_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SheetUriInfoBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.btnCloseSheet;
            // findChildViewById returns the view cast to the declared type. A view under
            // btnCloseSheet that is not a PrimaryButton throws ClassCastException here rather than
            // reaching the break.
            PrimaryButton btnCloseSheet = ViewBindings.findChildViewById(rootView, id);
            if (btnCloseSheet == null) {
                break missingId;
            }

            id = R.id.btnCopy;
            PrimaryButton btnCopy = ViewBindings.findChildViewById(rootView, id);
            if (btnCopy == null) {
                break missingId;
            }

            id = R.id.btnShare;
            PrimaryButton btnShare = ViewBindings.findChildViewById(rootView, id);
            if (btnShare == null) {
                break missingId;
            }

            id = R.id.tvFileName;
            MaterialTextView tvFileName = ViewBindings.findChildViewById(rootView, id);
            if (tvFileName == null) {
                break missingId;
            }

            // The last lookup; if it fails after the four above succeeded, id is R.id.tvFileSize
            // when the exception is built.
            id = R.id.tvFileSize;
            MaterialTextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
            if (tvFileSize == null) {
                break missingId;
            }

            // Cast and construct only after all five views were found, which is what keeps every
            // field non-null.
            return new SheetUriInfoBinding((ConstraintLayout) rootView, btnCloseSheet, btnCopy, btnShare, tvFileName, tvFileSize);
        }
        // getResourceName gives the full package:type/entry name of the failed id, which the
        // message appends.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
