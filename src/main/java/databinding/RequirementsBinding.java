/*
 * Binds a requirements screen with a failed-to-load view, a ViewPager2 pager, a tab layout and a
 * toolbar under a ConstraintLayout root. Only bind can build an instance, as the constructor is
 * private; bind finds the four children in order and throws, naming the first missing one. The
 * inflate overloads inflate the requirements layout without attaching, add it to the parent when
 * asked, and bind the result.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.qualeto.core.ui.widget.TabLayout;
import com.qualeto.android.R;
import com.qualeto.core.ui.view.FailedToLoadPageView;
import com.qualeto.core.ui.widget.HiceToolbar;

public final class RequirementsBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Required by bind even though it is an error display, so the layout must always contain it.
     */
    @NonNull
    public final FailedToLoadPageView errorView;

    @NonNull
    public final ViewPager2 pager;

    /**
     * This TabLayout is the app's own widget class from its widget package, not the Material
     * component.
     */
    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final HiceToolbar toolbar;

    private RequirementsBinding(@NonNull ConstraintLayout rootView, @NonNull FailedToLoadPageView errorView, @NonNull ViewPager2 pager, @NonNull TabLayout tabs, @NonNull HiceToolbar toolbar) {
        this.rootView = rootView;
        this.errorView = errorView;
        this.pager = pager;
        this.tabs = tabs;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RequirementsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RequirementsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With false, only layout parameters come from parent; the root is returned unattached.
        View root = inflater.inflate(R.layout.requirements, parent, false);
        // Needs a non-null parent when true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RequirementsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Example: with the pager present and tabs missing, errorView and pager pass, id becomes
        // R.id.tabs, the null sends control past the return, and the message names tabs while
        // toolbar is never looked up.
        missingId: {
            id = R.id.errorView;
            FailedToLoadPageView errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }

            id = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = R.id.tabs;
            TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            id = R.id.toolbar;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Fails with ClassCastException if the root is not a ConstraintLayout.
            return new RequirementsBinding((ConstraintLayout) rootView, errorView, pager, tabs, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
