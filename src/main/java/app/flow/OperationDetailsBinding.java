/*
 * Builds a binding over the operation details layout by finding seventeen child views under its
 * ConstraintLayout root: a toolbar, two ItemForm items, eleven text views, two buttons and a
 * load-failure page. inflate inflates the layout and delegates to bind. bind looks up each view in
 * a fixed order and either passes them all to the private constructor or throws for the first one
 * that is absent. The constructor is private, so bind is the only way to get an instance, and
 * every instance has all seventeen views found.
 */
package app.flow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;
import com.qualeto.core.ui.view.FailedToLoadPageView;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.PrimaryButton;
import com.qualeto.core.ui.widget.SecondaryButton;
import com.qualeto.core.ui.widget.item.ItemForm;

/**
 * View binding of the operation details screen (fragment_operation_details): the header item, the
 * label/value rows the screen fills and copies, the share and repeat buttons, and the load error
 * page.
 */
public final class OperationDetailsBinding implements ViewBinding {

    /**
     * The cast root that bind was given; getRoot returns it, and every other field is a view found
     * beneath it.
     */
    private final ConstraintLayout rootView;
    public final HiceToolbar toolbar;
    public final ItemForm title;
    public final ItemForm detailsItem;
    public final MaterialTextView primaryLabel;
    public final MaterialTextView primaryValue;
    public final MaterialTextView secondaryLabel;
    public final MaterialTextView secondaryValue;
    public final MaterialTextView extraValue;
    public final MaterialTextView titleView;
    public final MaterialTextView valueView;
    public final MaterialTextView copyTitleView;
    public final MaterialTextView copyValueView;
    public final MaterialTextView primaryText;
    public final MaterialTextView secondaryText;
    public final PrimaryButton shareButton;
    public final SecondaryButton repeatButton;
    public final FailedToLoadPageView failedToLoad;

    /**
     * Only assigns fields; the null checks that guarantee non-null fields happen in bind before
     * this is called.
     */
    private OperationDetailsBinding(ConstraintLayout rootView, HiceToolbar toolbar, ItemForm title, ItemForm detailsItem,
            MaterialTextView primaryLabel, MaterialTextView primaryValue, MaterialTextView secondaryLabel,
            MaterialTextView secondaryValue, MaterialTextView extraValue, MaterialTextView titleView,
            MaterialTextView valueView, MaterialTextView copyTitleView, MaterialTextView copyValueView,
            MaterialTextView primaryText, MaterialTextView secondaryText, PrimaryButton shareButton,
            SecondaryButton repeatButton, FailedToLoadPageView failedToLoad) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.title = title;
        this.detailsItem = detailsItem;
        this.primaryLabel = primaryLabel;
        this.primaryValue = primaryValue;
        this.secondaryLabel = secondaryLabel;
        this.secondaryValue = secondaryValue;
        this.extraValue = extraValue;
        this.titleView = titleView;
        this.valueView = valueView;
        this.copyTitleView = copyTitleView;
        this.copyValueView = copyValueView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.shareButton = shareButton;
        this.repeatButton = repeatButton;
        this.failedToLoad = failedToLoad;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The only inflate form here, so callers without a parent pass null and false. When
     * attachToParent is true, parent must be non-null because addView is called on it. The
     * inflater itself never attaches, so the root is added at most once.
     */
    public static OperationDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_operation_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Expects the root of an inflated fragment_operation_details layout or an equivalent tree. The
     * root must be a ConstraintLayout and contain each of the seventeen ids; otherwise an
     * exception is thrown.
     */
    public static OperationDetailsBinding bind(View rootView) {
        int id;
        // id always holds the id of the lookup in progress, so leaving the block on any null keeps
        // the failing id for the message. Lookups after the failure are skipped: for example, a
        // missing shareButton means repeatButton and failedToLoad are never searched.
        missingId:
        {
            // When several views are missing, the order of these lookups decides which id is
            // reported: the earliest one listed.
            id = R.id.toolbar;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) break missingId;
            id = R.id.title;
            ItemForm title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) break missingId;
            id = R.id.detailsItem;
            ItemForm detailsItem = ViewBindings.findChildViewById(rootView, id);
            if (detailsItem == null) break missingId;
            id = R.id.primaryLabel;
            MaterialTextView primaryLabel = ViewBindings.findChildViewById(rootView, id);
            if (primaryLabel == null) break missingId;
            id = R.id.primaryValue;
            MaterialTextView primaryValue = ViewBindings.findChildViewById(rootView, id);
            if (primaryValue == null) break missingId;
            id = R.id.secondaryLabel;
            MaterialTextView secondaryLabel = ViewBindings.findChildViewById(rootView, id);
            if (secondaryLabel == null) break missingId;
            id = R.id.secondaryValue;
            MaterialTextView secondaryValue = ViewBindings.findChildViewById(rootView, id);
            if (secondaryValue == null) break missingId;
            id = R.id.extraValue;
            MaterialTextView extraValue = ViewBindings.findChildViewById(rootView, id);
            if (extraValue == null) break missingId;
            id = R.id.titleView;
            MaterialTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) break missingId;
            id = R.id.valueView;
            MaterialTextView valueView = ViewBindings.findChildViewById(rootView, id);
            if (valueView == null) break missingId;
            id = R.id.copyTitleView;
            MaterialTextView copyTitleView = ViewBindings.findChildViewById(rootView, id);
            if (copyTitleView == null) break missingId;
            id = R.id.copyValueView;
            MaterialTextView copyValueView = ViewBindings.findChildViewById(rootView, id);
            if (copyValueView == null) break missingId;
            id = R.id.primaryText;
            MaterialTextView primaryText = ViewBindings.findChildViewById(rootView, id);
            if (primaryText == null) break missingId;
            id = R.id.secondaryText;
            MaterialTextView secondaryText = ViewBindings.findChildViewById(rootView, id);
            if (secondaryText == null) break missingId;
            id = R.id.shareButton;
            PrimaryButton shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) break missingId;
            id = R.id.repeatButton;
            SecondaryButton repeatButton = ViewBindings.findChildViewById(rootView, id);
            if (repeatButton == null) break missingId;
            id = R.id.failedToLoad;
            FailedToLoadPageView failedToLoad = ViewBindings.findChildViewById(rootView, id);
            if (failedToLoad == null) break missingId;
            // Reached only when all seventeen lookups returned non-null. The cast throws
            // ClassCastException if the root is some other ViewGroup.
            return new OperationDetailsBinding((ConstraintLayout) rootView, toolbar, title, detailsItem, primaryLabel,
                    primaryValue, secondaryLabel, secondaryValue, extraValue, titleView, valueView, copyTitleView,
                    copyValueView, primaryText, secondaryText, shareButton, repeatButton, failedToLoad);
        }
        // getResourceName turns the integer id into its package:type/entry name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
