/*
 * Binds the home screen, whose root is a CoordinatorLayout. inflate builds the view tree, and bind
 * resolves thirteen child views: two tab layouts, two view pagers, the app bar, a floating action
 * button, two Lottie animation views, an events view, a failure view, a suggestion selector, a
 * header and a refresh header. The binding exposes the root twice, through getRoot and as
 * parentLayout. If a lookup fails, bind throws with the first missing id's name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.qualeto.android.R;
import com.qualeto.core.ui.view.FailedToLoadView;
import com.qualeto.core.ui.widget.events.EventsView;
import com.qualeto.core.ui.widget.refresh.RefreshHeaderView;
import com.qualeto.core.ui.widget.select_suggest.SelectSuggestView;

/**
 * There are fourteen public fields, but only thirteen are looked up; parentLayout is filled from
 * the root itself.
 */
public final class FragmentHomeBinding implements ViewBinding {

    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final TabLayout accountTabs;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final FloatingActionButton btnAction;

    @NonNull
    public final EventsView eventsView;

    @NonNull
    public final FailedToLoadView failedToLoadView;

    @NonNull
    public final LottieAnimationView lottieLoading;

    @NonNull
    public final LottieAnimationView lottieProgress;

    /**
     * When built through bind, this is the same object as rootView, so changes made through either
     * reference affect one view.
     */
    @NonNull
    public final CoordinatorLayout parentLayout;

    @NonNull
    public final SelectSuggestView selectSuggestView;

    @NonNull
    public final TabLayout tabsOperations;

    @NonNull
    public final ConstraintLayout viewHeader;

    @NonNull
    public final RefreshHeaderView viewRefresh;

    @NonNull
    public final ViewPager vpAccounts;

    @NonNull
    public final ViewPager vpOperations;

    /**
     * This constructor is public and takes rootView and parentLayout as separate arguments, so
     * direct callers can pass two different views; bind always passes the root for both.
     */
    public FragmentHomeBinding(@NonNull CoordinatorLayout rootView, @NonNull TabLayout accountTabs, @NonNull AppBarLayout appBar, @NonNull FloatingActionButton btnAction, @NonNull EventsView eventsView, @NonNull FailedToLoadView failedToLoadView, @NonNull LottieAnimationView lottieLoading, @NonNull LottieAnimationView lottieProgress, @NonNull CoordinatorLayout parentLayout, @NonNull SelectSuggestView selectSuggestView, @NonNull TabLayout tabsOperations, @NonNull ConstraintLayout viewHeader, @NonNull RefreshHeaderView viewRefresh, @NonNull ViewPager vpAccounts, @NonNull ViewPager vpOperations) {
        this.rootView = rootView;
        this.accountTabs = accountTabs;
        this.appBar = appBar;
        this.btnAction = btnAction;
        this.eventsView = eventsView;
        this.failedToLoadView = failedToLoadView;
        this.lottieLoading = lottieLoading;
        this.lottieProgress = lottieProgress;
        this.parentLayout = parentLayout;
        this.selectSuggestView = selectSuggestView;
        this.tabsOperations = tabsOperations;
        this.viewHeader = viewHeader;
        this.viewRefresh = viewRefresh;
        this.vpAccounts = vpAccounts;
        this.vpOperations = vpOperations;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout attributes have no container to produce layout
        // params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false returns the inflated CoordinatorLayout itself, which bind needs as its
        // root; attaching is left to the next lines.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is updated before every lookup, so a break leaves the id that failed.
        missingId: {
            id = R.id.accountTabs;
            // The search looks below the root, not at it, which is why parentLayout is not found
            // this way. The typed assignment throws ClassCastException if the view under this id
            // is not a TabLayout.
            TabLayout accountTabs = ViewBindings.findChildViewById(rootView, id);
            if (accountTabs == null) {
                break missingId;
            }

            id = R.id.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.btnAction;
            FloatingActionButton btnAction = ViewBindings.findChildViewById(rootView, id);
            if (btnAction == null) {
                break missingId;
            }

            id = R.id.eventsView;
            EventsView eventsView = ViewBindings.findChildViewById(rootView, id);
            if (eventsView == null) {
                break missingId;
            }

            id = R.id.failedToLoadView;
            FailedToLoadView failedToLoadView = ViewBindings.findChildViewById(rootView, id);
            if (failedToLoadView == null) {
                break missingId;
            }

            // The two animation views share a class and are told apart only by their ids.
            id = R.id.lottieLoading;
            LottieAnimationView lottieLoading = ViewBindings.findChildViewById(rootView, id);
            if (lottieLoading == null) {
                break missingId;
            }

            id = R.id.lottieProgress;
            LottieAnimationView lottieProgress = ViewBindings.findChildViewById(rootView, id);
            if (lottieProgress == null) {
                break missingId;
            }

            id = R.id.selectSuggestView;
            SelectSuggestView selectSuggestView = ViewBindings.findChildViewById(rootView, id);
            if (selectSuggestView == null) {
                break missingId;
            }

            id = R.id.tabsOperations;
            TabLayout tabsOperations = ViewBindings.findChildViewById(rootView, id);
            if (tabsOperations == null) {
                break missingId;
            }

            id = R.id.viewHeader;
            ConstraintLayout viewHeader = ViewBindings.findChildViewById(rootView, id);
            if (viewHeader == null) {
                break missingId;
            }

            id = R.id.viewRefresh;
            RefreshHeaderView viewRefresh = ViewBindings.findChildViewById(rootView, id);
            if (viewRefresh == null) {
                break missingId;
            }

            id = R.id.vpAccounts;
            ViewPager vpAccounts = ViewBindings.findChildViewById(rootView, id);
            if (vpAccounts == null) {
                break missingId;
            }

            id = R.id.vpOperations;
            ViewPager vpOperations = ViewBindings.findChildViewById(rootView, id);
            if (vpOperations == null) {
                break missingId;
            }

            // The root is cast twice, once for rootView and once for parentLayout; a root that is
            // not a CoordinatorLayout throws ClassCastException here.
            return new FragmentHomeBinding((CoordinatorLayout) rootView, accountTabs, appBar, btnAction, eventsView, failedToLoadView, lottieLoading, lottieProgress, (CoordinatorLayout) rootView, selectSuggestView, tabsOperations, viewHeader, viewRefresh, vpAccounts, vpOperations);
        }
        // The resource name of the first missing view's id becomes the message; an id without a
        // resource entry makes getResourceName throw instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
