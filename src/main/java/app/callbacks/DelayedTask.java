/*
 * Defers one of several small UI actions to a later run: each instance holds a selector, an int
 * argument and a target object, and run casts the target by the selector and applies the int.
 * Depending on the branch, the int is passed to the questionnaire's recycler view, selects an
 * adapter item, is passed to the target, or is shown as a snackbar message.
 */
package app.callbacks;

import app.factory.PagedSelectableAdapter;

import androidx.camera.core.impl.p_2;

import attachments.ItemsAttachments;

import com.qualeto.android.feature.payment.signature.ui.fragment.SignPaymentsFragment;

import app.flow.QuestionnaireBinding;

import app.ui.helpers.FragmentUtilsKt;

import kotlin.reflect.KProperty;

import signature.SignPaymentsBinding;

public final class DelayedTask implements Runnable {

    public final int kind;
    public final Object target;
    public final int value;

    /**
     * Parameter order is value, kind, target. The first int is the payload and the second picks
     * the action.
     */
    public DelayedTask(int i, int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
        this.value = i;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        int value = this.value;
        Object target = this.target;
        // kind selects the deferred action, value is its int argument
        switch (kind) {
            case 0:
                ((QuestionnaireBinding) target).recyclerView.p0(0, value, false);
                return;
            case 1:
                ((PagedSelectableAdapter) ((ItemsAttachments) target).binding.recyclerView.getAdapter()).select(value);
                return;
            case 2:
                ((p_2) target).a(value);
                return;
            default:
                SignPaymentsFragment signPaymentsFragment = (SignPaymentsFragment) target;
                KProperty<Object>[] signProperties = SignPaymentsFragment.delegatedProperties;
                Integer message = Integer.valueOf(value);
                SignPaymentsBinding signPaymentsBinding = (SignPaymentsBinding) signPaymentsFragment.binding;
                // The snackbar is anchored to the binding's anchor view while a binding exists, or
                // has no anchor otherwise. It is shown at Gravity.TOP.
                FragmentUtilsKt.showSnackbar(signPaymentsFragment, message, null, null, signPaymentsBinding != null ? signPaymentsBinding.anchorView : null, android.view.Gravity.TOP, 0, false, null);
                return;
        }
    }
}
