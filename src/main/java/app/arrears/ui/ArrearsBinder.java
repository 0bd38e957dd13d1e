/*
 * Binds rows in a delegate view holder, and kind picks which row type is filled when the binder is
 * called as a function. Kind 0 fills a dashboard row from a main arrear item. It sets the
 * formatted debt and total sums, the description, the title and up to two icon images, and it
 * shows or hides a button container that also sets the layout's top padding. Any other kind fills
 * a two-text row from a monthly limit item, setting its text and gravity. Both branches read the
 * item and binding from the holder, ignore the invoke argument and return Unit.
 */
package app.arrears.ui;

import kotlin.jvm.functions.Function1;

import app.binding.list.TwoTextHolder;
import app.flow.DashboardBinding;
import app.format.AppHelper;
import app.ui.helpers.ImageLoader;
import app.ui.store.DelegateViewHolder;

import kotlin.text.StringsKt;

import kotlin.NoWhenBranchMatchedException;


import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.qualeto.android.domain.entity.crypto.MonthlyLimit;
import com.qualeto.android.domain.entity.event.Event;

import java.util.List;

import kotlin.Unit;

public final class ArrearsBinder implements Function1 {

    public final DelegateViewHolder holder;
    /**
     * Picks the branch in invoke: 0 fills the arrear dashboard row, and any other value fills the
     * monthly limit row.
     */
    public final int kind;

    public ArrearsBinder(DelegateViewHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public Object invoke(Object o) {
        switch (kind) {
            case 0:
                final List list = (List) o;
                // The binding and item are cast inside each branch, so kind must match the
                // holder's layout and item type, or the cast throws ClassCastException.
                final DashboardBinding binding = (DashboardBinding) holder.getBinding();
                final AppCompatImageView icon = binding.icon;
                binding.subtitleView.setVisibility(View.GONE);
                final AppCompatImageView arrow = binding.arrow;
                TextView titleView = binding.titleView;
                String titleText = null;
                Event.Arrears.Arrear arrear = ((Event.Arrears.MainArrear) holder.getItem()).getArrear();
                // The title shows the debt sum. A null arrear or a null sum leaves titleText null,
                // so setText clears the title view and no text is left over from a recycled row.
                Double debtSum = arrear != null ? arrear.getDebtSum() : null;
                if (debtSum != null) {
                    double amount = debtSum.doubleValue();
                    String currency = ((Event.Arrears.MainArrear) holder.getItem()).getArrear() != null ? ((Event.Arrears.MainArrear) holder.getItem()).getArrear().getCurrency() : null;
                    String currencySign = ((Event.Arrears.MainArrear) holder.getItem()).getArrear() != null ? ((Event.Arrears.MainArrear) holder.getItem()).getArrear().getCurrencySign() : null;
                    // The amount goes to the shared formatter with the arrear's currency code, its
                    // currency sign and the fixed arguments 0 and 60.
                    titleText = AppHelper.formatWithCodes(amount, currency, currencySign, 0, 60);
                }

                titleView.setText(titleText);
                TextView footer = binding.footerView;
                String totalText = null;
                Event.Arrears.Arrear totalArrear = ((Event.Arrears.MainArrear) holder.getItem()).getArrear();
                // The footer shows the total sum, formatted the same way as the title. When there
                // is no sum, the footer is cleared.
                Double totalSum = totalArrear != null ? totalArrear.getTotalSum() : null;
                if (totalSum != null) {
                    double amount = totalSum.doubleValue();
                    String currency = ((Event.Arrears.MainArrear) holder.getItem()).getArrear() != null ? ((Event.Arrears.MainArrear) holder.getItem()).getArrear().getCurrency() : null;
                    String currencySign = ((Event.Arrears.MainArrear) holder.getItem()).getArrear() != null ? ((Event.Arrears.MainArrear) holder.getItem()).getArrear().getCurrencySign() : null;
                    totalText = AppHelper.formatWithCodes(amount, currency, currencySign, 0, 60);
                }

                footer.setText(totalText);
                TextView descriptionView = binding.valueView;
                Event.Arrears.Arrear descriptionArrear = ((Event.Arrears.MainArrear) holder.getItem()).getArrear();
                String description = descriptionArrear != null ? descriptionArrear.getDescription() : null;
                descriptionView.setText(description);
                binding.hintView.setText(((Event.Arrears.MainArrear) holder.getItem()).getTitle());
                List<String> icons = ((Event.Arrears.MainArrear) holder.getItem()).getIcons();
                icon.setVisibility(View.GONE);
                arrow.setVisibility(View.GONE);
                if (icons != null) {
                    // Icons fill the icon view first and then the arrow view. Both are hidden
                    // above, so a view with no icon stays GONE.
                    int index = 0;

                    // Only the first two icons are shown
                    for (Object next : icons) {
                        // With three URLs, index takes the values 0, 1 and 2: the first image
                        // loads into icon, the second into arrow, and the third matches neither
                        // branch.
                        int inc = index + 1;
                        if (index < 0) {
                            throw new ArithmeticException("Index overflow has happened.");
                        }

                        String url = (String) next;
                        if (index == 0) {
                            icon.setVisibility(View.VISIBLE);
                            ImageLoader.INSTANCE.load(icon, url, null, 0, 0, null, loaded -> Unit.INSTANCE);
                        }

                        if (index == 1) {
                            arrow.setVisibility(View.VISIBLE);
                            ImageLoader.INSTANCE.load(arrow, url, null, 0, 0, null, loaded -> Unit.INSTANCE);
                        }

                        index = inc;
                    }
                }

                // The first item always shows the button; later ones only with a non-blank title
                boolean canShowButton = true;
                if (holder.getAbsoluteAdapterPosition() != 0) {
                    String title = ((Event.Arrears.MainArrear) holder.getItem()).getTitle();
                    if (title == null || StringsKt.isBlank(title)) {
                        canShowButton = false;
                    }
                }
                binding.buttonContainer.setVisibility(canShowButton ? View.VISIBLE : View.GONE);
                final View layout = binding.layout;
                // The top padding uses one dimension resource when the button is hidden or the row
                // is at position 0. A later row that shows its button takes the other resource, so
                // a row at position 3 with the title "Pay" uses the second size.
                final int layoutPadding = layout.getResources().getDimensionPixelSize(!canShowButton || holder.getAbsoluteAdapterPosition() == 0 ? 2131166107 : 2131166154);
                // Only the top padding is replaced; the left, right and bottom padding keep their
                // current values.
                layout.setPadding(layout.getPaddingLeft(), layoutPadding, layout.getPaddingRight(), layout.getPaddingBottom());
                return Unit.INSTANCE;
            default:
                final List paramList = (List) o;
                final TwoTextHolder twoTextHolder = (TwoTextHolder) holder.getBinding();
                final MonthlyLimit monthlyLimit = (MonthlyLimit) holder.getItem();
                // The text is set before the alignment is checked, so a row with an unknown
                // alignment already shows the new text when the exception is thrown.
                twoTextHolder.valueView.setText(monthlyLimit.getText());
                // Any other alignment throws.
                switch (monthlyLimit.getAlignment()) {
                    case CENTER:
                        twoTextHolder.valueView.setGravity(Gravity.CENTER);
                        break;
                    case LEADING:
                        twoTextHolder.valueView.setGravity(Gravity.START);
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }

                return Unit.INSTANCE;
        }
    }
}
