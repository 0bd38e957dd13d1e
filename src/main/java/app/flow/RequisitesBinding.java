/*
 * Binds a layout with a ConstraintLayout root to typed fields: a floating share button, a content
 * layout, a RecyclerView, a NestedScrollView, a toolbar and a text view, plus editText and
 * inputLayout. bind resolves the six required children in order and throws on the first one
 * missing. The constructor then looks up editText and inputLayout itself, so those two are set
 * whether the binding comes from bind or from direct construction.
 */
package app.flow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;
import com.qualeto.core.ui.widget.HiceToolbar;

public final class RequisitesBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FloatingActionButton shareButton;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final HiceToolbar toolbar;

    @NonNull
    public final MaterialTextView requisitesText;

    /**
     * Set in the constructor by looking up R.id.editText under the root, not taken as an argument.
     */
    @NonNull
    public final TextView editText;

    /**
     * Likewise found in the constructor, from R.id.inputLayout.
     */
    @NonNull
    public final MaterialTextView inputLayout;

    /**
     * Public, so callers may build the binding from views they already hold; the two extra views
     * are still found from rootView.
     */
    public RequisitesBinding(@NonNull ConstraintLayout rootView, @NonNull FloatingActionButton shareButton, @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView recyclerView, @NonNull NestedScrollView scrollView, @NonNull HiceToolbar toolbar, @NonNull MaterialTextView requisitesText) {
        this.rootView = rootView;
        this.shareButton = shareButton;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.requisitesText = requisitesText;
        // findChildViewById searches the root's descendants for the ID, so these lookups need
        // rootView to be the view whose children carry the IDs. Because they read only rootView,
        // their position after the assignments above does not matter.
        this.editText = ViewBindings.findChildViewById(rootView, R.id.editText);
        this.inputLayout = ViewBindings.findChildViewById(rootView, R.id.inputLayout);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RequisitesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RequisitesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(2131558566, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RequisitesBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // Six lookups run in this order. For example, with shareButton and contentLayout
            // present but recyclerView absent, the break fires with id set to the RecyclerView's
            // ID and the message names that resource.
            id = 2131362113;
            FloatingActionButton shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }

            id = 2131362438;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = 2131363547;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = 2131363579;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = 2131364081;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = 2131364232;
            MaterialTextView requisitesText = ViewBindings.findChildViewById(rootView, id);
            if (requisitesText == null) {
                break missingId;
            }

            // editText and inputLayout are not passed here; the constructor finds them.
            return new RequisitesBinding((ConstraintLayout) rootView, shareButton, contentLayout, recyclerView, scrollView, toolbar, requisitesText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
