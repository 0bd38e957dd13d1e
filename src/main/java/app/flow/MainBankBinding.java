/*
 * Binds six child views of a layout whose root is a ConstraintLayout: a button, a content
 * container, a load-failure page, a toolbar and two text views. inflate creates the tree from an
 * integer layout id, optionally attaches it, and hands the root to bind. bind resolves every child
 * by id in a fixed order. It either returns a fully populated binding or throws, naming the first
 * id it could not find. The constructor is public, so callers may also assemble a binding from
 * views they obtained themselves, with no lookup or check.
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
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.core.ui.view.FailedToLoadPageView;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.PrimaryButton;

public final class MainBankBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PrimaryButton button;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final FailedToLoadPageView failedView;

    @NonNull
    public final HiceToolbar toolbar;

    @NonNull
    public final MaterialTextView titleView;

    @NonNull
    public final MaterialTextView subtitleView;

    public MainBankBinding(@NonNull ConstraintLayout rootView, @NonNull PrimaryButton button, @NonNull ConstraintLayout contentLayout, @NonNull FailedToLoadPageView failedView, @NonNull HiceToolbar toolbar, @NonNull MaterialTextView titleView, @NonNull MaterialTextView subtitleView) {
        this.rootView = rootView;
        this.button = button;
        this.contentLayout = contentLayout;
        this.failedView = failedView;
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainBankBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form passes a null parent and no attach. The root therefore gets no
        // layout params from a parent and stays detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainBankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(2131558637, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainBankBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is reassigned before each lookup, so when a lookup returns null and the block is
        // left, id still holds the id that failed. The message below is built from it: for
        // example, a null toolbar reports the toolbar's resource name, not the button's. Lookups
        // after the first failure are never made.
        missingId: {
            id = 2131362052;
            PrimaryButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = 2131362438;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = 2131362640;
            FailedToLoadPageView failedView = ViewBindings.findChildViewById(rootView, id);
            if (failedView == null) {
                break missingId;
            }

            id = 2131364081;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = 2131364360;
            MaterialTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = 2131364369;
            MaterialTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            // This point is reached only when all six lookups succeeded. rootView is cast here, so
            // a root that is not a ConstraintLayout throws ClassCastException.
            return new MainBankBinding((ConstraintLayout) rootView, button, contentLayout, failedView, toolbar, titleView, subtitleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
