/*
 * Binds a ConstraintLayout screen showing three item lists, a share button, a QR image view, a
 * toolbar and a timer text view. The constructor is private, so instances come only from bind. The
 * inflate overloads inflate the layout and forward its root, and bind fetches the seven children
 * by id, in order, before wrapping them. Any missing child stops the lookup and becomes a
 * NullPointerException naming its resource, so dropping or renaming one of these ids in the layout
 * breaks binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.SecondaryButton;
import com.qualeto.core.ui.widget.item.ItemList;

public final class ExternalWalletWithdrawalBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ItemList addressItem;

    @NonNull
    public final SecondaryButton buttonShare;

    @NonNull
    public final ItemList feeCapItem;

    @NonNull
    public final AppCompatImageView qrCodeView;

    @NonNull
    public final ItemList sumItem;

    @NonNull
    public final HiceToolbar toolbar;

    @NonNull
    public final MaterialTextView tvTimer;

    /**
     * Private, so the only way to get an instance is through bind, where every field has first
     * been found under the given root.
     */
    private ExternalWalletWithdrawalBinding(@NonNull ConstraintLayout rootView, @NonNull ItemList addressItem, @NonNull SecondaryButton buttonShare, @NonNull ItemList feeCapItem, @NonNull AppCompatImageView qrCodeView, @NonNull ItemList sumItem, @NonNull HiceToolbar toolbar, @NonNull MaterialTextView tvTimer) {
        this.rootView = rootView;
        this.addressItem = addressItem;
        this.buttonShare = buttonShare;
        this.feeCapItem = feeCapItem;
        this.qrCodeView = qrCodeView;
        this.sumItem = sumItem;
        this.toolbar = toolbar;
        this.tvTimer = tvTimer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExternalWalletWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root gets no layout params from a parent and is not attached to
        // anything. The caller must add it to a view hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExternalWalletWithdrawalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false here even when attachToParent is true, so the root is added by the
        // addView below. attachToParent true with a null parent throws a NullPointerException at
        // that call.
        View root = inflater.inflate(R.layout.external_wallet_withdrawal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExternalWalletWithdrawalBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The seven lookups run in the order of the constructor's parameters. Say the first three
        // are found and qrCodeView is absent: id ends as R.id.qrCodeView, and the last three
        // lookups never run.
        missingId: {
            id = R.id.addressItem;
            ItemList addressItem = ViewBindings.findChildViewById(rootView, id);
            if (addressItem == null) {
                break missingId;
            }

            id = R.id.buttonShare;
            SecondaryButton buttonShare = ViewBindings.findChildViewById(rootView, id);
            if (buttonShare == null) {
                break missingId;
            }

            id = R.id.feeCapItem;
            ItemList feeCapItem = ViewBindings.findChildViewById(rootView, id);
            if (feeCapItem == null) {
                break missingId;
            }

            id = R.id.qrCodeView;
            AppCompatImageView qrCodeView = ViewBindings.findChildViewById(rootView, id);
            if (qrCodeView == null) {
                break missingId;
            }

            id = R.id.sumItem;
            ItemList sumItem = ViewBindings.findChildViewById(rootView, id);
            if (sumItem == null) {
                break missingId;
            }

            id = R.id.toolbar;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvTimer;
            MaterialTextView tvTimer = ViewBindings.findChildViewById(rootView, id);
            if (tvTimer == null) {
                break missingId;
            }

            // The unchecked cast requires the layout's top view to be a ConstraintLayout.
            // Otherwise a ClassCastException is thrown, even though every lookup succeeded.
            return new ExternalWalletWithdrawalBinding((ConstraintLayout) rootView, addressItem, buttonShare, feeCapItem, qrCodeView, sumItem, toolbar, tvTimer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
