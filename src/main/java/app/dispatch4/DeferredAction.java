package app.dispatch4;

import app.debt.ActionDispatcher;
import app.dispatch5.DispatchAction;
import app.binding.PinLayoutBinding;
import app.ui.helpers.ViewHelper;

import androidx.camera.view.PreviewView;
import androidx.fragment.app.Fragment;

import com.qualeto.android.domain.entity.services.integration.Settings;
import com.qualeto.android.feature.common.otp.ui.fragment.BaseOtpFragment;
import com.qualeto.android.feature.payment.signature.ui.fragment.SignPaymentsFragment;
import com.qualeto.android.presentation.presenter.common.pin_code.BasePinCodePresenter;
import com.qualeto.android.presentation.presenter.services.accounting_integrations.one_c.control.DirectBankControlPresenter;
import com.qualeto.android.presentation.presenter.services.accounting_integrations.one_c.control.DirectBankControlView;
import com.qualeto.android.presentation.presenter.services.accounting_integrations.one_c.control.DownloadFileContinuation;
import com.qualeto.android.ui.fragment.auth.fl.email.FlEmailFragment;
import com.qualeto.android.ui.fragment.auth.fl.email.FlEmailPresenter;
import com.qualeto.android.ui.fragment.card_account.management.change_pin_code.ChangePinCodeFragment;
import com.qualeto.android.ui.fragment.services.accounting.activation.application.confirmation.AccountingActivationOtpFragment;
import com.qualeto.android.ui.fragment.services.accounting_integrations.one_c.control.DirectBankControlFragment;

import app.ui.helpers.EditTextUtilsKt;

import java.io.File;
import java.util.List;

import app.flow.FragmentFlEmailBinding;
import app.flow.PinBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Deferred action chosen by `type`. Every branch except the default returns Unit.INSTANCE. The default
 * returns the opened connection.
 */
public final class DeferredAction implements Function0 {

    /**
     * Selects the branch in invoke: 0 to 6 have their own cases, and any other value, negative
     * ones included, falls to the connection-opening default.
     */
    public final int type;
    public final Object target;
    public final Object argument;

    /**
     * Stores the three values without checks, so nulls or wrong types surface only inside invoke.
     */
    public DeferredAction(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        int kind = type;
        BasePinCodePresenter presenter = null;
        Object arg = argument;
        Object receiver = target;

        switch (kind) {
            case 0: {
                // The argument is the PreviewView that TaskRunnable type 0 later connects to the
                // camera use case; nothing is bound here.
                Fragment fragment = (FileSelectorSheet) receiver;
                PreviewView view = (PreviewView) arg;
                try {
                    U.f_2 processCameraProvider = U.f_2.f;
                    H.d_2 providerFuture = U.f_2.a_2.a(fragment.requireContext());
                    // Registers a TaskRunnable of type 0 on the provider future, run on an
                    // executor derived from the fragment's context, so preview binding waits until
                    // the provider is available.
                    providerFuture.a(new TaskRunnable(fragment, providerFuture, view, 0), u0.a_2.c(fragment.requireContext()));
                    Unit unit = Unit.INSTANCE;
                } catch (Throwable e) {}
                // Any failure while requesting the provider or registering the listener is
                // swallowed, so this branch always returns Unit.
                return Unit.INSTANCE;
            }
            case 1: {
                DirectBankControlFragment fragment = (DirectBankControlFragment) receiver;
                Settings settings = (Settings) arg;
                DirectBankControlPresenter bankPresenter = fragment.presenter;
                if (bankPresenter == null) {
                    bankPresenter = null;
                }
                String requisitesFileId = settings.getRequisitesFileId();
                DirectBankControlView viewState = bankPresenter.getViewState();
                if (viewState != null) {
                    // The view's button is enabled before the download coroutine is even launched.
                    viewState.setEnableButton(true);
                }
                File cacheDir = bankPresenter.context.getCacheDir();
                String fileName = bankPresenter.fileName;
                // The target file sits directly in the cache directory, e.g. cache dir /data/cache
                // and fileName req.pdf give /data/cache/req.pdf.
                String path = cacheDir + "/" + fileName;
                File file = new File(path);
                // The continuation receives the file id, the target file and two dispatchers bound
                // to the presenter, of types 17 and 29.
                DownloadFileContinuation continuation = new DownloadFileContinuation(
                        bankPresenter, requisitesFileId, file,
                        new ActionDispatcher(17, bankPresenter),
                        new DispatchAction(29, bankPresenter), null);
                // CoroutineStart.DEFAULT schedules the download at once in the presenter's scope;
                // invoke returns without waiting for it.
                BuildersKt.launch(bankPresenter.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, continuation);
                return Unit.INSTANCE;
            }
            case 2: {
                ChangePinCodeFragment fragment = (ChangePinCodeFragment) receiver;
                PinBinding binding = (PinBinding) arg;
                BasePinCodePresenter pinPresenter = fragment.presenter;
                (pinPresenter != null ? pinPresenter : null).inputLocked = false;
                ViewHelper.setVisibleOrGone(binding.include.deleteButton, (pinPresenter == null ? null : pinPresenter).hasInput());
                BasePinCodePresenter pinPresenter2 = fragment.presenter;
                // Re-reads fragment.presenter rather than reusing pinPresenter and shows that
                // presenter's pinInput as the message.
                fragment.showMessage((pinPresenter2 != null ? pinPresenter2 : presenter).pinInput);
                return Unit.INSTANCE;
            }
            case 3: {
                ((app.callbacks.CallbackDispatcher) receiver).invoke(((com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder) arg).getItem());
                return Unit.INSTANCE;
            }
            case 4: {
                SignPaymentsFragment fragment = (SignPaymentsFragment) receiver;
                List list = (List) arg;
                KProperty<Object>[] delegatedProperties = SignPaymentsFragment.delegatedProperties;
                // Passes the whole list unchanged to the presenter's signPayments in one call.
                fragment.getPresenter39().signPayments(list);
                return Unit.INSTANCE;
            }
            case 5: {
                FlEmailFragment fragment = (FlEmailFragment) receiver;
                FragmentFlEmailBinding binding = (FragmentFlEmailBinding) arg;
                // The presenter is resolved through the fragment's first property delegate, then
                // given the email field's current text.
                KProperty<Object>[] delegates = FlEmailFragment.delegatedProperties;
                ((FlEmailPresenter) fragment.presenterDelegate.getValue(fragment, FlEmailFragment.delegatedProperties[0]))
                        .submitEmail(EditTextUtilsKt.textOf(binding.emailInput));
                return Unit.INSTANCE;
            }
            case 6: {
                AccountingActivationOtpFragment fragment = (AccountingActivationOtpFragment) receiver;
                PinLayoutBinding binding = (PinLayoutBinding) arg;
                BaseOtpFragment baseFragment = fragment;
                // Verifies the code read from the pin view, with an ActionDispatcher2 of type 29
                // bound to the fragment as the second argument.
                baseFragment.verifyCode(binding.pinView.getResult(), new app.dispatch.ActionDispatcher2(29, fragment));
                return Unit.INSTANCE;
            }
            default: {
                // The argument must be a String; the receiver's a opens the connection for it, and
                // the connection is returned to the caller instead of Unit.
                androidx.sqlite.SQLiteConnection connection = ((androidx.room.a_2.a_3) receiver).a((String) arg);
                B3.b_2.q(connection, "PRAGMA query_only = 1");
                return connection;
            }
        }
    }
}
