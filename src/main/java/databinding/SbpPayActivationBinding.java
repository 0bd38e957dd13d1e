/*
 * Binds an SbpPay activation screen: primary and text buttons, a content layout, a failed-to-load
 * view, a toolbar, a description text and a status page. bind checks the seven ids in a fixed
 * order and constructs the binding with all of them, throwing at the first id that has no view.
 * The inflate overloads inflate fragment_sbp_pay_activation, attach it on request and then call
 * bind. The constructor is public, so a binding may also be built from views held elsewhere.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;
import com.qualeto.core.ui.view.FailedToLoadPageView;
import com.qualeto.core.ui.view.StatusPageView;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.PrimaryButton;
import com.qualeto.core.ui.widget.TextButton;

public final class SbpPayActivationBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found under button_primary; field names and id names differ in word order throughout this
     * class, such as descriptionText and text_description.
     */
    @NonNull
    public final PrimaryButton primaryButton;

    @NonNull
    public final TextButton textButton;

    /**
     * A LinearLayoutCompat, unlike the ConstraintLayout root.
     */
    @NonNull
    public final LinearLayoutCompat contentLayout;

    /**
     * Required by bind, as is statusPage, so the layout must contain both pages.
     */
    @NonNull
    public final FailedToLoadPageView errorView;

    @NonNull
    public final HiceToolbar toolbar;

    @NonNull
    public final MaterialTextView descriptionText;

    @NonNull
    public final StatusPageView statusPage;

    /**
     * Does no lookup and no checking; the arguments are stored as given.
     */
    public SbpPayActivationBinding(@NonNull ConstraintLayout rootView, @NonNull PrimaryButton primaryButton, @NonNull TextButton textButton, @NonNull LinearLayoutCompat contentLayout, @NonNull FailedToLoadPageView errorView, @NonNull HiceToolbar toolbar, @NonNull MaterialTextView descriptionText, @NonNull StatusPageView statusPage) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.textButton = textButton;
        this.contentLayout = contentLayout;
        this.errorView = errorView;
        this.toolbar = toolbar;
        this.descriptionText = descriptionText;
        this.statusPage = statusPage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SbpPayActivationBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SbpPayActivationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Detached inflation keeps root the layout root rather than the parent.
        View root = inflater.inflate(R.layout.fragment_sbp_pay_activation, parent, false);
        // A null parent with true fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SbpPayActivationBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Example: with button_primary and button_text found but content_layout absent, id is
        // R.id.content_layout at the break, and error_view through status_page are never searched.
        missingId: {
            id = R.id.button_primary;
            PrimaryButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = R.id.button_text;
            TextButton textButton = ViewBindings.findChildViewById(rootView, id);
            if (textButton == null) {
                break missingId;
            }

            id = R.id.content_layout;
            LinearLayoutCompat contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.error_view;
            FailedToLoadPageView errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.text_description;
            MaterialTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = R.id.status_page;
            StatusPageView statusPage = ViewBindings.findChildViewById(rootView, id);
            if (statusPage == null) {
                break missingId;
            }

            // The root cast to ConstraintLayout must succeed; otherwise a ClassCastException is
            // thrown instead of the missing-view error.
            return new SbpPayActivationBinding((ConstraintLayout) rootView, primaryButton, textButton, contentLayout, errorView, toolbar, descriptionText, statusPage);
        }
        // Reached only after a break; getResourceName gives the full name of the id left in id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
