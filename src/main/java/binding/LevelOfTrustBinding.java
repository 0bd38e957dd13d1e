/*
 * Holds typed references to the views of the level_of_trust layout: a toolbar, a refresh header, a
 * RecyclerView, an error-retry layout and a plain View whose id is inflate. Both inflate overloads
 * build the view tree and hand its root to bind. bind looks up each required child by id and
 * either returns a binding with all five set or throws. Once built, the binding only keeps these
 * references and does no work on the views.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.ErrorRetryLayout;
import com.qualeto.android.R;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.refresh.RefreshHeaderView;

public final class LevelOfTrustBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ErrorRetryLayout errorRetry;

    /**
     * A plain View found by the id inflate. It shares its name with the static inflate methods,
     * which Java allows because one is a field and the others are methods.
     */
    @NonNull
    public final View inflate;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RefreshHeaderView refreshHeader;

    @NonNull
    public final HiceToolbar toolbar;

    /**
     * The constructor is private, so an instance comes only from bind, after every child has been
     * found.
     */
    private LevelOfTrustBinding(@NonNull ConstraintLayout rootView, @NonNull ErrorRetryLayout errorRetry, @NonNull View inflate, @NonNull RecyclerView recyclerView, @NonNull RefreshHeaderView refreshHeader, @NonNull HiceToolbar toolbar) {
        this.rootView = rootView;
        this.errorRetry = errorRetry;
        this.inflate = inflate;
        this.recyclerView = recyclerView;
        this.refreshHeader = refreshHeader;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LevelOfTrustBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LevelOfTrustBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater gets false, so the root takes layout parameters from parent but is not
        // attached yet. The next step attaches it only when asked, and a true flag with a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.level_of_trust, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LevelOfTrustBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // Each id is stored in id before its lookup, so when a lookup returns null and the
            // block is left, id still holds the id that was missing.
            id = R.id.errorRetry;
            ErrorRetryLayout errorRetry = ViewBindings.findChildViewById(rootView, id);
            if (errorRetry == null) {
                break missingId;
            }

            id = R.id.inflate;
            View inflate = ViewBindings.findChildViewById(rootView, id);
            if (inflate == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refreshHeader;
            RefreshHeaderView refreshHeader = ViewBindings.findChildViewById(rootView, id);
            if (refreshHeader == null) {
                break missingId;
            }

            id = R.id.toolbar;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException here.
            return new LevelOfTrustBinding((ConstraintLayout) rootView, errorRetry, inflate, recyclerView, refreshHeader, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
