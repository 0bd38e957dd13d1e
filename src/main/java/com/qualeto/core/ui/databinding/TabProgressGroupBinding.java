/*
 * Binds the tab_progress_group layout: a ConstraintLayout root with ten required children. They
 * cover the tab strip and pager, the button bar with next and done buttons, a divider, a
 * FailedToLoadView, a progress bar, and a message block with its text. bind resolves them one by
 * one and returns a binding only when all ten exist; otherwise it throws, naming the first missing
 * id. The inflate overloads only create the tree and delegate to bind.
 */
package com.qualeto.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;
import com.qualeto.core.ui.widget.ButtonBar;
import com.qualeto.core.ui.widget.PrimaryButton;
import com.qualeto.core.ui.view.FailedToLoadView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class TabProgressGroupBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialTextView btnNext;

    @NonNull
    public final ButtonBar buttonBar;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * Typed only as View, so any widget with this id is accepted.
     */
    @NonNull
    public final View viewDivider;

    @NonNull
    public final ViewPager2 viewPager;

    // The SBP Global payment form's Done button, failed-to-load view, progress and message block.
    @NonNull
    public final PrimaryButton btnDone;

    @NonNull
    public final FailedToLoadView failedToLoad;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final LinearLayout layoutMessage;

    @NonNull
    public final TextView txtMessage;

    /**
     * Each argument is stored as given. bind is the only caller, and it passes only views it has
     * found, so every field is non-null once construction completes.
     */
    private TabProgressGroupBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView btnNext,
            @NonNull ButtonBar buttonBar, @NonNull TabLayout tabLayout, @NonNull View viewDivider,
            @NonNull ViewPager2 viewPager, @NonNull PrimaryButton btnDone, @NonNull FailedToLoadView failedToLoad,
            @NonNull ProgressBar progressBar, @NonNull LinearLayout layoutMessage, @NonNull TextView txtMessage) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.buttonBar = buttonBar;
        this.tabLayout = tabLayout;
        this.viewDivider = viewDivider;
        this.viewPager = viewPager;
        this.btnDone = btnDone;
        this.failedToLoad = failedToLoad;
        this.progressBar = progressBar;
        this.layoutMessage = layoutMessage;
        this.txtMessage = txtMessage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabProgressGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabProgressGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attach false and added by hand, so one path serves both cases. parent may
        // be null only when attachToParent is false.
        View root = inflater.inflate(R.layout.tab_progress_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabProgressGroupBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The labelled block lets any failed lookup jump straight to the error path below, with id
        // still set to the missing view. Lookups follow the constructor's parameter order, so an
        // error always names the earliest missing view in that order.
        missingId: {
            id = R.id.btnNext;
            MaterialTextView btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.buttonBar;
            ButtonBar buttonBar = ViewBindings.findChildViewById(rootView, id);
            if (buttonBar == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.viewDivider;
            View viewDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.btnDone;
            PrimaryButton btnDone = ViewBindings.findChildViewById(rootView, id);
            if (btnDone == null) {
                break missingId;
            }

            id = R.id.failedToLoad;
            FailedToLoadView failedToLoad = ViewBindings.findChildViewById(rootView, id);
            if (failedToLoad == null) {
                break missingId;
            }

            id = R.id.progressBar;
            // findChildViewById searches the root's child views for the id. A view with this id
            // but of another class would fail on this assignment's cast rather than be reported as
            // missing.
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.layoutMessage;
            LinearLayout layoutMessage = ViewBindings.findChildViewById(rootView, id);
            if (layoutMessage == null) {
                break missingId;
            }

            id = R.id.txtMessage;
            TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
            if (txtMessage == null) {
                break missingId;
            }

            return new TabProgressGroupBinding((ConstraintLayout) rootView, btnNext, buttonBar, tabLayout,
                    viewDivider, viewPager, btnDone, failedToLoad, progressBar, layoutMessage, txtMessage);
        }
        // Example: a layout with everything except txtMessage passes nine checks and reaches here
        // with id equal to R.id.txtMessage. The message then ends in the full resource name, of
        // the form package:id/txtMessage.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
