/*
 * Holds typed references to the ten views of a screen layout with a ConstraintLayout root. The
 * screen has a confirm button, an error page view, two constraint Groups, a payment item view, two
 * ItemForm fields, a NestedScrollView, a toolbar and a title text. Either inflate overload leads
 * into bind. bind resolves the children one by one in field order, so a missing view is reported
 * by the first ID in that order that is absent. The binding only stores references; it sets no
 * text, visibility or listeners itself.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.core.ui.view.FailedToLoadPageView;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.PrimaryButton;
import com.qualeto.core.ui.widget.foreign_exchange_transactions.IncomeCurPaymentItemView;
import com.qualeto.core.ui.widget.item.ItemForm;

public final class SigningOrderBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PrimaryButton confirmButton;

    @NonNull
    public final FailedToLoadPageView errorLayout;

    /**
     * A ConstraintLayout Group is itself a child view with an ID, so it is found and held like the
     * other fields.
     */
    @NonNull
    public final Group rateGroup;

    @NonNull
    public final Group emptyGroup;

    @NonNull
    public final IncomeCurPaymentItemView paymentItem;

    @NonNull
    public final ItemForm detailsForm;

    @NonNull
    public final ItemForm rateForm;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final HiceToolbar toolbar;

    @NonNull
    public final MaterialTextView titleText;

    /**
     * Public and unchecked: passing views directly skips the ID lookups that bind performs.
     */
    public SigningOrderBinding(@NonNull ConstraintLayout rootView, @NonNull PrimaryButton confirmButton, @NonNull FailedToLoadPageView errorLayout, @NonNull Group rateGroup, @NonNull Group emptyGroup, @NonNull IncomeCurPaymentItemView paymentItem, @NonNull ItemForm detailsForm, @NonNull ItemForm rateForm, @NonNull NestedScrollView scrollView, @NonNull HiceToolbar toolbar, @NonNull MaterialTextView titleText) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.errorLayout = errorLayout;
        this.rateGroup = rateGroup;
        this.emptyGroup = emptyGroup;
        this.paymentItem = paymentItem;
        this.detailsForm = detailsForm;
        this.rateForm = rateForm;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SigningOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SigningOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout ID is inflated with attachToRoot false, so the returned root is the layout's
        // own ConstraintLayout whether or not a parent is given.
        View root = inflater.inflate(2131558611, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SigningOrderBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Ten lookups share one exit. If, say, rateGroup and emptyGroup were both absent, only
        // rateGroup's name would appear, because its lookup runs first.
        missingId: {
            // Same ID as the button field in SuccessPromoCodeBinding.
            id = 2131362008;
            PrimaryButton confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            // StatementsBinding looks up this same ID for its retryLayout, but there the view is
            // typed as FailedToLoadView rather than FailedToLoadPageView.
            id = 2131362640;
            FailedToLoadPageView errorLayout = ViewBindings.findChildViewById(rootView, id);
            if (errorLayout == null) {
                break missingId;
            }

            id = 2131362721;
            Group rateGroup = ViewBindings.findChildViewById(rootView, id);
            if (rateGroup == null) {
                break missingId;
            }

            id = 2131362726;
            Group emptyGroup = ViewBindings.findChildViewById(rootView, id);
            if (emptyGroup == null) {
                break missingId;
            }

            id = 2131362885;
            IncomeCurPaymentItemView paymentItem = ViewBindings.findChildViewById(rootView, id);
            if (paymentItem == null) {
                break missingId;
            }

            // detailsForm and rateForm are both ItemForm. Only their separate IDs tell them apart,
            // so swapping the IDs in the layout would swap the fields without any error.
            id = 2131362959;
            ItemForm detailsForm = ViewBindings.findChildViewById(rootView, id);
            if (detailsForm == null) {
                break missingId;
            }

            id = 2131362982;
            ItemForm rateForm = ViewBindings.findChildViewById(rootView, id);
            if (rateForm == null) {
                break missingId;
            }

            // The scroll container is typed NestedScrollView here, while SumBinding uses a plain
            // android.widget.ScrollView for its field of the same name.
            id = 2131363262;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = 2131364081;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = 2131364362;
            MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root is cast, not looked up, so a root of another type throws ClassCastException
            // after all ten lookups succeed.
            return new SigningOrderBinding((ConstraintLayout) rootView, confirmButton, errorLayout, rateGroup, emptyGroup, paymentItem, detailsForm, rateForm, scrollView, toolbar, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
