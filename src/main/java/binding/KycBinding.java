/*
 * Binds the kyc layout: three KycItemViews, two plain Views, a FailedToLoadPageView, a
 * PrimaryButton, a HiceToolbar and two MaterialTextViews under a ConstraintLayout root. inflate
 * creates the tree and passes it to bind, which resolves ten ids in a loop into a View array and
 * then casts each slot to its field type. Positions in the id array and in the cast list must line
 * up with the constructor parameters, so all three have to change together.
 */
package binding;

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
import com.qualeto.android.feature.crypto.auth.kyc.view.KycItemView;
import com.qualeto.core.ui.view.FailedToLoadPageView;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.PrimaryButton;

public final class KycBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final KycItemView addressVerificationItem;

    @NonNull
    public final KycItemView bankAccountItem;

    /**
     * buyButton and emptyIcon are held as plain View, so bind passes their slots without a cast.
     */
    @NonNull
    public final View buyButton;

    @NonNull
    public final View emptyIcon;

    @NonNull
    public final FailedToLoadPageView failedToLoadPageView;

    @NonNull
    public final KycItemView identityVerificationItem;

    @NonNull
    public final PrimaryButton proceedButton;

    @NonNull
    public final HiceToolbar toolbar;

    @NonNull
    public final MaterialTextView updatingDescription;

    @NonNull
    public final MaterialTextView updatingTitle;

    /**
     * Private, so bind is the only path to an instance. The parameter order here fixes which array
     * index each view comes from.
     */
    private KycBinding(@NonNull ConstraintLayout rootView, @NonNull KycItemView addressVerificationItem, @NonNull KycItemView bankAccountItem, @NonNull View buyButton, @NonNull View emptyIcon, @NonNull FailedToLoadPageView failedToLoadPageView, @NonNull KycItemView identityVerificationItem, @NonNull PrimaryButton proceedButton, @NonNull HiceToolbar toolbar, @NonNull MaterialTextView updatingDescription, @NonNull MaterialTextView updatingTitle) {
        this.rootView = rootView;
        this.addressVerificationItem = addressVerificationItem;
        this.bankAccountItem = bankAccountItem;
        this.buyButton = buyButton;
        this.emptyIcon = emptyIcon;
        this.failedToLoadPageView = failedToLoadPageView;
        this.identityVerificationItem = identityVerificationItem;
        this.proceedButton = proceedButton;
        this.toolbar = toolbar;
        this.updatingDescription = updatingDescription;
        this.updatingTitle = updatingTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KycBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KycBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false makes inflate return the layout root for bind. The parent only
        // provides layout params.
        View root = inflater.inflate(R.layout.kyc, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KycBinding bind(@NonNull View rootView) {
        // Index order must match the constructor: index 0 is addressVerificationItem, 4 is
        // failedToLoadPageView and 9 is updatingTitle. Reordering ids without reordering the casts
        // passes a view to the wrong field.
        int[] ids = {R.id.addressVerificationItem, R.id.bankAccountItem, R.id.buyButton, R.id.emptyIcon,
                R.id.failedToLoadPageView, R.id.identityVerificationItem, R.id.proceedButton, R.id.toolbar,
                R.id.updatingDescription, R.id.updatingTitle};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // The first null aborts the loop, so later ids are not searched and the message names
            // only that one.
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // The casts run only after every lookup succeeded. A view whose type differs from its
        // slot's cast throws ClassCastException here rather than in the loop.
        return new KycBinding((ConstraintLayout) rootView, (KycItemView) views[0], (KycItemView) views[1], views[2],
                views[3], (FailedToLoadPageView) views[4], (KycItemView) views[5], (PrimaryButton) views[6],
                (HiceToolbar) views[7], (MaterialTextView) views[8], (MaterialTextView) views[9]);
    }
}
