/*
 * Binds a screen layout made of an icon button, a failure view, a divider, a recycler list, a
 * scroll view, a toolbar and a message text. inflate creates the tree from a layout resource
 * number and passes its root to bind. bind resolves each view by ID in sequence and stops at the
 * first one that is missing. It then either returns a binding that holds all seven references or
 * throws an exception naming the missing view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.core.ui.view.FailedToLoadView;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.IconButton;
import com.qualeto.core.ui.widget.item.ItemDivider;

public final class ScreenBinding implements ViewBinding {

    /**
     * Typed as ConstraintLayout, which bind assumes about the root when it casts.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final IconButton button;

    @NonNull
    public final FailedToLoadView failedToLoadView;

    @NonNull
    public final ItemDivider divider;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final HiceToolbar toolbar;

    @NonNull
    public final MaterialTextView messageView;

    /**
     * Public, so callers can build a binding from their own views and skip the lookups.
     */
    public ScreenBinding(@NonNull ConstraintLayout rootView, @NonNull IconButton button, @NonNull FailedToLoadView failedToLoadView, @NonNull ItemDivider divider, @NonNull RecyclerView recyclerView, @NonNull ScrollView scrollView, @NonNull HiceToolbar toolbar, @NonNull MaterialTextView messageView) {
        this.rootView = rootView;
        this.button = button;
        this.failedToLoadView = failedToLoadView;
        this.divider = divider;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.messageView = messageView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Leaves the inflated root detached and without parent layout params.
     */
    @NonNull
    public static ScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is given as a raw resource number instead of an R.layout constant. Its root
        // must be a ConstraintLayout that contains every view bind looks for.
        View root = inflater.inflate(2131558543, parent, false);
        // A null parent combined with attachToParent true fails in addView with a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScreenBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // The IconButton is checked first, so if the whole tree is empty or wrong, the error
            // names this button.
            id = 2131362060;
            IconButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            // This ID is also used for the failure views of other bindings, but here it must
            // resolve to a FailedToLoadView. A view of another class under this ID fails the cast.
            id = 2131362640;
            FailedToLoadView failedToLoadView = ViewBindings.findChildViewById(rootView, id);
            if (failedToLoadView == null) {
                break missingId;
            }

            id = 2131362942;
            ItemDivider divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = 2131363545;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = 2131363579;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // This uses the same toolbar ID as the other bindings that look up a toolbar.
            id = 2131364081;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = 2131364256;
            MaterialTextView messageView = ViewBindings.findChildViewById(rootView, id);
            if (messageView == null) {
                break missingId;
            }

            // Throws a ClassCastException if the root is not a ConstraintLayout.
            return new ScreenBinding((ConstraintLayout) rootView, button, failedToLoadView, divider, recyclerView, scrollView, toolbar, messageView);
        }
        // id holds the ID that failed, because the labeled break leaves it unchanged.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
