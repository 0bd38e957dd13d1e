/*
 * Gives typed access to the views of the wallet address screen: an image view, a primary view, a
 * text input for the scanned or typed address, and a toolbar. inflate creates the wallet_address
 * layout and passes its root to bind. bind finds the four views in order and builds the binding
 * through the private constructor, or throws naming the first view it cannot find.
 */
package app.binding.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.qualeto.android.R;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.input.HiceTextInputEditText;

public final class WalletAddressBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView alternativeView;

    @NonNull
    public final View primaryView;

    @NonNull
    public final HiceTextInputEditText qrScanInputEditText;

    @NonNull
    public final HiceToolbar toolbar;

    /**
     * Only bind calls this constructor, so every field holds a view that bind confirmed exists
     * under the same root.
     */
    private WalletAddressBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView alternativeView, @NonNull View primaryView, @NonNull HiceTextInputEditText qrScanInputEditText, @NonNull HiceToolbar toolbar) {
        this.rootView = rootView;
        this.alternativeView = alternativeView;
        this.primaryView = primaryView;
        this.qrScanInputEditText = qrScanInputEditText;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WalletAddressBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is returned detached and without container layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WalletAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false, the call returns the screen root itself. When attachToParent is
        // true, the root is added to parent afterwards, and parent must then be non-null.
        View root = inflater.inflate(R.layout.wallet_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WalletAddressBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run in the order alternativeView, primaryView, qrScanInputEditText, toolbar. id
        // is set before each lookup, so a break leaves it holding the missing view's id for the
        // message.
        missingId: {
            id = R.id.alternativeView;
            AppCompatImageView alternativeView = ViewBindings.findChildViewById(rootView, id);
            if (alternativeView == null) {
                break missingId;
            }

            id = R.id.primaryView;
            // primaryView is typed as a plain View, so any view type with this id satisfies the
            // lookup.
            View primaryView = ViewBindings.findChildViewById(rootView, id);
            if (primaryView == null) {
                break missingId;
            }

            id = R.id.qrScanInputEditText;
            HiceTextInputEditText qrScanInputEditText = ViewBindings.findChildViewById(rootView, id);
            if (qrScanInputEditText == null) {
                break missingId;
            }

            id = R.id.toolbar;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed.
            return new WalletAddressBinding((ConstraintLayout) rootView, alternativeView, primaryView, qrScanInputEditText, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
