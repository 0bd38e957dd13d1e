/*
 * Binds the wallet list screen: a ConstraintLayout root holding a current-name text view, a
 * failed-to-load page, a RecyclerView and a toolbar. inflate builds the layout from its resource,
 * can attach it to a parent, and then calls bind. bind resolves the four children in a fixed order
 * and stops at the first missing one with a NullPointerException that names its resource, so a
 * returned binding always has every field set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;
import com.qualeto.core.ui.view.FailedToLoadPageView;
import com.qualeto.core.ui.widget.HiceToolbar;

public final class ActivityWalletListBinding implements ViewBinding {

    /**
     * The layout's top view, exposed through getRoot; the other fields are all its descendants.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialTextView currentNameView;

    @NonNull
    public final FailedToLoadPageView failedView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final HiceToolbar toolbar;

    /**
     * Private, so outside code can get an instance only through inflate or bind, both of which
     * check every view first.
     */
    private ActivityWalletListBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView currentNameView, @NonNull FailedToLoadPageView failedView, @NonNull RecyclerView recyclerView, @NonNull HiceToolbar toolbar) {
        this.rootView = rootView;
        this.currentNameView = currentNameView;
        this.failedView = failedView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWalletListBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment, for callers that place the
        // root themselves, such as an activity passing getRoot to setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWalletListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is never attached here, whatever the flag; attaching is done separately below
        // so that bind always receives the inflated root itself.
        View root = inflater.inflate(R.layout.activity_wallet_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWalletListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run in declaration order: currentNameView, failedView, recyclerView, toolbar. If
        // both failedView and toolbar are missing, only failedView is reported.
        missingId: {
            id = R.id.currentNameView;
            MaterialTextView currentNameView = ViewBindings.findChildViewById(rootView, id);
            if (currentNameView == null) {
                break missingId;
            }

            id = R.id.failedView;
            FailedToLoadPageView failedView = ViewBindings.findChildViewById(rootView, id);
            if (failedView == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new ActivityWalletListBinding((ConstraintLayout) rootView, currentNameView, failedView, recyclerView, toolbar);
        }
        // The numeric id is turned into its resource name so the exception names the missing view
        // and not just a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
