/*
 * Binds a fragment layout that is named by a numeric layout resource. Its views sit under a
 * ConstraintLayout root, and bind finds them by numeric id in a fixed order. bind requires
 * fourteen children and throws an exception naming the first missing one. It then calls the public
 * constructor, which keeps those fourteen and resolves five more by R.id names, which bind's check
 * does not cover. inflate creates the tree, may add it to a parent and always finishes through
 * bind, so both entry points end in the same lookups.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.ErrorRetryLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;
import com.qualeto.core.ui.view.ExpandableLayout;
import com.qualeto.core.ui.view.FailedToLoadPageView;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.IconButton;
import com.qualeto.core.ui.widget.input.MaskTextInputLayout;
import com.qualeto.core.ui.widget.input.HiceTextInputEditText;
import com.qualeto.core.ui.widget.item.ItemForm;
import com.qualeto.core.ui.widget.refresh.RefreshHeaderView;

public final class UfkFragmentBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final IconButton button;

    @NonNull
    public final IconButton button1;

    @NonNull
    public final ExpandableLayout layout;

    @NonNull
    public final ExpandableLayout layout1;

    @NonNull
    public final FailedToLoadPageView failedToLoad;

    @NonNull
    public final Group group;

    @NonNull
    public final ImageView arrow;

    @NonNull
    public final ImageView arrow1;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final HiceToolbar toolbar;

    @NonNull
    public final MaterialTextView firstText;

    @NonNull
    public final MaterialTextView secondText;

    @NonNull
    public final RefreshHeaderView refreshHeader;

    @NonNull
    public final HiceTextInputEditText accountInput;

    @NonNull
    public final MaskTextInputLayout accountInputLayout;

    @NonNull
    public final MaskTextInputLayout accountNumberLayout;

    @NonNull
    public final ErrorRetryLayout tabProgress;

    @NonNull
    public final ItemForm treasuryForm;

    /**
     * Public, so a caller holding the fourteen views can build a binding without bind. The five
     * remaining fields are still found under the rootView passed here.
     */
    public UfkFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull IconButton button, @NonNull IconButton button1, @NonNull ExpandableLayout layout, @NonNull ExpandableLayout layout1, @NonNull FailedToLoadPageView failedToLoad, @NonNull Group group, @NonNull ImageView arrow, @NonNull ImageView arrow1, @NonNull NestedScrollView scrollView, @NonNull RecyclerView recyclerView, @NonNull HiceToolbar toolbar, @NonNull MaterialTextView firstText, @NonNull MaterialTextView secondText, @NonNull RefreshHeaderView refreshHeader) {
        this.rootView = rootView;
        this.button = button;
        this.button1 = button1;
        this.layout = layout;
        this.layout1 = layout1;
        this.failedToLoad = failedToLoad;
        this.group = group;
        this.arrow = arrow;
        this.arrow1 = arrow1;
        this.scrollView = scrollView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.firstText = firstText;
        this.secondText = secondText;
        this.refreshHeader = refreshHeader;
        // These five lookups search the tree of the given rootView, not the views passed as
        // arguments. A caller building the binding directly gets them from whatever root it
        // supplies.
        this.accountInput = ViewBindings.findChildViewById(rootView, R.id.accountInput);
        this.accountInputLayout = ViewBindings.findChildViewById(rootView, R.id.accountInputLayout);
        this.accountNumberLayout = ViewBindings.findChildViewById(rootView, R.id.accountNumberLayout);
        this.tabProgress = ViewBindings.findChildViewById(rootView, R.id.tabProgress);
        this.treasuryForm = ViewBindings.findChildViewById(rootView, R.id.treasuryForm);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UfkFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attaching; the returned root
        // has no parent until the caller adds getRoot().
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UfkFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is named by a numeric resource id. It is inflated detached, and parent only
        // supplies layout params here.
        View root = inflater.inflate(2131558726, parent, false);
        if (attachToParent) {
            // Only when asked to attach; a null parent at this point throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UfkFragmentBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each numeric id is stored in id just before its lookup, so a break leaves id at the view
        // that was missing. For example, if every view but the refresh header is found, the last
        // assignment made id 2131364637, and the message names that resource.
        missingId: {
            id = 2131362042;
            IconButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = 2131362122;
            IconButton button1 = ViewBindings.findChildViewById(rootView, id);
            if (button1 == null) {
                break missingId;
            }

            id = 2131362631;
            ExpandableLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = 2131362632;
            ExpandableLayout layout1 = ViewBindings.findChildViewById(rootView, id);
            if (layout1 == null) {
                break missingId;
            }

            id = 2131362640;
            FailedToLoadPageView failedToLoad = ViewBindings.findChildViewById(rootView, id);
            if (failedToLoad == null) {
                break missingId;
            }

            id = 2131362725;
            // The Group must be present like any other child; if it is absent, bind throws even
            // though every visible view was found.
            Group group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }

            id = 2131362999;
            ImageView arrow = ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }

            id = 2131363000;
            ImageView arrow1 = ViewBindings.findChildViewById(rootView, id);
            if (arrow1 == null) {
                break missingId;
            }

            id = 2131363262;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = 2131363533;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = 2131364081;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = 2131364558;
            MaterialTextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = 2131364564;
            MaterialTextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = 2131364637;
            RefreshHeaderView refreshHeader = ViewBindings.findChildViewById(rootView, id);
            if (refreshHeader == null) {
                break missingId;
            }

            // Runs only after all fourteen lookups succeed. The cast requires the root to be a
            // ConstraintLayout, and the constructor then makes its five further lookups on that
            // same root.
            return new UfkFragmentBinding((ConstraintLayout) rootView, button, button1, layout, layout1, failedToLoad, group, arrow, arrow1, scrollView, recyclerView, toolbar, firstText, secondText, refreshHeader);
        }
        // Only a break reaches this point. getResourceName turns the last id tried into its
        // package:type/entry name, which is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
