/*
 * Binds the tab layout's loading animation and TabLayout under a ConstraintLayout root. The
 * inflate overloads build the tree and hand it to bind. bind resolves loader_tabs and then tabs,
 * and throws NullPointerException naming the first ID that is not found.
 */
package app.binding.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.qualeto.android.R;

public final class TabBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound to the view with ID loader_tabs, not to an ID named loader.
     */
    @NonNull
    public final LottieAnimationView loader;

    @NonNull
    public final TabLayout tabs;

    public TabBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView loader, @NonNull TabLayout tabs) {
        this.rootView = rootView;
        this.loader = loader;
        this.tabs = tabs;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params; addView does the attaching afterwards and fails
        // with NullPointerException if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // Order matters for the error: if both views are missing, only loader_tabs is
            // reported.
            id = R.id.loader_tabs;
            LottieAnimationView loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }

            id = R.id.tabs;
            TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new TabBinding((ConstraintLayout) rootView, loader, tabs);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
