/*
 * Routes a view click to one of eleven branches chosen by type. Each branch reads its two captured
 * objects as a specific pair, such as a binding and its fragment, a callback and its payload, or a
 * view holder whose current item is read at click time. No state is kept between clicks. Every
 * branch casts first and second to the types it expects, so a dispatcher built with a type that
 * does not match its objects throws ClassCastException on the first click.
 */
package app.ui.clicks;

import app.action.ViewAction;
import app.binding.item.ScrollButtonBinding;
import app.callbacks.CallbackDispatcher;
import app.chat.ChatMessage;
import app.click.UiEventHandler;
import app.concurrent.CoroutineBuilders;
import app.design.DesignCallback;
import app.dispatch5.SignDocumentCallback;
import app.flow.NewPaymentPreviewBinding;
import app.flow.OperationDetailsBinding;
import app.flow.SbpBinding;
import app.flow.StatementsBinding;
import app.operations2.OperationAdapterDelegate;
import app.payment.commission.CommissionComputation;
import app.ui.helpers.FragmentUtilsKt;
import app.ui.helpers.LottieUtils;
import app.ui.helpers.ViewHelper;
import app.ui.store.DelegateViewHolder;
import app.util.DateUtils;

import androidx.navigation.ActionOnlyNavDirections;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.qualeto.android.domain.entity.event.Event;
import com.qualeto.android.domain.entity.operation.Operation;
import com.qualeto.android.domain.entity.organization.BankAccount;
import com.qualeto.android.presentation.presenter.payment.new_payment_preview.NewPaymentPreviewPresenter;
import com.qualeto.android.ui.fragment.business_account.statements.create_statement.CreateStatementsFragment;
import com.qualeto.android.ui.fragment.card_payment.sbp.payment.SbpPaymentFragment;
import com.qualeto.android.ui.fragment.card_payment.sbp.payment.SbpPaymentPresenter;
import com.qualeto.android.ui.fragment.home.operation_details.OperationDetailsFragment;
import com.qualeto.android.ui.fragment.payment.new_payment_preview.NewPaymentPreviewFragment;
import com.qualeto.core.ui.widget.chat.ScrollButton;

import java.util.Date;

import ru.fendatia.cbr.internal.core.presentation.support.b_2;

/**
 * Click listener shared by several screens; {@code type} selects which handler runs.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch: values 0 to 9 have their own case, and any other value, negatives
     * included, falls through to the operation-click default.
     */
    public final int type;
    /**
     * The branch's two inputs; their meaning and required types change with type.
     */
    public final Object first;
    public final Object second;

    public ClickDispatcher(int i, Object obj, Object obj2) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // Forwards both objects and the clicked view to a static handler and does nothing
                // else here.
                ru.fendatia.cbr.internal.core.presentation.support.a_2.Wh((b_2.a_2) this.first,
                        (ru.fendatia.cbr.internal.core.presentation.support.a_2) this.second, view);
                return;
            case 1:
                {
                    StatementsBinding binding = (StatementsBinding) this.first;
                    CreateStatementsFragment fragment = (CreateStatementsFragment) this.second;
                    // Fills the end-date field with the current date plus 30 days, as formatted by
                    // the fragment. The date is taken from the clock at click time, not from any
                    // date chosen earlier.
                    binding.dateToInput.setText(fragment.formatDate(DateUtils.plusDays(new Date(), 30)));
                    return;
                }
            case 2:
                {
                    DesignCallback callback = (DesignCallback) this.first;
                    BankAccount.Design design = (BankAccount.Design) this.second;
                    // Passes the design captured when the listener was created.
                    callback.onDesignClick.invoke(design);
                    return;
                }
            case 3:
                {
                    ((SignDocumentCallback) this.first).invoke(
                            ((Event.SignDocumentsDigitalSignature.Document) ((DelegateViewHolder) this.second).getItem()).getId());
                    return;
                }
            case 4:
                {
                    OperationDetailsFragment fragment = (OperationDetailsFragment) this.first;
                    OperationDetailsBinding binding = (OperationDetailsBinding) this.second;
                    // Copies the current text of both views, so edits made after binding are
                    // included.
                    fragment.copyDetails(binding.titleView.getText(), binding.valueView.getText());
                    return;
                }
            case 5:
                {
                    ((UiEventHandler) this.first).invoke(((DelegateViewHolder) this.second).getItem());
                    return;
                }
            case 6:
                {
                    NewPaymentPreviewFragment fragment = (NewPaymentPreviewFragment) this.first;
                    NewPaymentPreviewBinding binding = (NewPaymentPreviewBinding) this.second;
                    NewPaymentPreviewPresenter presenter = fragment.presenter;
                    // Starts the commission computation in the presenter's scope before touching
                    // the UI. The keyboard is then hidden and the progress view shown, and nothing
                    // in this branch hides that view again.
                    CoroutineBuilders.launch(presenter.scope, null, null, new CommissionComputation(presenter, null), 3);
                    ViewHelper.hideKeyboard(0, view, false);
                    binding.progressView.setVisibility(View.VISIBLE);
                    return;
                }
            case 7:
                {
                    SbpBinding binding = (SbpBinding) this.first;
                    SbpPaymentFragment fragment = (SbpPaymentFragment) this.second;
                    // While the loader is shown and the payment is not finished, cancel it instead of leaving
                    if (binding.loaderView.getVisibility() == View.VISIBLE) {
                        SbpPaymentPresenter presenter = fragment.presenter;
                        // Both conditions must hold to cancel. A hidden loader, or a visible
                        // loader with a completed payment, falls through to navigation.
                        if (!presenter.isCompleted) {
                            // Returns right after cancelling, so this click does not navigate.
                            SbpPaymentPresenter.cancelPayment(presenter, false, null, 6);
                            return;
                        }
                    }
                    // Navigates up if the destination is already in the back stack; otherwise
                    // navigates with an action-only direction.
                    if (FragmentUtilsKt.isInBackStack(fragment, 2131363147)) {
                        FragmentUtilsKt.navigateUp(fragment);
                    } else {
                        FragmentUtilsKt.navigateActionFinallyIfExists(fragment, new ActionOnlyNavDirections(2131363935));
                    }
                    return;
                }
            case 8:
                {
                    ChatMessage message = (ChatMessage) this.first;
                    CallbackDispatcher callback = (CallbackDispatcher) this.second;
                    String link = message.link;
                    // A message without a link makes the click a no-op.
                    if (link != null) {
                        callback.invoke(link);
                    }
                    return;
                }
            case 9:
                {
                    ScrollButtonBinding binding = (ScrollButtonBinding) this.first;
                    ScrollButton button = (ScrollButton) this.second;
                    LottieAnimationView animationView = binding.animationView;
                    // While the animation is visible, a click only fades it out, passing an action
                    // built with the button. The scroll callback is invoked directly only when the
                    // animation is not visible.
                    if (animationView.getVisibility() == View.VISIBLE) {
                        LottieUtils.fadeOut(animationView, new ViewAction(1, button));
                    } else {
                        button.onScrollClick.invoke();
                    }
                    return;
                }
            default:
                {
                    OperationAdapterDelegate delegate = (OperationAdapterDelegate) this.first;
                    Operation operation = (Operation) this.second;
                    // Default branch for every other type value; it passes the captured operation
                    // to the delegate's click callback.
                    delegate.onOperationClick.invoke(operation);
                    return;
                }
        }
    }
}
