/*
 * Binds a screen with a failed-to-load view, a floating action button, a RecyclerView and a
 * toolbar under a ConstraintLayout root. bind checks four children by integer ID and hands them to
 * the constructor. The constructor adds two more fields: fab, which it looks up itself by
 * R.id.fab, and toolbar, a second name for toolbarView.
 */
package layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.qualeto.android.R;
import com.qualeto.core.ui.view.FailedToLoadView;
import com.qualeto.core.ui.widget.HiceToolbar;

public final class PaymentOrderBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FailedToLoadView failedToLoadView;

    @NonNull
    public final FloatingActionButton button;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final HiceToolbar toolbarView;

    /**
     * Unlike the other views, fab is set in the constructor and bind does not check it. A binding
     * is therefore built whether or not the layout has a view with the fab ID.
     */
    @NonNull
    public final FloatingActionButton fab;

    /**
     * The same object as toolbarView, under a second name.
     */
    @NonNull
    public final HiceToolbar toolbar;

    public PaymentOrderBinding(@NonNull ConstraintLayout rootView, @NonNull FailedToLoadView failedToLoadView, @NonNull FloatingActionButton button, @NonNull RecyclerView recycler, @NonNull HiceToolbar toolbarView) {
        this.rootView = rootView;
        this.failedToLoadView = failedToLoadView;
        this.button = button;
        this.recycler = recycler;
        this.toolbarView = toolbarView;
        this.fab = ViewBindings.findChildViewById(rootView, R.id.fab);
        this.toolbar = toolbarView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaymentOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaymentOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Integer layout ID. When attachToParent is false, the caller must add getRoot() to a
        // container itself.
        View root = inflater.inflate(2131558661, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaymentOrderBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Checked in the order failedToLoadView, button, recycler, toolbarView; the first missing
        // one ends the block with its ID left in id.
        missingId: {
            id = 2131362640;
            FailedToLoadView failedToLoadView = ViewBindings.findChildViewById(rootView, id);
            if (failedToLoadView == null) {
                break missingId;
            }

            id = 2131363097;
            FloatingActionButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = 2131363519;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = 2131364081;
            HiceToolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }

            // The constructor also runs the fab lookup, so creating the binding does one more view
            // search beyond the four above.
            return new PaymentOrderBinding((ConstraintLayout) rootView, failedToLoadView, button, recycler, toolbarView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
