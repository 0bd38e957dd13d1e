/*
 * Holds references to the views of one list row so callers can reach them without doing their own
 * lookups. inflate creates the row from a layout resource and hands its root to bind. bind finds
 * five child views and passes them to the first constructor. The second constructor takes a
 * different set of five views and is reached only by calling it directly. Whichever constructor
 * runs fills its own five fields and sets the other five to null, so a caller must read only the
 * group its constructor filled.
 */
package app.binding.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.core.ui.widget.item.ItemList;

/**
 * Binding that two widgets build by hand from two layouts. IncomeCurPaymentItemView passes the views
 * of its row (action item, icon, label, message and title texts); TransactionItemView passes the
 * views of view_transaction_item (back icon, right icon, description, subtitle and title). Each
 * constructor fills the views of its own layout and leaves the others null. inflate and bind build
 * the IncomeCurPaymentItemView row.
 */
public final class IncomeCurPaymentItemBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    // IncomeCurPaymentItemView
    public final ItemList actionItem;

    public final AppCompatImageView iconView;

    public final MaterialTextView labelText;

    public final MaterialTextView messageText;

    public final MaterialTextView titleText;

    // TransactionItemView (view_transaction_item)
    public final AppCompatImageView backIcon;

    public final ShapeableImageView rightIcon;

    public final MaterialTextView description;

    public final MaterialTextView subtitle;

    public final MaterialTextView title;

    /**
     * bind uses this constructor. The other group stays null, so code holding a binding from bind
     * or inflate must not read backIcon, rightIcon, description, subtitle or title.
     */
    public IncomeCurPaymentItemBinding(@NonNull ConstraintLayout rootView, @NonNull ItemList actionItem,
            @NonNull AppCompatImageView iconView, @NonNull MaterialTextView labelText,
            @NonNull MaterialTextView messageText, @NonNull MaterialTextView titleText) {
        this.rootView = rootView;
        this.actionItem = actionItem;
        this.iconView = iconView;
        this.labelText = labelText;
        this.messageText = messageText;
        this.titleText = titleText;
        this.backIcon = null;
        this.rightIcon = null;
        this.description = null;
        this.subtitle = null;
        this.title = null;
    }

    /**
     * Nothing in this class calls this constructor. It fills the second group and nulls the first,
     * so actionItem, iconView, labelText, messageText and titleText are null on instances built
     * here.
     */
    public IncomeCurPaymentItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView backIcon, @NonNull ShapeableImageView rightIcon,
            @NonNull MaterialTextView description, @NonNull MaterialTextView subtitle,
            @NonNull MaterialTextView title) {
        this.rootView = rootView;
        this.backIcon = backIcon;
        this.rightIcon = rightIcon;
        this.description = description;
        this.subtitle = subtitle;
        this.title = title;
        this.actionItem = null;
        this.iconView = null;
        this.labelText = null;
        this.messageText = null;
        this.titleText = null;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncomeCurPaymentItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root gets no layout parameters from a container and stays
        // detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncomeCurPaymentItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the inflated root itself, taking layout
        // parameters from parent when one is given. The root is added below only if attachToParent
        // asks for it, and in that case parent must not be null.
        View root = inflater.inflate(2131559007, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncomeCurPaymentItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each lookup stores its id first, so after a break id still holds the id of the view that
        // was missing and the error names it. Lookups after the first missing view are skipped.
        missingId: {
            id = 2131361970;
            ItemList actionItem = ViewBindings.findChildViewById(rootView, id);
            if (actionItem == null) {
                break missingId;
            }

            id = 2131363004;
            AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = 2131364129;
            MaterialTextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = 2131364369;
            MaterialTextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = 2131364564;
            MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The cast requires the row's root to be a ConstraintLayout; any other type throws
            // ClassCastException here.
            return new IncomeCurPaymentItemBinding((ConstraintLayout) rootView, actionItem, iconView,
                    labelText, messageText, titleText);
        }
        // This line is reached only when a lookup returned null. The resource name makes the
        // message readable instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
