/*
 * Binds the fragment_payment_confirmation layout: a ConstraintLayout root holding an action
 * button, a toolbar, four text views and a failed-to-load page view. It offers only the inflate
 * that takes a parent and an attach flag, so callers always pass both, with the parent possibly
 * null. Field names differ from the layout ids (actionButton is btnAction, progressLayout is
 * viewProgress), so the ids in bind, not the field names, tie each field to the layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;
import com.qualeto.core.ui.view.FailedToLoadPageView;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.PrimaryButton;

/** The binding of fragment_payment_confirmation (the plastic card delivery and activation status). */
public final class PaymentConfirmation implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PrimaryButton actionButton;

    @NonNull
    public final HiceToolbar toolbar;

    @NonNull
    public final MaterialTextView primaryText;

    @NonNull
    public final MaterialTextView secondaryText;

    @NonNull
    public final MaterialTextView subtitle;

    @NonNull
    public final MaterialTextView title;

    @NonNull
    public final FailedToLoadPageView progressLayout;

    /**
     * Public: the views are stored as passed, with none of the lookups or checks that bind
     * performs.
     */
    public PaymentConfirmation(@NonNull ConstraintLayout rootView, @NonNull PrimaryButton actionButton,
            @NonNull HiceToolbar toolbar, @NonNull MaterialTextView primaryText,
            @NonNull MaterialTextView secondaryText, @NonNull MaterialTextView subtitle,
            @NonNull MaterialTextView title, @NonNull FailedToLoadPageView progressLayout) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.toolbar = toolbar;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.subtitle = subtitle;
        this.title = title;
        this.progressLayout = progressLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaymentConfirmation inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // A non-null parent only shapes the root's layout params here; attaching is done by the
        // next step, so bind always receives the inflated root.
        View root = inflater.inflate(R.layout.fragment_payment_confirmation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaymentConfirmation bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups follow field order, from btnAction through viewProgress, and id is
            // reassigned before each one. If tvPrimary is absent, the message names tvPrimary and
            // the four later lookups are skipped.
            id = R.id.btnAction;
            PrimaryButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = R.id.toolbar;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.tvPrimary;
            // The four text fields share one type, so only the id keeps them apart; swapping two
            // ids still compiles and binds, but fills the wrong fields.
            MaterialTextView primaryText = ViewBindings.findChildViewById(rootView, id);
            if (primaryText == null) {
                break missingId;
            }
            id = R.id.tvSecondary;
            MaterialTextView secondaryText = ViewBindings.findChildViewById(rootView, id);
            if (secondaryText == null) {
                break missingId;
            }
            id = R.id.tvSubtitle;
            MaterialTextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.viewProgress;
            FailedToLoadPageView progressLayout = ViewBindings.findChildViewById(rootView, id);
            if (progressLayout == null) {
                break missingId;
            }
            return new PaymentConfirmation((ConstraintLayout) rootView, actionButton, toolbar, primaryText,
                    secondaryText, subtitle, title, progressLayout);
        }
        // Reached only through a break; the readable resource name is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
