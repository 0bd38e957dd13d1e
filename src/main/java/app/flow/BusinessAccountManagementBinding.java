/*
 * Holds typed references to the views of one inflated layout: a ConstraintLayout root plus eight
 * children (an IconButton, an image, two ItemList rows, a ScrollView, a HiceToolbar, a
 * GlitchTextView and a MaterialTextView). Both inflate overloads build the view tree from a layout
 * resource and hand its root to bind. bind can also be called on a tree that is already inflated.
 * bind looks up each child by numeric id in ascending order and stops at the first one it cannot
 * find. An instance returned by bind therefore has every field set to a view that was found.
 */
package app.flow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.core.ui.widget.GlitchTextView;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.IconButton;
import com.qualeto.core.ui.widget.item.ItemList;

public final class BusinessAccountManagementBinding implements ViewBinding {

    /**
     * Kept private and exposed only through getRoot, which the ViewBinding interface requires.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final IconButton buttonClose;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final ItemList rowRequisites;

    @NonNull
    public final ItemList rowAccountCount;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final HiceToolbar toolbar;

    @NonNull
    public final GlitchTextView tvSaldo;

    @NonNull
    public final MaterialTextView tvTitle;

    /**
     * Only stores its arguments and does no lookup or null check, so the views are guaranteed to
     * exist only when the instance comes from bind.
     */
    public BusinessAccountManagementBinding(@NonNull ConstraintLayout rootView, @NonNull IconButton buttonClose, @NonNull AppCompatImageView image, @NonNull ItemList rowRequisites, @NonNull ItemList rowAccountCount, @NonNull ScrollView scrollView, @NonNull HiceToolbar toolbar, @NonNull GlitchTextView tvSaldo, @NonNull MaterialTextView tvTitle) {
        this.rootView = rootView;
        this.buttonClose = buttonClose;
        this.image = image;
        this.rowRequisites = rowRequisites;
        this.rowAccountCount = rowAccountCount;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.tvSaldo = tvSaldo;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BusinessAccountManagementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BusinessAccountManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the parent supply layout params while
        // LayoutInflater returns the inflated root itself rather than the parent. bind needs that
        // root to search its children.
        View root = inflater.inflate(2131558547, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws. The one-argument
        // inflate passes null and false, so it never reaches this branch.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BusinessAccountManagementBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // A failed lookup breaks out of the labeled block with id still holding the id that
        // failed. For example, if the view with id 2131363043 is absent, the first lookup
        // succeeds, id is overwritten to 2131363043, and the break skips the six later lookups and
        // the constructor. The exception then names that id's resource entry.
        missingId: {
            id = 2131362002;
            IconButton buttonClose = ViewBindings.findChildViewById(rootView, id);
            if (buttonClose == null) {
                break missingId;
            }

            id = 2131363043;
            AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = 2131363305;
            ItemList rowRequisites = ViewBindings.findChildViewById(rootView, id);
            if (rowRequisites == null) {
                break missingId;
            }

            id = 2131363316;
            ItemList rowAccountCount = ViewBindings.findChildViewById(rootView, id);
            if (rowAccountCount == null) {
                break missingId;
            }

            id = 2131363579;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = 2131364081;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = 2131364129;
            GlitchTextView tvSaldo = ViewBindings.findChildViewById(rootView, id);
            if (tvSaldo == null) {
                break missingId;
            }

            id = 2131364381;
            MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout. Any other root type
            // throws ClassCastException here, after all eight lookups have succeeded.
            return new BusinessAccountManagementBinding((ConstraintLayout) rootView, buttonClose, image, rowRequisites, rowAccountCount, scrollView, toolbar, tvSaldo, tvTitle);
        }
        // getResourceName turns the numeric id into its "package:type/entry" form for the message.
        // It throws Resources.NotFoundException instead if the id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
