/*
 * Dispatches a view click to one of nineteen screen actions, chosen by the kind given at
 * construction and applied to the target stored beside it. Each case first casts target to the
 * type it needs. It then toggles a widget, forwards to a presenter or static handler, launches a
 * coroutine in a presenter scope, or publishes a fragment result and closes a dialog. A target of
 * the wrong type fails with ClassCastException only when the click arrives, not at construction.
 */
package app.ui.listeners;

import app.ui.helpers.ContextUtils;
import app.ui.helpers.FragmentUtilsKt;

import android.app.Dialog;
import android.content.Context;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.actions.IndexedAction;
import app.binding.item.FragmentFlEmailBinding;
import app.cardmanagement.RequestBlockCardCoroutine;
import app.payment.presenter.ActionHandler;
import app.search.ui.BaseSearchFragment;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.s_2;
import com.qualeto.android.domain.entity.card.CardState;
import com.qualeto.android.feature.common.search.BaseSearchPresenter;
import com.qualeto.android.feature.conditions.ConditionsFragment;
import com.qualeto.android.feature.crypto.auth.kyc.KycFragment;
import com.qualeto.android.feature.crypto.limits.LimitsFragment;
import com.qualeto.android.feature.crypto.limits.LimitsPresenter;
import com.qualeto.android.feature.crypto.limits.SendButtonClickContinuation;
import com.qualeto.android.feature.crypto.withdraw.OnWalletCoroutine;
import com.qualeto.android.feature.crypto.withdraw.WithdrawalFragment;
import com.qualeto.android.feature.crypto.withdraw.WithdrawalPresenter;
import com.qualeto.android.feature.invoicing.ui.fragment.viewer.action.ActionBottomSheet;
import com.qualeto.android.presentation.presenter.auth.login_by_code.PinCodePresenter;
import com.qualeto.android.presentation.presenter.card_account.management.CardManagementPresenter;
import com.qualeto.android.presentation.presenter.services.accounting.activation.application.confirmation.AccountingActivationOtpPresenter;
import com.qualeto.android.services.feature.peltaria.ui.merchants.creation.address.AddressSelectionFragment;
import com.qualeto.android.ui.fragment.auth.lock_screen.PinCodeFragment;
import com.qualeto.android.ui.fragment.card_account.management.CardManagementFragment;
import com.qualeto.android.ui.fragment.services.accounting.activation.application.confirmation.AccountingActivationOtpFragment;
import com.qualeto.core.ui.view.AsyncFileLoaderView;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.item.ItemSelectorView;

import fileerror.sheet.FileErrorBottomSheet;

import moxy.PresenterScopeKt;

import ru.fendatia.cbr.internal.presentation.screen.questionnary.CBRQuestionnaireFragment;
import ru.fendatia.cbr.internal.prooface.presentation.CBRLiveness3dFaceFragment;
import kotlin.Pair;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class DispatchClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Its required type depends on kind; nothing checks the pairing until onClick casts it.
     */
    public final Object target;

    public DispatchClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0: {
                FragmentFlEmailBinding binding = (FragmentFlEmailBinding) target;
                int defaultInt = ItemSelectorView.DEFAULT_INT;
                MaterialCheckBox checkBox = (MaterialCheckBox) binding.checkBox;
                // Flips the box to the opposite state; setChecked notifies checked-change
                // listeners on the box whenever the state changes.
                checkBox.setChecked(!checkBox.isChecked());
                return;
            }
            case 1: {
                // Kinds 1, 4, 5 and 14 each hand the target and the clicked view to a static
                // method on the target's own class.
                ru.fendatia.cbr.internal.presentation.screen.preview.photo.a_2.ei(
                        (ru.fendatia.cbr.internal.presentation.screen.preview.photo.a_2) target, view);
                return;
            }
            case 2: {
                BaseSearchFragment fragment = (BaseSearchFragment) target;
                BaseSearchPresenter presenter = fragment.getPresenter3();
                HiceToolbar toolbar = fragment.getToolbar();
                String searchText;
                // A missing toolbar or a null search text both become an empty query, so
                // onQueryChanged never receives null.
                if (toolbar == null || (searchText = toolbar.getSearchText()) == null) {
                    searchText = "";
                }
                presenter.onQueryChanged(searchText);
                return;
            }
            case 3: {
                CardManagementPresenter presenter = ((CardManagementFragment) target).presenter;
                if (presenter == null) {
                    presenter = null;
                }
                CardState cardState = CardState.UNBLOCK;
                // Launches RequestBlockCardCoroutine with CardState.UNBLOCK in the presenter's
                // scope; EmptyCoroutineContext adds nothing to that scope's context, and launch
                // does not wait for the coroutine to finish.
                BuildersKt.launch(presenter.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RequestBlockCardCoroutine(presenter, cardState, null));
                return;
            }
            case 4: {
                CBRQuestionnaireFragment.Wh((CBRQuestionnaireFragment) target, view);
                return;
            }
            case 5: {
                CBRLiveness3dFaceFragment.Xh((CBRLiveness3dFaceFragment) target, view);
                return;
            }
            case 6: {
                Fragment fragment = (ConditionsFragment) target;
                IndexedAction callback = new IndexedAction(2);
                // Reads a string resource by id and opens it with ContextUtils.openCustomTab; when
                // the fragment has no context, for example because it is not attached, the open is
                // skipped silently.
                String string = fragment.getString(2132017589);
                Context context = fragment.getContext();
                if (context != null) {
                    ContextUtils.openCustomTab(context, string, new ActionHandler(4, callback, fragment));
                }
                return;
            }
            case 7: {
                s_2 textInputLayout = (s_2) target;
                TextView editText = textInputLayout.f;
                if (editText != null) {
                    // getSelectionEnd gives -1 when there is no cursor, which is why only a
                    // non-negative end is restored below.
                    int selectionEnd = editText.getSelectionEnd();
                    TextView current = textInputLayout.f;
                    // Removes masking when the text view already uses PasswordTransformationMethod
                    // and otherwise applies the shared instance, so each click flips between
                    // masked and plain text.
                    if (current != null && (current.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        textInputLayout.f.setTransformationMethod(null);
                    } else {
                        textInputLayout.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        textInputLayout.f.setSelection(selectionEnd);
                    }
                    textInputLayout.q();
                }
                return;
            }
            case 8: {
                KycFragment fragment = (KycFragment) target;
                KProperty<Object>[] delegatedProperties = KycFragment.delegatedProperties;
                // The delegatedProperties read above is discarded; the only effect is navigating
                // up from this KycFragment.
                FragmentUtilsKt.navigateUp(fragment);
                return;
            }
            case 9: {
                LimitsFragment fragment = (LimitsFragment) target;
                KProperty<Object>[] delegatedProperties = LimitsFragment.delegatedProperties;
                LimitsPresenter presenter = fragment.getPresenter();
                // Marks the view state blocked synchronously within the click, before
                // SendButtonClickContinuation is launched in the presenter scope from moxy's
                // PresenterScopeKt.
                presenter.getViewState().setBlocked(true);
                BuildersKt.launch(PresenterScopeKt.getPresenterScope(presenter), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SendButtonClickContinuation(presenter, null));
                return;
            }
            case 10: {
                WithdrawalFragment fragment = (WithdrawalFragment) target;
                KProperty<Object>[] delegates = WithdrawalFragment.delegates;
                WithdrawalPresenter presenter = fragment.getPresenter12();
                // Starts OnWalletCoroutine in the withdrawal presenter's own scope; the delegates
                // array read above is discarded.
                BuildersKt.launch(presenter.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OnWalletCoroutine(presenter, null));
                return;
            }
            case 11: {
                DialogFragment sheet = (ActionBottomSheet) target;
                ActionBottomSheet.Companion companion = ActionBottomSheet.Companion;
                ActionBottomSheet.Action action = ActionBottomSheet.Action.ACT;
                // Sets a fragment result under request key "ActionBottomSheet", whose bundle maps
                // that same key to Action.ACT; a listener registered for this key on the same
                // FragmentManager receives it.
                androidx.fragment.app.FragmentKt.setFragmentResult(sheet, "ActionBottomSheet", androidx.core.os.BundleKt.bundleOf(new Pair<>("ActionBottomSheet", action)));
                Dialog dialog = sheet.getDialog();
                // getDialog is null when the sheet has no dialog; in that case only the result is
                // sent.
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            }
            case 12: {
                AddressSelectionFragment fragment = (AddressSelectionFragment) target;
                KProperty<Object>[] delegatedProperties = AddressSelectionFragment.delegatedProperties;
                // Forwards the click to the presenter's onButtonClick; the delegatedProperties
                // value read above is discarded.
                fragment.getPresenter().onButtonClick();
                return;
            }
            case 13: {
                PinCodePresenter presenter2 = ((PinCodeFragment) target).presenter;
                if (presenter2 == null) {
                    presenter2 = null;
                }
                // Removes one digit through the PIN presenter; the click itself carries no digit.
                presenter2.deleteLastDigit();
                return;
            }
            case 14: {
                ru.fendatia.cbr.internal.camera.a_2.Zh((ru.fendatia.cbr.internal.camera.a_2) target, view);
                return;
            }
            // Invokes the loader view's onCloseClickListener field, which is read at click time,
            // so a listener replaced after construction is the one called.
            case 15: {
                ((AsyncFileLoaderView) target).onCloseClickListener.invoke();
                return;
            }
            case 16: {
                FileErrorBottomSheet bottomSheet = (FileErrorBottomSheet) target;
                // onRetry runs before dismissal, so the retry starts even when the sheet has no
                // dialog to close.
                bottomSheet.onRetry.invoke();
                Dialog dialog = bottomSheet.getDialog();
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            }
            case 17: {
                app.dispatch4.ActionDispatcher dispatcher = (app.dispatch4.ActionDispatcher) target;
                // Calls invoke on an app.dispatch4.ActionDispatcher target, which is a different
                // class from app.ui.listeners.ActionDispatcher despite the shared name.
                dispatcher.invoke();
                return;
            }
            default: {
                // Every kind outside 0 to 17, negatives included, treats target as an
                // AccountingActivationOtpFragment and asks its accounting presenter for a new
                // code.
                AccountingActivationOtpPresenter presenter4 = ((AccountingActivationOtpFragment) target).presenterAccounting;
                if (presenter4 == null) {
                    presenter4 = null;
                }
                presenter4.requestNewCode();
            }
        }
    }
}
