/*
 * Binds the employee screen's views. inflate builds the view tree and passes its root to bind,
 * which resolves thirteen child views in a fixed order. Among them are four text inputs, a list, a
 * logo, a selector, an expandable section, two buttons, a nested scroll view and the toolbar. If
 * every view is found, bind returns a binding holding them and the root; otherwise it throws with
 * the first missing id's resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.qualeto.android.R;
import com.qualeto.core.ui.view.ExpandableLayout;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.PrimaryButton;
import com.qualeto.core.ui.widget.TextButton;
import com.qualeto.core.ui.widget.input.HiceTextInputEditText;
import com.qualeto.core.ui.widget.item.ItemLogo;
import com.qualeto.core.ui.widget.item.ItemSelectorView;

/**
 * Holds both the root and an inner contentLayout. These are separate views, because the inner one
 * is found by searching below the root.
 */
public final class FragmentEmployeeBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ExpandableLayout expandable;

    /**
     * Four inputs share the same widget class, so bind tells them apart only by their ids.
     */
    @NonNull
    public final HiceTextInputEditText firstInput;

    @NonNull
    public final HiceTextInputEditText input;

    @NonNull
    public final TextButton linkButton;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final ItemLogo logo;

    @NonNull
    public final PrimaryButton primaryButton;

    @NonNull
    public final NestedScrollView scroll;

    @NonNull
    public final HiceTextInputEditText secondInput;

    @NonNull
    public final ItemSelectorView selector;

    @NonNull
    public final HiceTextInputEditText thirdInput;

    @NonNull
    public final HiceToolbar toolbar;

    /**
     * The constructor is private, so bind is the only way in, and each field refers to a view that
     * was actually found.
     */
    private FragmentEmployeeBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout, @NonNull ExpandableLayout expandable, @NonNull HiceTextInputEditText firstInput, @NonNull HiceTextInputEditText input, @NonNull TextButton linkButton, @NonNull RecyclerView list, @NonNull ItemLogo logo, @NonNull PrimaryButton primaryButton, @NonNull NestedScrollView scroll, @NonNull HiceTextInputEditText secondInput, @NonNull ItemSelectorView selector, @NonNull HiceTextInputEditText thirdInput, @NonNull HiceToolbar toolbar) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.expandable = expandable;
        this.firstInput = firstInput;
        this.input = input;
        this.linkButton = linkButton;
        this.list = list;
        this.logo = logo;
        this.primaryButton = primaryButton;
        this.scroll = scroll;
        this.secondInput = secondInput;
        this.selector = selector;
        this.thirdInput = thirdInput;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEmployeeBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the inflated root carries no layout params generated from a
        // container; a caller adding it elsewhere must supply them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEmployeeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps the return value equal to the inflated root that bind needs, while a
        // non-null parent still shapes its layout params.
        View root = inflater.inflate(R.layout.fragment_employee, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, and parent must then be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEmployeeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each step sets id first and then searches; a break leaves that id for the error message
        // after the block.
        missingId: {
            id = R.id.contentLayout;
            // The search covers only descendants of the root, so a root carrying this id would not
            // match.
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.expandable;
            ExpandableLayout expandable = ViewBindings.findChildViewById(rootView, id);
            if (expandable == null) {
                break missingId;
            }

            id = R.id.firstInput;
            HiceTextInputEditText firstInput = ViewBindings.findChildViewById(rootView, id);
            if (firstInput == null) {
                break missingId;
            }

            // The assignment casts to HiceTextInputEditText, so a view of another class under this
            // id throws ClassCastException.
            id = R.id.input;
            HiceTextInputEditText input = ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }

            id = R.id.linkButton;
            TextButton linkButton = ViewBindings.findChildViewById(rootView, id);
            if (linkButton == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.logo;
            ItemLogo logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.primaryButton;
            PrimaryButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = R.id.scroll;
            NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
            if (scroll == null) {
                break missingId;
            }

            id = R.id.secondInput;
            HiceTextInputEditText secondInput = ViewBindings.findChildViewById(rootView, id);
            if (secondInput == null) {
                break missingId;
            }

            id = R.id.selector;
            ItemSelectorView selector = ViewBindings.findChildViewById(rootView, id);
            if (selector == null) {
                break missingId;
            }

            id = R.id.thirdInput;
            HiceTextInputEditText thirdInput = ViewBindings.findChildViewById(rootView, id);
            if (thirdInput == null) {
                break missingId;
            }

            id = R.id.toolbar;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // All thirteen lookups passed; the cast still needs the root itself to be a
            // ConstraintLayout.
            return new FragmentEmployeeBinding((ConstraintLayout) rootView, contentLayout, expandable, firstInput, input, linkButton, list, logo, primaryButton, scroll, secondInput, selector, thirdInput, toolbar);
        }
        // getResourceName converts the numeric id into a readable resource name; an id with no
        // resource entry would make this call throw instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
