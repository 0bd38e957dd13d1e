/*
 * Binds the fragment_sending layout, exposing eighteen child views under a ConstraintLayout root:
 * a retry page view, five ItemList rows, a ScrollView, an AccountListItem and ten
 * MaterialTextViews for amount, commission, limit, fee and detail texts. inflate builds the tree,
 * and bind resolves each child by id in declaration order before calling the constructor, or
 * throws at the first one that is absent. The constructor is public and stores its arguments
 * without checks, so an instance built directly skips the lookups.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;
import com.qualeto.core.ui.view.FailedToLoadPageView;
import com.qualeto.core.ui.widget.item.AccountListItem;
import com.qualeto.core.ui.widget.item.ItemList;

public final class SendingScreenBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The field is named retryLayout but its id is retry_layout, so search the layout by the id.
     */
    @NonNull
    public final FailedToLoadPageView retryLayout;

    /**
     * errorItem, header, detailsHeader, cardTitle and amountItem all have the ItemList type, so
     * the compiler cannot catch them being passed in the wrong constructor slot.
     */
    @NonNull
    public final ItemList errorItem;

    @NonNull
    public final ItemList header;

    @NonNull
    public final ItemList detailsHeader;

    @NonNull
    public final ItemList cardTitle;

    @NonNull
    public final ItemList amountItem;

    @NonNull
    public final ScrollView scrollView;

    /**
     * The only AccountListItem here; it is resolved by the account_item id like the other
     * children.
     */
    @NonNull
    public final AccountListItem accountItem;

    /**
     * The ten text views from feeText to detailsText are all MaterialTextView. Like the ItemList
     * fields, they are told apart only by their position in the constructor call.
     */
    @NonNull
    public final MaterialTextView feeText;

    @NonNull
    public final MaterialTextView amountLabel;

    @NonNull
    public final MaterialTextView amountValue;

    @NonNull
    public final MaterialTextView limitText;

    @NonNull
    public final MaterialTextView commissionLabel;

    @NonNull
    public final MaterialTextView commissionValue;

    @NonNull
    public final MaterialTextView limitLabel;

    @NonNull
    public final MaterialTextView limitValue;

    @NonNull
    public final MaterialTextView detailsLabel;

    @NonNull
    public final MaterialTextView detailsText;

    /**
     * Stores references as given with no null check. The NonNull annotations are read by tools but
     * are not enforced at runtime.
     */
    public SendingScreenBinding(@NonNull ConstraintLayout rootView, @NonNull FailedToLoadPageView retryLayout, @NonNull ItemList errorItem, @NonNull ItemList header, @NonNull ItemList detailsHeader, @NonNull ItemList cardTitle, @NonNull ItemList amountItem, @NonNull ScrollView scrollView, @NonNull AccountListItem accountItem, @NonNull MaterialTextView feeText, @NonNull MaterialTextView amountLabel, @NonNull MaterialTextView amountValue, @NonNull MaterialTextView limitText, @NonNull MaterialTextView commissionLabel, @NonNull MaterialTextView commissionValue, @NonNull MaterialTextView limitLabel, @NonNull MaterialTextView limitValue, @NonNull MaterialTextView detailsLabel, @NonNull MaterialTextView detailsText) {
        this.rootView = rootView;
        this.retryLayout = retryLayout;
        this.errorItem = errorItem;
        this.header = header;
        this.detailsHeader = detailsHeader;
        this.cardTitle = cardTitle;
        this.amountItem = amountItem;
        this.scrollView = scrollView;
        this.accountItem = accountItem;
        this.feeText = feeText;
        this.amountLabel = amountLabel;
        this.amountValue = amountValue;
        this.limitText = limitText;
        this.commissionLabel = commissionLabel;
        this.commissionValue = commissionValue;
        this.limitLabel = limitLabel;
        this.limitValue = limitValue;
        this.detailsLabel = detailsLabel;
        this.detailsText = detailsText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SendingScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is inflated detached, and its own layout attributes have no parent
        // to resolve against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SendingScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root takes layout parameters from parent but is not attached here. Attachment
        // follows only for a true flag, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_sending, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SendingScreenBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // First of eighteen lookups checked in turn. When several views are missing, only the
            // earliest in this order is reported: retry_layout if it is absent, then error_item,
            // and so on down the list.
            id = R.id.retry_layout;
            FailedToLoadPageView retryLayout = ViewBindings.findChildViewById(rootView, id);
            if (retryLayout == null) {
                break missingId;
            }

            id = R.id.error_item;
            ItemList errorItem = ViewBindings.findChildViewById(rootView, id);
            if (errorItem == null) {
                break missingId;
            }

            id = R.id.header;
            ItemList header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.details_header;
            ItemList detailsHeader = ViewBindings.findChildViewById(rootView, id);
            if (detailsHeader == null) {
                break missingId;
            }

            id = R.id.card_title;
            ItemList cardTitle = ViewBindings.findChildViewById(rootView, id);
            if (cardTitle == null) {
                break missingId;
            }

            id = R.id.amount_item;
            ItemList amountItem = ViewBindings.findChildViewById(rootView, id);
            if (amountItem == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            // The ScrollView is found below the root, not as the root, because the lookup searches
            // the root's descendants.
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.account_item;
            AccountListItem accountItem = ViewBindings.findChildViewById(rootView, id);
            if (accountItem == null) {
                break missingId;
            }

            id = R.id.fee_text;
            MaterialTextView feeText = ViewBindings.findChildViewById(rootView, id);
            if (feeText == null) {
                break missingId;
            }

            id = R.id.amount_label;
            MaterialTextView amountLabel = ViewBindings.findChildViewById(rootView, id);
            if (amountLabel == null) {
                break missingId;
            }

            id = R.id.amount_value;
            MaterialTextView amountValue = ViewBindings.findChildViewById(rootView, id);
            if (amountValue == null) {
                break missingId;
            }

            id = R.id.limit_text;
            MaterialTextView limitText = ViewBindings.findChildViewById(rootView, id);
            if (limitText == null) {
                break missingId;
            }

            id = R.id.commission_label;
            MaterialTextView commissionLabel = ViewBindings.findChildViewById(rootView, id);
            if (commissionLabel == null) {
                break missingId;
            }

            id = R.id.commission_value;
            MaterialTextView commissionValue = ViewBindings.findChildViewById(rootView, id);
            if (commissionValue == null) {
                break missingId;
            }

            id = R.id.limit_label;
            MaterialTextView limitLabel = ViewBindings.findChildViewById(rootView, id);
            if (limitLabel == null) {
                break missingId;
            }

            id = R.id.limit_value;
            MaterialTextView limitValue = ViewBindings.findChildViewById(rootView, id);
            if (limitValue == null) {
                break missingId;
            }

            id = R.id.details_label;
            MaterialTextView detailsLabel = ViewBindings.findChildViewById(rootView, id);
            if (detailsLabel == null) {
                break missingId;
            }

            id = R.id.details_text;
            MaterialTextView detailsText = ViewBindings.findChildViewById(rootView, id);
            if (detailsText == null) {
                break missingId;
            }

            // Argument order follows the constructor's parameters. With ten MaterialTextViews in a
            // row, a reordering would still compile and bind the wrong views.
            return new SendingScreenBinding((ConstraintLayout) rootView, retryLayout, errorItem, header, detailsHeader, cardTitle, amountItem, scrollView, accountItem, feeText, amountLabel, amountValue, limitText, commissionLabel, commissionValue, limitLabel, limitValue, detailsLabel, detailsText);
        }
        // id holds the id of the failed lookup, for example details_text if only that view is
        // absent. getResourceName turns it into a package:type/entry string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
