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

public final class KycBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View KycBinding;

    @NonNull
    public final KycItemView addressVerificationItem;

    @NonNull
    public final View bankAccountItem;

    @NonNull
    public final FailedToLoadPageView failedToLoadPageView;

    @NonNull
    public final KycItemView identityVerificationItem;

    @NonNull
    public final HiceToolbar toolbar;

    @NonNull
    public final MaterialTextView updatingDescription;

    @NonNull
    public final MaterialTextView updatingTitle;

    private KycBinding(@NonNull ConstraintLayout rootView, @NonNull View KycBinding, @NonNull KycItemView addressVerificationItem, @NonNull View bankAccountItem, @NonNull FailedToLoadPageView failedToLoadPageView, @NonNull KycItemView identityVerificationItem, @NonNull HiceToolbar toolbar, @NonNull MaterialTextView updatingDescription, @NonNull MaterialTextView updatingTitle) {
        this.rootView = rootView;
        this.KycBinding = KycBinding;
        this.addressVerificationItem = addressVerificationItem;
        this.bankAccountItem = bankAccountItem;
        this.failedToLoadPageView = failedToLoadPageView;
        this.identityVerificationItem = identityVerificationItem;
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
        View root = inflater.inflate(R.layout.kyc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KycBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.KycBinding;
            View KycBinding = ViewBindings.findChildViewById(rootView, id);
            if (KycBinding == null) {
                break missingId;
            }

            id = R.id.addressVerificationItem;
            KycItemView addressVerificationItem = ViewBindings.findChildViewById(rootView, id);
            if (addressVerificationItem == null) {
                break missingId;
            }

            id = R.id.bankAccountItem;
            View bankAccountItem = ViewBindings.findChildViewById(rootView, id);
            if (bankAccountItem == null) {
                break missingId;
            }

            id = R.id.failedToLoadPageView;
            FailedToLoadPageView failedToLoadPageView = ViewBindings.findChildViewById(rootView, id);
            if (failedToLoadPageView == null) {
                break missingId;
            }

            id = R.id.identityVerificationItem;
            KycItemView identityVerificationItem = ViewBindings.findChildViewById(rootView, id);
            if (identityVerificationItem == null) {
                break missingId;
            }

            id = R.id.toolbar;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.updatingDescription;
            MaterialTextView updatingDescription = ViewBindings.findChildViewById(rootView, id);
            if (updatingDescription == null) {
                break missingId;
            }

            id = R.id.updatingTitle;
            MaterialTextView updatingTitle = ViewBindings.findChildViewById(rootView, id);
            if (updatingTitle == null) {
                break missingId;
            }

            return new KycBinding((ConstraintLayout) rootView, KycBinding, addressVerificationItem, bankAccountItem, failedToLoadPageView, identityVerificationItem, toolbar, updatingDescription, updatingTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
