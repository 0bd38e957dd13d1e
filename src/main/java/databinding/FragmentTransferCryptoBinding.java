/*
 * Binds thirteen views under a root ConstraintLayout to typed fields: two primary buttons, a
 * button bar, an amount input, a toggle group, a constraint Group, a list item, a form item, a
 * scroll view, a toolbar, two text views and a CryptoItem. inflate builds the tree and hands it to
 * bind, which looks up each id in a fixed order and throws on the first one it cannot find. The
 * layout and all ids are written as literal integers, not R fields, so each one must equal the
 * value the resource table gives that layout or view. The public constructor also allows a binding
 * to be built from views the caller already holds, with no lookup at all.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.feature.crypto.widget.CryptoItem;
import com.qualeto.core.ui.widget.ButtonBar;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.PrimaryButton;
import com.qualeto.core.ui.widget.item.ItemForm;
import com.qualeto.core.ui.widget.item.ItemList;
import com.qualeto.core.ui.widget.replenishment.AmountInputEditText;

public final class FragmentTransferCryptoBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PrimaryButton scanQrButton;

    @NonNull
    public final PrimaryButton walletButton;

    @NonNull
    public final ButtonBar buttonBar;

    @NonNull
    public final AmountInputEditText amountInput;

    @NonNull
    public final MaterialButtonToggleGroup toggleGroup;

    @NonNull
    public final Group group;

    @NonNull
    public final ItemList errorItem;

    @NonNull
    public final ItemForm confirmationItem;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final HiceToolbar toolbar;

    @NonNull
    public final MaterialTextView warning;

    @NonNull
    public final MaterialTextView groupWarning;

    @NonNull
    public final CryptoItem walletItem;

    public FragmentTransferCryptoBinding(@NonNull ConstraintLayout rootView, @NonNull PrimaryButton scanQrButton, @NonNull PrimaryButton walletButton, @NonNull ButtonBar buttonBar, @NonNull AmountInputEditText amountInput, @NonNull MaterialButtonToggleGroup toggleGroup, @NonNull Group group, @NonNull ItemList errorItem, @NonNull ItemForm confirmationItem, @NonNull ScrollView scrollView, @NonNull HiceToolbar toolbar, @NonNull MaterialTextView warning, @NonNull MaterialTextView groupWarning, @NonNull CryptoItem walletItem) {
        this.rootView = rootView;
        this.scanQrButton = scanQrButton;
        this.walletButton = walletButton;
        this.buttonBar = buttonBar;
        this.amountInput = amountInput;
        this.toggleGroup = toggleGroup;
        this.group = group;
        this.errorItem = errorItem;
        this.confirmationItem = confirmationItem;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.warning = warning;
        this.groupWarning = groupWarning;
        this.walletItem = walletItem;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTransferCryptoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTransferCryptoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The literal layout id must equal the resource id of the intended layout; a different
        // value inflates another layout or fails when inflated.
        View root = inflater.inflate(2131558745, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTransferCryptoBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each failed lookup breaks to the throw below, so the constructor runs only once all
        // thirteen views are in hand.
        missingId: {
            // Ids are checked in ascending numeric order, and the block stops at the first null.
            // So when several views are missing, the one reported is the lowest id among them.
            id = 2131362130;
            // The generic return type is taken from the variable, so a view whose class is not
            // PrimaryButton fails with ClassCastException at this assignment, before the null
            // check.
            PrimaryButton scanQrButton = ViewBindings.findChildViewById(rootView, id);
            if (scanQrButton == null) {
                break missingId;
            }

            id = 2131362131;
            PrimaryButton walletButton = ViewBindings.findChildViewById(rootView, id);
            if (walletButton == null) {
                break missingId;
            }

            id = 2131362160;
            ButtonBar buttonBar = ViewBindings.findChildViewById(rootView, id);
            if (buttonBar == null) {
                break missingId;
            }

            id = 2131362623;
            AmountInputEditText amountInput = ViewBindings.findChildViewById(rootView, id);
            if (amountInput == null) {
                break missingId;
            }

            id = 2131362715;
            MaterialButtonToggleGroup toggleGroup = ViewBindings.findChildViewById(rootView, id);
            if (toggleGroup == null) {
                break missingId;
            }

            id = 2131362728;
            // A ConstraintLayout Group only refers to other views, but it is still required here,
            // so a layout without it fails to bind.
            Group group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }

            id = 2131362962;
            ItemList errorItem = ViewBindings.findChildViewById(rootView, id);
            if (errorItem == null) {
                break missingId;
            }

            id = 2131362987;
            ItemForm confirmationItem = ViewBindings.findChildViewById(rootView, id);
            if (confirmationItem == null) {
                break missingId;
            }

            id = 2131363579;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = 2131364081;
            // The same literal id as the toolbar in FragmentWalletBinding, so both layouts give
            // their toolbar that id.
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = 2131364369;
            MaterialTextView warning = ViewBindings.findChildViewById(rootView, id);
            if (warning == null) {
                break missingId;
            }

            id = 2131364371;
            MaterialTextView groupWarning = ViewBindings.findChildViewById(rootView, id);
            if (groupWarning == null) {
                break missingId;
            }

            id = 2131364661;
            CryptoItem walletItem = ViewBindings.findChildViewById(rootView, id);
            if (walletItem == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root. Arguments must follow the constructor's
            // order: warning and groupWarning share a type, so swapping them would compile but
            // bind each field to the other view.
            return new FragmentTransferCryptoBinding((ConstraintLayout) rootView, scanQrButton, walletButton, buttonBar, amountInput, toggleGroup, group, errorItem, confirmationItem, scrollView, toolbar, warning, groupWarning, walletItem);
        }
        // The id left from the failed step gives the resource name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
