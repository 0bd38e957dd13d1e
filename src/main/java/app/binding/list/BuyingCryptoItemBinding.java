/*
 * Binds the buying_crypto_item layout: an action text, three text inputs, a message text and a
 * progress animation under a ConstraintLayout root. bind resolves the six children in a fixed
 * order, stops at the first one missing, and throws NullPointerException naming it by resource
 * name. Otherwise it returns a binding holding all six. The inflate overloads create the tree,
 * optionally add it to a parent, and pass its root to bind.
 */
package app.binding.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;

public final class BuyingCryptoItemBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * actionView is typed as MaterialTextView, so a view at the actionView ID of another class
     * fails with ClassCastException in bind.
     */
    @NonNull
    public final MaterialTextView actionView;

    /**
     * detailsView, localWalletView and walletView are three separate input fields, each found by
     * its own ID.
     */
    @NonNull
    public final TextInputEditText detailsView;

    @NonNull
    public final TextInputEditText localWalletView;

    @NonNull
    public final MaterialTextView messageText;

    @NonNull
    public final LottieAnimationView progressView;

    @NonNull
    public final TextInputEditText walletView;

    /**
     * Private, so every instance holds views that bind found under the same root.
     */
    private BuyingCryptoItemBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView actionView, @NonNull TextInputEditText detailsView, @NonNull TextInputEditText localWalletView, @NonNull MaterialTextView messageText, @NonNull LottieAnimationView progressView, @NonNull TextInputEditText walletView) {
        this.rootView = rootView;
        this.actionView = actionView;
        this.detailsView = detailsView;
        this.localWalletView = localWalletView;
        this.messageText = messageText;
        this.progressView = progressView;
        this.walletView = walletView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BuyingCryptoItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and false the root is left detached; the caller attaches getRoot()
        // where needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BuyingCryptoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches directly; attachToParent true calls addView afterwards and
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.buying_crypto_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BuyingCryptoItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // Lookups run actionView, detailsView, localWalletView, messageText, progressView,
            // walletView; with messageText and walletView both absent, the exception names
            // messageText.
            id = R.id.actionView;
            MaterialTextView actionView = ViewBindings.findChildViewById(rootView, id);
            if (actionView == null) {
                break missingId;
            }

            id = R.id.detailsView;
            TextInputEditText detailsView = ViewBindings.findChildViewById(rootView, id);
            if (detailsView == null) {
                break missingId;
            }

            id = R.id.localWalletView;
            TextInputEditText localWalletView = ViewBindings.findChildViewById(rootView, id);
            if (localWalletView == null) {
                break missingId;
            }

            id = R.id.messageText;
            MaterialTextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.progressView;
            LottieAnimationView progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }

            id = R.id.walletView;
            TextInputEditText walletView = ViewBindings.findChildViewById(rootView, id);
            if (walletView == null) {
                break missingId;
            }

            // Reached only when all six lookups returned non-null; the cast throws
            // ClassCastException if the root is not a ConstraintLayout.
            return new BuyingCryptoItemBinding((ConstraintLayout) rootView, actionView, detailsView, localWalletView, messageText, progressView, walletView);
        }
        // id holds the ID of the lookup that failed, so the message names exactly one view even
        // when several are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
