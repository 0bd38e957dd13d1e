/*
 * Binds a layout whose ConstraintLayout root holds eighteen required child views: two buttons, a
 * button bar, four edit fields, four input layouts, a FailedToLoadView, a Lottie animation view, a
 * toolbar and four text views. The inflate overloads build the tree from an integer layout
 * resource and pass it to bind, which looks the children up one by one and stops at the first
 * missing id. Field order, constructor parameter order and lookup order match, so adding a view
 * means changing all three in step. A finished instance holds only references; no listener or
 * state is set on any view.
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
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.core.ui.view.FailedToLoadView;
import com.qualeto.core.ui.widget.ButtonBar;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.PrimaryButton;
import com.qualeto.core.ui.widget.SecondaryButton;
import com.qualeto.core.ui.widget.input.HiceTextInputEditText;
import com.qualeto.core.ui.widget.input.HiceTextInputLayout;

public final class MeetingBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PrimaryButton primaryButton;

    @NonNull
    public final SecondaryButton secondaryButton;

    @NonNull
    public final ButtonBar buttonBar;

    /**
     * cityInput, slotInput and addressInput are Material TextInputEditText while commentInput is
     * HiceTextInputEditText; bind casts each found view to its field's type, so a class change in
     * the layout must be mirrored here or bind throws ClassCastException.
     */
    @NonNull
    public final TextInputEditText cityInput;

    @NonNull
    public final HiceTextInputEditText commentInput;

    @NonNull
    public final TextInputEditText slotInput;

    @NonNull
    public final TextInputEditText addressInput;

    @NonNull
    public final FailedToLoadView errorRetryView;

    /**
     * bind finds each of the four input layouts by its own id; nothing in this class links a
     * layout to one of the edit fields.
     */
    @NonNull
    public final HiceTextInputLayout placeLayout;

    @NonNull
    public final HiceTextInputLayout commentLayout;

    @NonNull
    public final HiceTextInputLayout addressLayout;

    @NonNull
    public final HiceTextInputLayout cityLayout;

    /**
     * Resolved like the other views and left untouched; starting, stopping or hiding the animation
     * is not done here.
     */
    @NonNull
    public final LottieAnimationView progressView;

    @NonNull
    public final HiceToolbar toolbar;

    /**
     * commentCounter and commentCounterError are looked up separately, and both must be present
     * for bind to succeed.
     */
    @NonNull
    public final MaterialTextView commentCounter;

    @NonNull
    public final MaterialTextView commentCounterError;

    @NonNull
    public final MaterialTextView addressHint;

    @NonNull
    public final MaterialTextView addressTitle;

    public MeetingBinding(@NonNull ConstraintLayout rootView, @NonNull PrimaryButton primaryButton, @NonNull SecondaryButton secondaryButton, @NonNull ButtonBar buttonBar, @NonNull TextInputEditText cityInput, @NonNull HiceTextInputEditText commentInput, @NonNull TextInputEditText slotInput, @NonNull TextInputEditText addressInput, @NonNull FailedToLoadView errorRetryView, @NonNull HiceTextInputLayout placeLayout, @NonNull HiceTextInputLayout commentLayout, @NonNull HiceTextInputLayout addressLayout, @NonNull HiceTextInputLayout cityLayout, @NonNull LottieAnimationView progressView, @NonNull HiceToolbar toolbar, @NonNull MaterialTextView commentCounter, @NonNull MaterialTextView commentCounterError, @NonNull MaterialTextView addressHint, @NonNull MaterialTextView addressTitle) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.buttonBar = buttonBar;
        this.cityInput = cityInput;
        this.commentInput = commentInput;
        this.slotInput = slotInput;
        this.addressInput = addressInput;
        this.errorRetryView = errorRetryView;
        this.placeLayout = placeLayout;
        this.commentLayout = commentLayout;
        this.addressLayout = addressLayout;
        this.cityLayout = cityLayout;
        this.progressView = progressView;
        this.toolbar = toolbar;
        this.commentCounter = commentCounter;
        this.commentCounterError = commentCounterError;
        this.addressHint = addressHint;
        this.addressTitle = addressTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MeetingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MeetingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false and attaches through addView only on request; parent
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(2131558638, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MeetingBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run in ascending id order, from 2131361982 to 2131364369, and each writes id
        // first; a break therefore leaves id set to the first absent view in that order.
        missingId: {
            // With eighteen checks only the first failure is reported: if both the toolbar and
            // addressTitle are missing, the message names only the toolbar's id, and once the
            // toolbar is present the next failure would name addressTitle.
            id = 2131361982;
            PrimaryButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = 2131361983;
            SecondaryButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = 2131362158;
            ButtonBar buttonBar = ViewBindings.findChildViewById(rootView, id);
            if (buttonBar == null) {
                break missingId;
            }

            id = 2131362534;
            TextInputEditText cityInput = ViewBindings.findChildViewById(rootView, id);
            if (cityInput == null) {
                break missingId;
            }

            id = 2131362536;
            HiceTextInputEditText commentInput = ViewBindings.findChildViewById(rootView, id);
            if (commentInput == null) {
                break missingId;
            }

            id = 2131362537;
            TextInputEditText slotInput = ViewBindings.findChildViewById(rootView, id);
            if (slotInput == null) {
                break missingId;
            }

            id = 2131362540;
            TextInputEditText addressInput = ViewBindings.findChildViewById(rootView, id);
            if (addressInput == null) {
                break missingId;
            }

            id = 2131362640;
            FailedToLoadView errorRetryView = ViewBindings.findChildViewById(rootView, id);
            if (errorRetryView == null) {
                break missingId;
            }

            id = 2131362898;
            HiceTextInputLayout placeLayout = ViewBindings.findChildViewById(rootView, id);
            if (placeLayout == null) {
                break missingId;
            }

            id = 2131362900;
            HiceTextInputLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
            if (commentLayout == null) {
                break missingId;
            }

            id = 2131362901;
            HiceTextInputLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
            if (addressLayout == null) {
                break missingId;
            }

            id = 2131362904;
            HiceTextInputLayout cityLayout = ViewBindings.findChildViewById(rootView, id);
            if (cityLayout == null) {
                break missingId;
            }

            id = 2131363170;
            LottieAnimationView progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }

            // Five other bindings in this package look up this same toolbar id, 2131364081.
            id = 2131364081;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = 2131364186;
            MaterialTextView commentCounter = ViewBindings.findChildViewById(rootView, id);
            if (commentCounter == null) {
                break missingId;
            }

            id = 2131364187;
            MaterialTextView commentCounterError = ViewBindings.findChildViewById(rootView, id);
            if (commentCounterError == null) {
                break missingId;
            }

            id = 2131364367;
            MaterialTextView addressHint = ViewBindings.findChildViewById(rootView, id);
            if (addressHint == null) {
                break missingId;
            }

            id = 2131364369;
            MaterialTextView addressTitle = ViewBindings.findChildViewById(rootView, id);
            if (addressTitle == null) {
                break missingId;
            }

            // Reached only when all eighteen lookups are non-null; the cast throws
            // ClassCastException if the root is not a ConstraintLayout.
            return new MeetingBinding((ConstraintLayout) rootView, primaryButton, secondaryButton, buttonBar, cityInput, commentInput, slotInput, addressInput, errorRetryView, placeLayout, commentLayout, addressLayout, cityLayout, progressView, toolbar, commentCounter, commentCounterError, addressHint, addressTitle);
        }
        // Turns the failing numeric id into its package:type/entry name for the message; an id
        // unknown to the resources makes getResourceName throw Resources.NotFoundException
        // instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
