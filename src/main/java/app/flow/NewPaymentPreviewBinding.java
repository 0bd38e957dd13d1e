/*
 * Collects the views of the payment preview layout: two buttons, a content area, a constraint
 * Group, a toolbar, a bank icon, a Lottie progress animation and seven text views. bind resolves
 * fourteen children by id and passes them, with the root, to the constructor. The constructor
 * stores them and then fills two more fields itself: container by a further lookup, and
 * progressView by reusing progressAnimation. The root is passed twice, so rootView and root refer
 * to the same object.
 */
package app.flow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.PrimaryButton;
import com.qualeto.core.ui.widget.SecondaryButton;

public final class NewPaymentPreviewBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SecondaryButton secondaryButton;

    @NonNull
    public final PrimaryButton primaryButton;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final Group group;

    @NonNull
    public final HiceToolbar toolbar;

    @NonNull
    public final ShapeableImageView bankIcon;

    @NonNull
    public final LottieAnimationView progressAnimation;

    /**
     * Set from the same cast rootView that bind passes as the first argument, so for bindings made
     * by bind it is the object getRoot returns.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final MaterialTextView amountText;

    @NonNull
    public final MaterialTextView bankNameText;

    @NonNull
    public final MaterialTextView bicText;

    @NonNull
    public final MaterialTextView accountText;

    @NonNull
    public final MaterialTextView statusText;

    @NonNull
    public final MaterialTextView purposeText;

    @NonNull
    public final MaterialTextView nameText;

    /**
     * Not a constructor argument. The constructor fills it with its own lookup, and bind does not
     * check it, so bind never fails on its account.
     */
    @NonNull
    public final ConstraintLayout container;

    /** The progress animation; the same view as progressAnimation. */
    @NonNull
    public final LottieAnimationView progressView;

    /**
     * Stores the arguments as given, then performs one more lookup on rootView for container.
     * Calling it therefore needs rootView to already hold its child views.
     */
    public NewPaymentPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull SecondaryButton secondaryButton, @NonNull PrimaryButton primaryButton, @NonNull ConstraintLayout contentLayout, @NonNull Group group, @NonNull HiceToolbar toolbar, @NonNull ShapeableImageView bankIcon, @NonNull LottieAnimationView progressAnimation, @NonNull ConstraintLayout root, @NonNull MaterialTextView amountText, @NonNull MaterialTextView bankNameText, @NonNull MaterialTextView bicText, @NonNull MaterialTextView accountText, @NonNull MaterialTextView statusText, @NonNull MaterialTextView purposeText, @NonNull MaterialTextView nameText) {
        this.rootView = rootView;
        this.secondaryButton = secondaryButton;
        this.primaryButton = primaryButton;
        this.contentLayout = contentLayout;
        this.group = group;
        this.toolbar = toolbar;
        this.bankIcon = bankIcon;
        this.progressAnimation = progressAnimation;
        this.root = root;
        this.amountText = amountText;
        this.bankNameText = bankNameText;
        this.bicText = bicText;
        this.accountText = accountText;
        this.statusText = statusText;
        this.purposeText = purposeText;
        this.nameText = nameText;
        // Runs on every construction, including direct calls to this public constructor, because
        // container is not among the parameters.
        this.container = ViewBindings.findChildViewById(rootView, R.id.container);
        // Assigned from the parameter rather than looked up, so both final fields always hold the
        // same reference.
        this.progressView = progressAnimation;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The single-argument form inflates with no parent. The root's layout params then come from no
     * parent, and nothing is attached.
     */
    @NonNull
    public static NewPaymentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewPaymentPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater does not attach the view; the explicit addView below does, only when asked,
        // and then parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_new_payment_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewPaymentPreviewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Views are looked up in the order of the constructor's parameters. A null from any lookup
        // exits the block with id naming that view, so the exception reports the first missing
        // one. For example, if bankIcon is missing after five views were found, the search stops
        // before progressAnimation is tried.
        missingId: {
            id = R.id.secondaryButton;
            SecondaryButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = R.id.primaryButton;
            PrimaryButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.group;
            Group group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }

            id = R.id.toolbar;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.bankIcon;
            ShapeableImageView bankIcon = ViewBindings.findChildViewById(rootView, id);
            if (bankIcon == null) {
                break missingId;
            }

            id = R.id.progressAnimation;
            LottieAnimationView progressAnimation = ViewBindings.findChildViewById(rootView, id);
            if (progressAnimation == null) {
                break missingId;
            }

            id = R.id.amountText;
            MaterialTextView amountText = ViewBindings.findChildViewById(rootView, id);
            if (amountText == null) {
                break missingId;
            }

            id = R.id.bankNameText;
            MaterialTextView bankNameText = ViewBindings.findChildViewById(rootView, id);
            if (bankNameText == null) {
                break missingId;
            }

            id = R.id.bicText;
            MaterialTextView bicText = ViewBindings.findChildViewById(rootView, id);
            if (bicText == null) {
                break missingId;
            }

            id = R.id.accountText;
            MaterialTextView accountText = ViewBindings.findChildViewById(rootView, id);
            if (accountText == null) {
                break missingId;
            }

            id = R.id.statusText;
            MaterialTextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.purposeText;
            MaterialTextView purposeText = ViewBindings.findChildViewById(rootView, id);
            if (purposeText == null) {
                break missingId;
            }

            id = R.id.nameText;
            MaterialTextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            // The root is cast twice, once for rootView and once for root. Both casts throw
            // ClassCastException if the layout root is not a ConstraintLayout.
            return new NewPaymentPreviewBinding((ConstraintLayout) rootView, secondaryButton, primaryButton, contentLayout, group, toolbar, bankIcon, progressAnimation, (ConstraintLayout) rootView, amountText, bankNameText, bicText, accountText, statusText, purposeText, nameText);
        }
        // Reached only by a break, with id holding the resource id of the lookup that returned
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
