/*
 * Binds a layout to five required children under a ConstraintLayout root: an account item, a
 * primary button, an item list, a toolbar and a text view. bind looks them up in a fixed order and
 * stops at the first absent one, throwing a NullPointerException with its resource name. The
 * inflate overloads inflate the layout and then delegate to bind. The public constructor stores
 * its arguments as given.
 */
package app.flow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.PrimaryButton;
import com.qualeto.core.ui.widget.account.AccountItem;
import com.qualeto.core.ui.widget.item.ItemList;

public final class PaymentOfTaxesBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AccountItem account;

    @NonNull
    public final PrimaryButton button;

    @NonNull
    public final ItemList list;

    @NonNull
    public final HiceToolbar toolbar;

    @NonNull
    public final MaterialTextView text;

    public PaymentOfTaxesBinding(@NonNull ConstraintLayout rootView, @NonNull AccountItem account, @NonNull PrimaryButton button, @NonNull ItemList list, @NonNull HiceToolbar toolbar, @NonNull MaterialTextView text) {
        this.rootView = rootView;
        this.account = account;
        this.button = button;
        this.list = list;
        this.toolbar = toolbar;
        this.text = text;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaymentOfTaxesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaymentOfTaxesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is given by literal resource number. It is inflated with attach set to false
        // so the returned view is the layout root rather than parent, which bind needs.
        View root = inflater.inflate(2131558664, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaymentOfTaxesBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run account, button, list, toolbar, text. If both list and text are missing,
        // only list is reported, because the break happens at the first null.
        missingId: {
            id = 2131361844;
            AccountItem account = ViewBindings.findChildViewById(rootView, id);
            if (account == null) {
                break missingId;
            }

            id = 2131362130;
            PrimaryButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = 2131362966;
            ItemList list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = 2131364081;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = 2131364369;
            MaterialTextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all five lookups succeed.
            return new PaymentOfTaxesBinding((ConstraintLayout) rootView, account, button, list, toolbar, text);
        }
        // getResourceName throws a Resources.NotFoundException if the id is unknown to these
        // resources, and that exception replaces the intended message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
