/*
 * Binds an exchange rate row with nine required children under a ConstraintLayout root. They are
 * an icon, an amount, buy and sale text views with their prices, a comment, a title and a plain
 * View named line. Inflating and binding an existing root both reach bind. bind checks each child
 * in a fixed order and throws on the first absent one, so a binding never holds a missing view.
 */
package app.binding.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;

public final class CurrencyExchangeBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final MaterialTextView amount;

    /**
     * buyDrawableView and saleDrawableView are typed as MaterialTextView despite their names.
     */
    @NonNull
    public final MaterialTextView buyDrawableView;

    @NonNull
    public final MaterialTextView purchasePriceView;

    @NonNull
    public final MaterialTextView comment;

    @NonNull
    public final MaterialTextView saleDrawableView;

    @NonNull
    public final MaterialTextView salePriceView;

    @NonNull
    public final MaterialTextView title;

    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View line;

    /**
     * Public, so a binding can be assembled from views the caller already has. No arguments are
     * checked here.
     */
    public CurrencyExchangeBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView icon, @NonNull MaterialTextView amount, @NonNull MaterialTextView buyDrawableView, @NonNull MaterialTextView purchasePriceView, @NonNull MaterialTextView comment, @NonNull MaterialTextView saleDrawableView, @NonNull MaterialTextView salePriceView, @NonNull MaterialTextView title, @NonNull View line) {
        this.rootView = rootView;
        this.icon = icon;
        this.amount = amount;
        this.buyDrawableView = buyDrawableView;
        this.purchasePriceView = purchasePriceView;
        this.comment = comment;
        this.saleDrawableView = saleDrawableView;
        this.salePriceView = salePriceView;
        this.title = title;
        this.line = line;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CurrencyExchangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CurrencyExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only provides layout params. Attaching happens below and needs a non-null parent
        // when requested.
        View root = inflater.inflate(R.layout.view_currency_exchange, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CurrencyExchangeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The order is icon, amount, buyDrawableView, purchasePriceView, comment,
        // saleDrawableView, salePriceView, title, line. The first null result stops the search
        // with id set to that view's id.
        missingId: {
            id = R.id.icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.amount;
            MaterialTextView amount = ViewBindings.findChildViewById(rootView, id);
            if (amount == null) {
                break missingId;
            }

            id = R.id.buyDrawableView;
            MaterialTextView buyDrawableView = ViewBindings.findChildViewById(rootView, id);
            if (buyDrawableView == null) {
                break missingId;
            }

            id = R.id.purchasePriceView;
            MaterialTextView purchasePriceView = ViewBindings.findChildViewById(rootView, id);
            if (purchasePriceView == null) {
                break missingId;
            }

            id = R.id.comment;
            MaterialTextView comment = ViewBindings.findChildViewById(rootView, id);
            if (comment == null) {
                break missingId;
            }

            id = R.id.saleDrawableView;
            MaterialTextView saleDrawableView = ViewBindings.findChildViewById(rootView, id);
            if (saleDrawableView == null) {
                break missingId;
            }

            id = R.id.salePriceView;
            MaterialTextView salePriceView = ViewBindings.findChildViewById(rootView, id);
            if (salePriceView == null) {
                break missingId;
            }

            id = R.id.title;
            MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The last lookup. Getting past it means all nine views were found.
            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so a root of another type throws a
            // ClassCastException.
            return new CurrencyExchangeBinding((ConstraintLayout) rootView, icon, amount, buyDrawableView, purchasePriceView, comment, saleDrawableView, salePriceView, title, line);
        }
        // The resource name of the missing id becomes part of the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
