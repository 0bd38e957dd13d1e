/*
 * Maps one shared click listener onto sixteen fragment-specific actions: one for each id from 0 to
 * 14, plus a default for any other id. Each action is applied to a single fragment, cast to the
 * type that id expects. The cases navigate, call presenter, view-state or fragment methods, launch
 * a coroutine, dismiss a bottom sheet or start a system settings screen. Cases 1, 2 and 14 instead
 * pass the fragment and the clicked view to static handlers on the fragment's own class. The
 * default closes a screen through its presenter's view state.
 */
package app.feature.navargs;

import kotlin.reflect.KProperty;

import app.services.AddToMirPayAction;
import app.wallet.fragment.WalletBaseFragment;
import app.concurrent.CoroutineBuilders;
import app.crypto.limits.MonthlyLimitsBottomSheet;
import app.ui.helpers.FragmentUtilsKt;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.qualeto.android.domain.entity.invoicing.CreateInvoiceObject;
import com.qualeto.android.feature.home.fragment.deposit.environment.LandaRixFragment;
import com.qualeto.android.feature.home.fragment.deposit.environment.LandaRixPresenter;
import com.qualeto.android.feature.invoicing.ui.fragment.creation.create.CreateInvoiceFragment;
import com.qualeto.android.feature.invoicing.ui.fragment.creation.create.CreateInvoicePresenter;
import com.qualeto.android.feature.invoicing.ui.fragment.creation.create.InvoiceCreationView;
import com.qualeto.android.feature.invoicing.ui.fragment.creation.create.ToSearchPartnerDirections;
import com.qualeto.android.feature.ors.fragment.meeting.MeetingFragment;
import com.qualeto.android.feature.ors.fragment.steps.StepsFragment;
import com.qualeto.android.presentation.presenter.common.wallet.WalletBaseMvpPresenter;
import com.qualeto.android.presentation.presenter.profile.sbp_settings.bank_list.SbpSettingsBankListPresenter;
import com.qualeto.android.presentation.presenter.services.accounting.activation.application.already_activated.AlreadyActivatedPresenter;
import com.qualeto.android.presentation.presenter.services.accounting.activation.application.already_activated.AlreadyActivatedView;
import com.qualeto.android.ui.fragment.business_account.statements.create_certificate.CreateCertificateFragment;
import com.qualeto.android.ui.fragment.payment.barcode.error.AccountIsAbsentFragment;
import com.qualeto.android.ui.fragment.profile.email_confirmation.EmailConfirmationFragment;
import com.qualeto.android.ui.fragment.profile.notifications.NotificationsFragment;
import com.qualeto.android.ui.fragment.profile.sbp_settings.bank_list.SbpSettingsBankListFragment;
import com.qualeto.android.ui.fragment.services.accounting.activation.application.already_activated.AlreadyActivatedFragment;
import com.qualeto.android.ui.fragment.services.loans.application.ApplicationFragment;
import com.qualeto.core.data.entity.ui.data.common.calendar.CalendarConfig;
import com.qualeto.core.ui.common.presentation.BaseMvpView;

public final class FragmentClickListener implements View.OnClickListener {
    public final int id;
    public final Fragment fragment;

    /**
     * Unlike the other listeners in this package, this constructor takes the fragment first and
     * the id second. No check ties the fragment's type to id, so a mismatch surfaces as
     * ClassCastException on click.
     */
    public FragmentClickListener(Fragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // These four locals are never assigned, so every fallback that uses one yields null.
        AlreadyActivatedPresenter emptyActivatedPresenter = null;
        SbpSettingsBankListPresenter emptyBankListPresenter = null;
        String emptyPartnerName = null;
        CalendarConfig emptyConfig = null;
        Fragment fragment = this.fragment;
        switch (this.id) {
            case 0:
                {
                    CreateCertificateFragment certificateFragment = (CreateCertificateFragment) fragment;
                    KProperty<Object>[] properties = CreateCertificateFragment.delegatedProperties;
                    CalendarConfig calendarConfig = certificateFragment.getPresenter().calendarConfig;
                    // When the presenter has no calendar config, ToCalendarDirections receives
                    // null.
                    CalendarConfig config = calendarConfig != null ? calendarConfig : emptyConfig;
                    FragmentUtilsKt.navigateActionFinallyIfExists(certificateFragment, new ToCalendarDirections(config));
                    break;
                }
            case 1:
                // Delegates to a static method of the fragment's own class, passing the fragment
                // and the clicked view.
                ru.fendatia.cbr.internal.presentation.screen.error.a_2.Vh(
                        (ru.fendatia.cbr.internal.presentation.screen.error.a_2) fragment,
                        view
                );
                break;
            case 2:
                // Same delegation as case 1, for a different fragment class.
                ru.fendatia.cbr.internal.presentation.screen.intro.a_2.Wh(
                        (ru.fendatia.cbr.internal.presentation.screen.intro.a_2) fragment,
                        view
                );
                break;
            case 3:
                {
                    ApplicationFragment applicationFragment = (ApplicationFragment) fragment;
                    KProperty<Object>[] properties = ApplicationFragment.delegatedProperties;
                    FragmentUtilsKt.navigateUp(applicationFragment);
                    break;
                }
            case 4:
                {
                    // When getPresenter returns null the click does nothing; otherwise the action
                    // object is handed to CoroutineBuilders.launch together with the presenter's
                    // scope.
                    WalletBaseMvpPresenter walletPresenter = ((WalletBaseFragment) fragment).getPresenter();
                    if (walletPresenter != null) {
                        CoroutineBuilders.launch(walletPresenter.scope, null, null,
                                new AddToMirPayAction(walletPresenter, null), 3);
                    }
                    break;
                }
            case 5:
                {
                    // The presenter is not read from a field here but through the fragment's
                    // property delegate, with delegatedProperties[0] as the property descriptor
                    // the delegate takes.
                    LandaRixFragment environmentFragment = (LandaRixFragment) fragment;
                    ((LandaRixPresenter) environmentFragment.presenterDelegate.getValue(environmentFragment,
                            LandaRixFragment.delegatedProperties[0])).onActionClicked();
                    break;
                }
            case 6:
                {
                    CreateInvoiceFragment invoiceFragment = (CreateInvoiceFragment) fragment;
                    KProperty<Object>[] properties = CreateInvoiceFragment.delegatedProperties;
                    CreateInvoicePresenter invoicePresenter = invoiceFragment.getPresenter();
                    // Navigation goes through the presenter's view state rather than
                    // FragmentUtilsKt. When the presenter has no invoice yet,
                    // ToSearchPartnerDirections receives a null partner name.
                    BaseMvpView viewState = (InvoiceCreationView) invoicePresenter.getViewState();
                    CreateInvoiceObject invoice = invoicePresenter.invoice;
                    String partnerName = invoice != null ? invoice.partnerName : emptyPartnerName;
                    viewState.navigate(new ToSearchPartnerDirections(partnerName));
                    break;
                }
            case 7:
                {
                    MeetingFragment meetingFragment = (MeetingFragment) fragment;
                    KProperty<Object>[] properties = MeetingFragment.delegatedProperties;
                    meetingFragment.getPresenter().getViewState().performAction();
                    break;
                }
            case 8:
                {
                    StepsFragment stepsFragment = (StepsFragment) fragment;
                    KProperty<Object>[] properties = StepsFragment.delegatedProperties;
                    FragmentUtilsKt.navigateToStartDestinationFinally(stepsFragment);
                    break;
                }
            case 9:
                {
                    AccountIsAbsentFragment absentFragment = (AccountIsAbsentFragment) fragment;
                    KProperty<Object>[] properties = AccountIsAbsentFragment.delegatedProperties;
                    FragmentUtilsKt.navigateUp(absentFragment);
                    break;
                }
            case 10:
                ((MonthlyLimitsBottomSheet) fragment).dismiss();
                break;
            case 11:
                ((EmailConfirmationFragment) fragment).onConfirmClicked();
                break;
            case 12:
                {
                    Fragment notificationsFragment = (NotificationsFragment) fragment;
                    // Opens the system app-details settings screen for this app. The data URI has
                    // the form package:<this app's package name>, which tells that settings action
                    // which app to show. requireContext throws if the fragment is not attached.
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", notificationsFragment.requireContext().getPackageName(), null));
                    notificationsFragment.startActivity(intent);
                    break;
                }
            case 13:
                {
                    SbpSettingsBankListPresenter bankListPresenter = ((SbpSettingsBankListFragment) fragment).presenter;
                    (bankListPresenter != null ? bankListPresenter : emptyBankListPresenter).loadBanks(true);
                    break;
                }
            case 14:
                // Same delegation as case 1, for a camera document fragment class.
                ru.fendatia.cbr.internal.camera.photo.presentation.document.b_2.ci(
                        (ru.fendatia.cbr.internal.camera.photo.presentation.document.b_2) fragment,
                        view
                );
                break;
            // Any id outside 0 to 14 lands here, so the fragment must then be an
            // AlreadyActivatedFragment.
            default:
                {
                    AlreadyActivatedPresenter activatedPresenter = ((AlreadyActivatedFragment) fragment).presenter;
                    BaseMvpView viewState = (AlreadyActivatedView) (activatedPresenter != null
                            ? activatedPresenter : emptyActivatedPresenter).getViewState();
                    // getViewState may return null; close is then skipped and the click has no
                    // effect.
                    if (viewState != null) {
                        viewState.close();
                    }
                    break;
                }
        }
    }
}
