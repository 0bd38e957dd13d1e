/*
 * Runs one of three click actions chosen by id. first and second hold that action's two
 * collaborators, whose types depend on id and are cast only when the click happens. Id 0 fills a
 * certificate form's date field with a date derived from today and 365, and id 1 navigates to
 * address entry carrying the typed address. Every other id hands a view holder's item to a
 * dispatcher.
 */
package app.feature.navargs;

import kotlin.reflect.KProperty;

import app.flow.CardIssueBinding;
import app.flow.CreateCertificateBinding;
import app.nav.card.ToAddressDirections;
import app.time.DateUtils;
import app.ui.helpers.EditTextUtilsKt;
import app.ui.helpers.FragmentUtilsKt;
import app.ui.nav.ActionDispatcher;
import app.ui.store.DelegateViewHolder;

import android.view.View;

import com.qualeto.android.ui.fragment.business_account.statements.create_certificate.CreateCertificateFragment;
import com.qualeto.android.ui.fragment.card_account.management.issue.order.CardIssueFragment;

import java.util.Date;

public final class DispatchClickListener implements View.OnClickListener {
    public final int id;
    public final Object first;
    public final Object second;

    /**
     * Nothing is checked here; an argument of the wrong type for the chosen id fails only when the
     * view is clicked, with ClassCastException.
     */
    public DispatchClickListener(int id, Object obj, Object obj2) {
        this.id = id;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.first;
        Object obj2 = this.second;
        switch (this.id) {
            case 0:
                {
                    CreateCertificateBinding binding = (CreateCertificateBinding) obj;
                    CreateCertificateFragment fragment = (CreateCertificateFragment) obj2;
                    KProperty<Object>[] properties = CreateCertificateFragment.delegatedProperties;
                    // new Date() is read on each click, so the shown date follows the day of the
                    // click, not the day the listener was created.
                    binding.dateText.setText(fragment.formatDate(DateUtils.shiftDays(new Date(), 365)));
                    break;
                }
            case 1:
                {
                    CardIssueFragment fragment = (CardIssueFragment) obj;
                    // The address field is read at click time, so the directions carry the text
                    // typed up to that moment.
                    String address = EditTextUtilsKt.textOf(((CardIssueBinding) obj2).addressInput);
                    FragmentUtilsKt.navigateActionFinallyIfExists(fragment, new ToAddressDirections(address));
                    break;
                }
            // Covers every id other than 0 and 1. getItem is called on each click, so the
            // dispatcher receives whatever item the holder has at that moment.
            default:
                ((ActionDispatcher) obj).invoke(((DelegateViewHolder) obj2).getItem());
                break;
        }
    }
}
