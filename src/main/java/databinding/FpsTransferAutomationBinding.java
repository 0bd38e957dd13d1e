/*
 * Wraps the fps_transfer_automation layout: a button, a failed-to-load page, a link text, a status
 * page and a toolbar under a ConstraintLayout root. inflate creates the tree and hands the root to
 * bind. bind resolves the five views by ID and returns an instance only when all are found;
 * otherwise it throws naming the first missing ID.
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
import com.qualeto.core.ui.view.StatusPageView;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.PrimaryButton;

public final class FpsTransferAutomationBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PrimaryButton button;

    @NonNull
    public final FailedToLoadPageView failedPage;

    @NonNull
    public final MaterialTextView linkText;

    @NonNull
    public final StatusPageView statusPage;

    @NonNull
    public final HiceToolbar toolbar;

    /**
     * Private, so every instance comes from bind with all five views already found.
     */
    private FpsTransferAutomationBinding(@NonNull ConstraintLayout rootView, @NonNull PrimaryButton button, @NonNull FailedToLoadPageView failedPage, @NonNull MaterialTextView linkText, @NonNull StatusPageView statusPage, @NonNull HiceToolbar toolbar) {
        this.rootView = rootView;
        this.button = button;
        this.failedPage = failedPage;
        this.linkText = linkText;
        this.statusPage = statusPage;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FpsTransferAutomationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FpsTransferAutomationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout root that bind expects, not the
        // parent; the optional addView below does the attaching.
        View root = inflater.inflate(R.layout.fps_transfer_automation, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FpsTransferAutomationBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run button, failedPage, linkText, statusPage, toolbar. If only linkText and
        // toolbar are missing, id stops at R.id.linkText and the message names linkText.
        missingId: {
            id = R.id.button;
            PrimaryButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.failedPage;
            FailedToLoadPageView failedPage = ViewBindings.findChildViewById(rootView, id);
            if (failedPage == null) {
                break missingId;
            }

            id = R.id.linkText;
            MaterialTextView linkText = ViewBindings.findChildViewById(rootView, id);
            if (linkText == null) {
                break missingId;
            }

            id = R.id.statusPage;
            StatusPageView statusPage = ViewBindings.findChildViewById(rootView, id);
            if (statusPage == null) {
                break missingId;
            }

            id = R.id.toolbar;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; any other root throws
            // ClassCastException.
            return new FpsTransferAutomationBinding((ConstraintLayout) rootView, button, failedPage, linkText, statusPage, toolbar);
        }
        // The failing ID is turned into its package:id/name form for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
