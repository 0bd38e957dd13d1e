/*
 * Binds a layout of twelve views under a ConstraintLayout root: a primary button, an icon button,
 * a button bar, an amount input, an error page, a toggle group, a form, two exchange items, a
 * scroll view, a toolbar and a title. bind looks them up beneath the root in a fixed order, stops
 * at the first one missing, and throws NullPointerException naming it by resource name. Otherwise
 * all twelve go into one binding. The inflate overloads create the tree from a layout given by
 * numeric resource ID, optionally add it to a parent, and hand the root to bind.
 */
package app.binding.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;
import com.qualeto.android.feature.crypto.widget.CryptoExchangeItem;
import com.qualeto.core.ui.view.FailedToLoadPageView;
import com.qualeto.core.ui.widget.ButtonBar;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.IconButton;
import com.qualeto.core.ui.widget.PrimaryButton;
import com.qualeto.core.ui.widget.item.ItemForm;
import com.qualeto.core.ui.widget.replenishment.AmountInputEditText;

public final class ExchangeCryptoBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PrimaryButton button;

    @NonNull
    public final IconButton iconButton;

    @NonNull
    public final ButtonBar bar;

    @NonNull
    public final AmountInputEditText amountInput;

    /**
     * errorView is required like every other field, so the layout must contain it even while no
     * error is shown; its absence makes bind throw.
     */
    @NonNull
    public final FailedToLoadPageView errorView;

    @NonNull
    public final MaterialButtonToggleGroup toggleGroup;

    @NonNull
    public final ItemForm form;

    /**
     * item and secondItem have the same view type and are told apart only by their IDs.
     */
    @NonNull
    public final CryptoExchangeItem item;

    @NonNull
    public final CryptoExchangeItem secondItem;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final HiceToolbar toolbar;

    @NonNull
    public final MaterialTextView titleView;

    /**
     * Public, so the binding can be built from views found elsewhere; the constructor stores each
     * argument as given.
     */
    public ExchangeCryptoBinding(@NonNull ConstraintLayout rootView, @NonNull PrimaryButton button, @NonNull IconButton iconButton, @NonNull ButtonBar bar, @NonNull AmountInputEditText amountInput, @NonNull FailedToLoadPageView errorView, @NonNull MaterialButtonToggleGroup toggleGroup, @NonNull ItemForm form, @NonNull CryptoExchangeItem item, @NonNull CryptoExchangeItem secondItem, @NonNull ScrollView scrollView, @NonNull HiceToolbar toolbar, @NonNull MaterialTextView titleView) {
        this.rootView = rootView;
        this.button = button;
        this.iconButton = iconButton;
        this.bar = bar;
        this.amountInput = amountInput;
        this.errorView = errorView;
        this.toggleGroup = toggleGroup;
        this.form = form;
        this.item = item;
        this.secondItem = secondItem;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExchangeCryptoBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false leave the root detached and without parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExchangeCryptoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is named by a numeric resource ID instead of an R.layout constant; both are
        // plain ints to the inflater. attachToParent true with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(2131558600, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExchangeCryptoBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // Some lookups use numeric IDs and others use R.id constants; both are ints passed the
            // same way, and getResourceName below turns either one into a name for the message.
            id = 2131362086;
            PrimaryButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = 2131362118;
            IconButton iconButton = ViewBindings.findChildViewById(rootView, id);
            if (iconButton == null) {
                break missingId;
            }

            id = 2131362160;
            ButtonBar bar = ViewBindings.findChildViewById(rootView, id);
            if (bar == null) {
                break missingId;
            }

            id = 2131362569;
            AmountInputEditText amountInput = ViewBindings.findChildViewById(rootView, id);
            if (amountInput == null) {
                break missingId;
            }

            id = 2131362640;
            FailedToLoadPageView errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }

            // From here the order is toggleGroup, form, item, secondItem, scrollView, toolbar,
            // titleView; if form and toolbar are both missing, only form is reported.
            id = R.id.toggleGroup;
            MaterialButtonToggleGroup toggleGroup = ViewBindings.findChildViewById(rootView, id);
            if (toggleGroup == null) {
                break missingId;
            }

            id = 2131362951;
            ItemForm form = ViewBindings.findChildViewById(rootView, id);
            if (form == null) {
                break missingId;
            }

            id = R.id.item;
            CryptoExchangeItem item = ViewBindings.findChildViewById(rootView, id);
            if (item == null) {
                break missingId;
            }

            id = R.id.secondItem;
            CryptoExchangeItem secondItem = ViewBindings.findChildViewById(rootView, id);
            if (secondItem == null) {
                break missingId;
            }

            // scrollView is a framework ScrollView; a view of another class at this ID fails at
            // the assignment with ClassCastException, not with the missing-view exception.
            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.titleView;
            MaterialTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // Reached only after all twelve lookups succeed; a root that is not a ConstraintLayout
            // then throws ClassCastException.
            return new ExchangeCryptoBinding((ConstraintLayout) rootView, button, iconButton, bar, amountInput, errorView, toggleGroup, form, item, secondItem, scrollView, toolbar, titleView);
        }
        // id was set just before the failing lookup, for example 2131362640 when errorView is
        // absent, and getResourceName turns it into the name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
