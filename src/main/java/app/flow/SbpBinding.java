/*
 * Gives typed access to the sbp layout: a ConstraintLayout root containing an action view, an
 * ItemList content view, an icon, a loader text, a loading view and a send button. inflate
 * produces the root and hands it to bind, which finds the six children one by one and builds the
 * binding only when every lookup succeeds. The first missing child ends the search with an
 * exception naming it.
 */
package app.flow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;
import com.qualeto.core.ui.widget.item.ItemList;

public final class SbpBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as plain View, so callers get only base View methods without a cast.
     */
    @NonNull
    public final View actionView;

    @NonNull
    public final ItemList contentView;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final MaterialTextView loaderView;

    /**
     * Also a plain View, held apart from loaderView, which is a text view.
     */
    @NonNull
    public final View loadingView;

    @NonNull
    public final AppCompatImageView sendButton;

    private SbpBinding(@NonNull ConstraintLayout rootView, @NonNull View actionView, @NonNull ItemList contentView, @NonNull AppCompatImageView iconView, @NonNull MaterialTextView loaderView, @NonNull View loadingView, @NonNull AppCompatImageView sendButton) {
        this.rootView = rootView;
        this.actionView = actionView;
        this.contentView = contentView;
        this.iconView = iconView;
        this.loaderView = loaderView;
        this.loadingView = loadingView;
        this.sendButton = sendButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SbpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SbpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so the returned view is the layout root rather than the parent.
        // With attachToParent true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.sbp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SbpBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The labelled block lets each failed lookup jump straight to the single error path below,
        // carrying the failing ID in id.
        missingId: {
            id = R.id.actionView;
            View actionView = ViewBindings.findChildViewById(rootView, id);
            if (actionView == null) {
                break missingId;
            }

            id = R.id.contentView;
            ItemList contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.iconView;
            AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.loaderView;
            MaterialTextView loaderView = ViewBindings.findChildViewById(rootView, id);
            if (loaderView == null) {
                break missingId;
            }

            // If only loadingView is absent, the first four views are found and id becomes
            // R.id.loadingView. The thrown message then names that resource, even though the
            // earlier views were already resolved.
            id = R.id.loadingView;
            View loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.sendButton;
            AppCompatImageView sendButton = ViewBindings.findChildViewById(rootView, id);
            if (sendButton == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root; otherwise ClassCastException is thrown
            // instead of a missing-view error.
            return new SbpBinding((ConstraintLayout) rootView, actionView, contentView, iconView, loaderView, loadingView, sendButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
