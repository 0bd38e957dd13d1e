/*
 * Binds a ConstraintLayout screen holding a ViewPager2, a failed-to-load page view, a toolbar and
 * a tab layout. Either inflate overload inflates the layout and hands the root to bind. bind looks
 * up each child by id in a fixed order and builds the binding, or throws naming the first id it
 * could not find. The public constructor also allows building a binding from views found
 * elsewhere.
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
import com.qualeto.core.ui.view.FailedToLoadPageView;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.TabLayout;

public final class ExchangeRatesBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final FailedToLoadPageView failedView;

    @NonNull
    public final HiceToolbar toolbar;

    @NonNull
    public final TabLayout tabLayout;

    public ExchangeRatesBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 pager, @NonNull FailedToLoadPageView failedView, @NonNull HiceToolbar toolbar, @NonNull TabLayout tabLayout) {
        this.rootView = rootView;
        this.pager = pager;
        this.failedView = failedView;
        this.toolbar = toolbar;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExchangeRatesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExchangeRatesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false, a non-null parent still supplies layout params for the root,
        // while attaching is left to attachToParent. Passing true there with a null parent makes
        // parent.addView throw a NullPointerException.
        View root = inflater.inflate(2131558601, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExchangeRatesBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is reassigned before each lookup. When a lookup returns null and breaks out, id still
        // holds that view's id, so the exception below names exactly the missing view.
        missingId: {
            id = 2131364650;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = 2131364622;
            FailedToLoadPageView failedView = ViewBindings.findChildViewById(rootView, id);
            if (failedView == null) {
                break missingId;
            }

            id = 2131364081;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = 2131363738;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // The cast runs only after all four children were found. A root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new ExchangeRatesBinding((ConstraintLayout) rootView, pager, failedView, toolbar, tabLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
