/*
 * Runs one of several click actions picked by kind, casting the two untyped payloads first and
 * second to the types that kind expects. A payload of the wrong type only fails with a
 * ClassCastException when the view is clicked. Most cases read the current view state at click
 * time, such as checkbox states, text values or the bound item, and pass it on to a presenter,
 * fragment, adapter or callback. Other cases show a bottom sheet, open the phone dialer or a link,
 * or run an optional cancel callback and then close a dialog. Any kind that no case matches,
 * including negative ones, runs the default payment branch.
 */
package app.listeners;

import app.calendar.ui.CalendarDaysAdapter;
import app.calendar.ui.CallbackDispatcher;
import app.chat4.AttachmentStatusView;
import app.concurrent.CoroutineBuilders;
import app.crypto.model.Header;
import app.crypto.model.HeaderDetails;
import app.dispatch4.DispatchLambda;
import app.flow.CreateStatementsBinding;
import app.flow.FilterViewHolder;
import app.flow.PelleLiaOnRequestBinding;
import app.flow.OperationDetailsBinding;
import app.flow.StatementsBinding;
import app.model.StringComponent2;
import app.packageinfo.AppUtils;
import app.ui.helpers.FragmentUtilsKt;
import app.ui.sheet.RichTextBottomSheet;
import app.ui.store.DelegateViewHolder;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.qualeto.android.feature.crypto.wallet.main.wallets.WalletFragment;
import com.qualeto.android.feature.home.fragment.blocking.ImsiRestrictionsFragment;
import com.qualeto.android.presentation.presenter.card_payment.me2me.PelleLiaOnRequestPresenter;
import com.qualeto.android.presentation.presenter.services.accounting_integrations.one_c.activation.ActivateSuspend;
import com.qualeto.android.presentation.presenter.services.accounting_integrations.one_c.activation.DirectBankActivationPresenter;
import com.qualeto.android.presentation.view.card_payment.me2me.CardMe2MeView;
import com.qualeto.android.services.feature.peltaria.ui.employees.adding.error.CantEmployYourselfFragment;
import com.qualeto.android.ui.fragment.business_account.statements.create_statement.CreateStatementsFragment;
import com.qualeto.android.ui.fragment.card_payment.me2me.PelleLiaOnRequestFragment;
import com.qualeto.android.ui.fragment.home.operation_details.OperationDetailsFragment;
import com.qualeto.android.ui.fragment.services.accounting_integrations.one_c.activation.DirectBankActivationFragment;
import com.qualeto.core.data.entity.ui.data.common.calendar.CalendarItem;
import com.qualeto.core.ui.common.presentation.BaseMvpView;

import dialogs.BaseDialog;

import pellelia.OnPaymentCoroutine;

import kotlin.jvm.functions.Function0;

import java.util.Date;

import kotlin.reflect.KProperty;

import kotlin.Unit;

import ru.fendatia.cbr.internal.presentation.screen.preview.photo.CBRPreviewPhotoDocumentViewModel;

public final class ActionClickListener implements View.OnClickListener {
    // Selects which of the click actions below runs.
    public final int kind;
    /**
     * Payload objects whose types depend on kind; see the cast at the top of each case.
     */
    public final Object first;
    public final Object second;

    /**
     * No check ties kind to the payload types, so the caller must pair them the way onClick casts
     * them.
     */
    public ActionClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Starts as null so that case 6 hands the sheet a null description when the header has no
        // details.
        StringComponent2 stringComponent2 = null;
        switch (this.kind) {
            case 0:
                StatementsBinding statementsBinding = (StatementsBinding) this.first;
                CreateStatementsFragment statementsFragment = (CreateStatementsFragment) this.second;
                KProperty<Object>[] statementsProperties = CreateStatementsFragment.presenterProperties;
                // Fills the period field with the fragment's formatting of AppUtils.weekRange
                // built from the current date and 365; case 9 does the same with 90 for another
                // statements screen.
                statementsBinding.periodText.setText(statementsFragment.formatDateRange(AppUtils.weekRange(new Date(), 365)));
                return;
            case 1:
                DirectBankActivationFragment activationFragment = (DirectBankActivationFragment) this.first;
                FilterViewHolder activationBinding = (FilterViewHolder) this.second;
                DirectBankActivationPresenter presenter = activationFragment.presenter;
                // Both checkbox states are read at click time and passed into ActivateSuspend,
                // which is launched in the presenter's own scope.
                CoroutineBuilders.launch(presenter.scope, null, null, new ActivateSuspend(presenter, activationBinding.primaryCheckBox.isChecked(), activationBinding.secondaryCheckBox.isChecked(), null), 3);
                return;
            case 2:
                CalendarDaysAdapter adapter = (CalendarDaysAdapter) this.first;
                CalendarItem item = (CalendarItem) this.second;
                CallbackDispatcher callbackDispatcher = adapter.clickHandler;
                // With no click handler set, the day click is ignored.
                if (callbackDispatcher != null) {
                    callbackDispatcher.invoke(item, adapter.dayClickListener);
                    return;
                }
                return;
            case 3:
                // Forwards both payloads and the clicked view to the static di method.
                ru.fendatia.cbr.internal.presentation.screen.preview.photo.a_2.di((ru.fendatia.cbr.internal.presentation.screen.preview.photo.a_2) this.first, (CBRPreviewPhotoDocumentViewModel.a_2) this.second, view);
                return;
            case 4:
                OperationDetailsFragment detailsFragment = (OperationDetailsFragment) this.first;
                OperationDetailsBinding detailsBinding = (OperationDetailsBinding) this.second;
                // Both texts are read from the binding at click time, so they reflect what the
                // fields show then.
                detailsFragment.showCopyMessage(detailsBinding.primaryText.getText(), detailsBinding.secondaryText.getText());
                return;
            case 5:
                DispatchLambda callback = (DispatchLambda) this.first;
                DelegateViewHolder holder = (DelegateViewHolder) this.second;
                // The holder's item is fetched at click time, so a holder that was rebound passes
                // its current item.
                callback.invoke(holder.getItem());
                return;
            case 6:
                WalletFragment walletFragment = (WalletFragment) this.first;
                Header header = (Header) this.second;
                KProperty<Object>[] walletProperties = WalletFragment.delegatedProperties;
                FragmentManager childFragmentManager = walletFragment.getChildFragmentManager();
                HeaderDetails headerDetails = header.details;
                // Header details may be null; then both title and description stay null.
                String str = headerDetails != null ? headerDetails.title : null;
                if (headerDetails != null) {
                    stringComponent2 = headerDetails.description;
                }
                // The sheet's class name serves as the fragment tag.
                String simpleName = RichTextBottomSheet.class.getSimpleName();
                RichTextBottomSheet richTextBottomSheet = new RichTextBottomSheet();
                richTextBottomSheet.message = str;
                richTextBottomSheet.formattedText = stringComponent2;
                // Uses the wallet fragment's child fragment manager, so the sheet belongs to that
                // fragment.
                richTextBottomSheet.show(childFragmentManager, simpleName);
                return;
            case 7:
                ImsiRestrictionsFragment restrictionsFragment = (ImsiRestrictionsFragment) this.first;
                String phone = (String) this.second;
                KProperty<Object>[] restrictionsProperties = ImsiRestrictionsFragment.delegates;
                // ACTION_DIAL with a tel: URI opens the dialer with the number filled in; it does
                // not place the call.
                final Intent data = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phone));
                final FragmentActivity activity = restrictionsFragment.getActivity();
                // A fragment with no activity, for example one that is detached, does nothing.
                if (activity != null) {
                    // Without an app that handles the dial intent nothing is started.
                    if (data.resolveActivity(activity.getPackageManager()) == null) {
                        Unit unit = Unit.INSTANCE;
                        return;
                    }
                    activity.startActivity(data);
                    Unit unit2 = Unit.INSTANCE;
                    return;
                }
                return;
            case 8:
                CantEmployYourselfFragment employFragment = (CantEmployYourselfFragment) this.first;
                String htmlLink = (String) this.second;
                KProperty<Object>[] employProperties = CantEmployYourselfFragment.presenterProperties;
                // Opens the link string through the fragment helper.
                FragmentUtilsKt.openLink(employFragment, htmlLink);
                return;
            case 9:
                CreateStatementsBinding createBinding = (CreateStatementsBinding) this.first;
                com.qualeto.android.ui.fragment.card_account.statements.create.CreateStatementsFragment createFragment = (com.qualeto.android.ui.fragment.card_account.statements.create.CreateStatementsFragment) this.second;
                KProperty<Object>[] createProperties = com.qualeto.android.ui.fragment.card_account.statements.create.CreateStatementsFragment.delegatedProperties;
                createBinding.periodText.setText(createFragment.formatDateRange(AppUtils.weekRange(new Date(), 90)));
                return;
            case 10:
                AttachmentStatusView statusView = (AttachmentStatusView) this.first;
                BaseDialog dialog = (androidx.appcompat.app.b_2) this.second;
                // The cancel callback is optional; the dialog is dismissed either way.
                Function0<Unit> cancelAction = statusView.onCancelClick;
                if (cancelAction != null) {
                    cancelAction.invoke();
                }
                dialog.dismiss();
                return;
            default:
                // Default branch: handles every kind that cases 0 to 10 do not match.
                PelleLiaOnRequestFragment paymentFragment = (PelleLiaOnRequestFragment) this.first;
                PelleLiaOnRequestBinding paymentBinding = (PelleLiaOnRequestBinding) this.second;
                PelleLiaOnRequestPresenter paymentPresenter = paymentFragment.presenter;
                boolean checked = paymentBinding.optionCheckBox.isChecked();
                // If a view state exists, interaction is disabled before the payment coroutine is
                // launched.
                BaseMvpView viewState = (CardMe2MeView) paymentPresenter.getViewState();
                if (viewState != null) {
                    viewState.setInteractionEnabled(false);
                }
                // The checkbox state read above goes into OnPaymentCoroutine, which runs in the
                // presenter's scope.
                CoroutineBuilders.launch(paymentPresenter.scope, null, null, new OnPaymentCoroutine(paymentPresenter, checked, null), 3);
                return;
        }
    }
}
