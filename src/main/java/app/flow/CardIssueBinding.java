/*
 * Binds a ConstraintLayout layout with fifteen required children: a PrimaryButton, a ButtonBar, a
 * content ConstraintLayout, three text inputs, two HiceTextInputLayouts, an image, a ScrollView, a
 * HiceToolbar, three MaterialTextViews and a FailedToLoadPageView. inflate builds the tree from a
 * numeric layout resource and passes its root to bind. bind finds the children by numeric id in
 * ascending order and fails on the first missing one. bottomPanel is looked up by the constructor
 * only and is not required by bind.
 */
package app.flow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;
import com.qualeto.core.ui.view.FailedToLoadPageView;
import com.qualeto.core.ui.widget.ButtonBar;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.PrimaryButton;
import com.qualeto.core.ui.widget.input.HiceTextInputEditText;
import com.qualeto.core.ui.widget.input.HiceTextInputLayout;

public final class CardIssueBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PrimaryButton submitButton;

    @NonNull
    public final ButtonBar buttonBar;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * addressInput and cityInput are plain TextInputEditText while streetInput is a
     * HiceTextInputEditText. The layout's views must be assignable to these types, or the lookup
     * assignment throws ClassCastException.
     */
    @NonNull
    public final TextInputEditText addressInput;

    @NonNull
    public final TextInputEditText cityInput;

    @NonNull
    public final HiceTextInputEditText streetInput;

    @NonNull
    public final HiceTextInputLayout cityLayout;

    @NonNull
    public final HiceTextInputLayout descriptionLayout;

    @NonNull
    public final AppCompatImageView designImage;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final HiceToolbar toolbar;

    @NonNull
    public final MaterialTextView errorText;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final MaterialTextView bottomView;

    @NonNull
    public final FailedToLoadPageView loadingLayout;

    /**
     * The only field the constructor fills itself. A layout without R.id.bottomPanel still binds.
     */
    @NonNull
    public final ConstraintLayout bottomPanel;

    /**
     * Sixteen parameters with repeated types: three MaterialTextView, two TextInputEditText and
     * two HiceTextInputLayout. The compiler cannot catch two same-typed arguments passed in
     * swapped order.
     */
    public CardIssueBinding(@NonNull ConstraintLayout rootView, @NonNull PrimaryButton submitButton, @NonNull ButtonBar buttonBar, @NonNull ConstraintLayout contentLayout, @NonNull TextInputEditText addressInput, @NonNull TextInputEditText cityInput, @NonNull HiceTextInputEditText streetInput, @NonNull HiceTextInputLayout cityLayout, @NonNull HiceTextInputLayout descriptionLayout, @NonNull AppCompatImageView designImage, @NonNull ScrollView scrollView, @NonNull HiceToolbar toolbar, @NonNull MaterialTextView errorText, @NonNull MaterialTextView titleText, @NonNull MaterialTextView bottomView, @NonNull FailedToLoadPageView loadingLayout) {
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.buttonBar = buttonBar;
        this.contentLayout = contentLayout;
        this.addressInput = addressInput;
        this.cityInput = cityInput;
        this.streetInput = streetInput;
        this.cityLayout = cityLayout;
        this.descriptionLayout = descriptionLayout;
        this.designImage = designImage;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.errorText = errorText;
        this.titleText = titleText;
        this.bottomView = bottomView;
        this.loadingLayout = loadingLayout;
        // This lookup runs on every construction, including direct constructor calls, and searches
        // the rootView argument.
        this.bottomPanel = ViewBindings.findChildViewById(rootView, R.id.bottomPanel);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardIssueBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardIssueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, when given, only provides layout params. Attaching happens afterwards via
        // addView, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(2131558558, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardIssueBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each step overwrites id before searching. If the view with id 2131362534 is absent, id
        // passes through 2131362079, 2131362160, 2131362438 and 2131362532 and stops at
        // 2131362534. The break then skips the remaining ten lookups and the constructor.
        missingId: {
            id = 2131362079;
            PrimaryButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = 2131362160;
            ButtonBar buttonBar = ViewBindings.findChildViewById(rootView, id);
            if (buttonBar == null) {
                break missingId;
            }

            id = 2131362438;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = 2131362532;
            TextInputEditText addressInput = ViewBindings.findChildViewById(rootView, id);
            if (addressInput == null) {
                break missingId;
            }

            id = 2131362534;
            TextInputEditText cityInput = ViewBindings.findChildViewById(rootView, id);
            if (cityInput == null) {
                break missingId;
            }

            id = 2131362536;
            HiceTextInputEditText streetInput = ViewBindings.findChildViewById(rootView, id);
            if (streetInput == null) {
                break missingId;
            }

            id = 2131362897;
            HiceTextInputLayout cityLayout = ViewBindings.findChildViewById(rootView, id);
            if (cityLayout == null) {
                break missingId;
            }

            id = 2131362900;
            HiceTextInputLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
            if (descriptionLayout == null) {
                break missingId;
            }

            id = 2131363009;
            AppCompatImageView designImage = ViewBindings.findChildViewById(rootView, id);
            if (designImage == null) {
                break missingId;
            }

            id = 2131363572;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // Same toolbar id constant as the other bindings in this package. The search is
            // limited to this rootView, so sharing the value does not cross layouts.
            id = 2131364081;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // errorText and titleText are checked one after the other, each with its own break.
            // Whichever one is missing first is the one the exception names.
            id = 2131364201;
            MaterialTextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }

            id = 2131364202;
            MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131364232;
            MaterialTextView bottomView = ViewBindings.findChildViewById(rootView, id);
            if (bottomView == null) {
                break missingId;
            }

            id = 2131364622;
            FailedToLoadPageView loadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order exactly. Swapping two
            // MaterialTextViews, such as errorText and titleText, still compiles but binds each
            // field to the other view.
            return new CardIssueBinding((ConstraintLayout) rootView, submitButton, buttonBar, contentLayout, addressInput, cityInput, streetInput, cityLayout, descriptionLayout, designImage, scrollView, toolbar, errorText, titleText, bottomView, loadingLayout);
        }
        // Names the first id that failed. If that id has no resource name, getResourceName throws
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
