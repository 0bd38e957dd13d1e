/*
 * Resolves eleven child views of a ConstraintLayout-rooted form: one PrimaryButton, four
 * MaterialButtons, a HiceTextInputEditText, a HiceTextInputLayout, a HorizontalScrollView, a
 * MaterialButtonToggleGroup, a HiceToolbar and a MaterialTextView. inflate builds the tree and
 * calls bind. bind finds the views one id at a time in ascending id order and constructs the
 * binding only after all eleven are present. The result is a plain holder: it keeps the root for
 * getRoot and the children as public final fields, with no listeners or state of its own.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.PrimaryButton;
import com.qualeto.core.ui.widget.input.HiceTextInputEditText;
import com.qualeto.core.ui.widget.input.HiceTextInputLayout;

public final class CreateCertificateBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PrimaryButton btnCreateFile;

    /**
     * Four fields share the MaterialButton type, so the compiler cannot catch a mix-up between
     * them; they are told apart only by the id each one is looked up with in bind.
     */
    @NonNull
    public final MaterialButton btnSelectPeriod;

    @NonNull
    public final MaterialButton buttonReplace;

    @NonNull
    public final MaterialButton btnCreatePreview;

    @NonNull
    public final MaterialButton buttonReplaceAndUndo;

    @NonNull
    public final HiceTextInputEditText dropdown;

    @NonNull
    public final HiceTextInputLayout dateLayout;

    @NonNull
    public final HorizontalScrollView hintAccountTypeText;

    @NonNull
    public final MaterialButtonToggleGroup periodToggleGroup;

    @NonNull
    public final HiceToolbar toolbar;

    @NonNull
    public final MaterialTextView message;

    /**
     * The parameters are positional, and four of them have the same MaterialButton class. A caller
     * building this directly must therefore follow the parameter list exactly, which is also the
     * order bind passes the views in.
     */
    public CreateCertificateBinding(@NonNull ConstraintLayout rootView, @NonNull PrimaryButton btnCreateFile, @NonNull MaterialButton btnSelectPeriod, @NonNull MaterialButton buttonReplace, @NonNull MaterialButton btnCreatePreview, @NonNull MaterialButton buttonReplaceAndUndo, @NonNull HiceTextInputEditText dropdown, @NonNull HiceTextInputLayout dateLayout, @NonNull HorizontalScrollView hintAccountTypeText, @NonNull MaterialButtonToggleGroup periodToggleGroup, @NonNull HiceToolbar toolbar, @NonNull MaterialTextView message) {
        this.rootView = rootView;
        this.btnCreateFile = btnCreateFile;
        this.btnSelectPeriod = btnSelectPeriod;
        this.buttonReplace = buttonReplace;
        this.btnCreatePreview = btnCreatePreview;
        this.buttonReplaceAndUndo = buttonReplaceAndUndo;
        this.dropdown = dropdown;
        this.dateLayout = dateLayout;
        this.hintAccountTypeText = hintAccountTypeText;
        this.periodToggleGroup = periodToggleGroup;
        this.toolbar = toolbar;
        this.message = message;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CreateCertificateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CreateCertificateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Works like the other bindings' inflate: a given parent only supplies layout params, and
        // the view is attached solely by the addView call below, which needs a non-null parent.
        View root = inflater.inflate(2131558581, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CreateCertificateBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // The first null ends the chain, so a single call reports at most one missing view
            // even when several are absent.
            id = 2131362014;
            PrimaryButton btnCreateFile = ViewBindings.findChildViewById(rootView, id);
            if (btnCreateFile == null) {
                break missingId;
            }

            id = 2131362057;
            MaterialButton btnSelectPeriod = ViewBindings.findChildViewById(rootView, id);
            if (btnSelectPeriod == null) {
                break missingId;
            }

            id = 2131362124;
            MaterialButton buttonReplace = ViewBindings.findChildViewById(rootView, id);
            if (buttonReplace == null) {
                break missingId;
            }

            id = 2131362139;
            MaterialButton btnCreatePreview = ViewBindings.findChildViewById(rootView, id);
            if (btnCreatePreview == null) {
                break missingId;
            }

            id = 2131362143;
            MaterialButton buttonReplaceAndUndo = ViewBindings.findChildViewById(rootView, id);
            if (buttonReplaceAndUndo == null) {
                break missingId;
            }

            id = 2131362610;
            HiceTextInputEditText dropdown = ViewBindings.findChildViewById(rootView, id);
            if (dropdown == null) {
                break missingId;
            }

            id = 2131362847;
            HiceTextInputLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
            if (dateLayout == null) {
                break missingId;
            }

            id = 2131363577;
            HorizontalScrollView hintAccountTypeText = ViewBindings.findChildViewById(rootView, id);
            if (hintAccountTypeText == null) {
                break missingId;
            }

            id = 2131364074;
            MaterialButtonToggleGroup periodToggleGroup = ViewBindings.findChildViewById(rootView, id);
            if (periodToggleGroup == null) {
                break missingId;
            }

            id = 2131364081;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = 2131364167;
            MaterialTextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            // Reaching this line means all eleven lookups returned non-null, so every field of the
            // new binding is set. The cast of rootView still requires the layout's root to be a
            // ConstraintLayout.
            return new CreateCertificateBinding((ConstraintLayout) rootView, btnCreateFile, btnSelectPeriod, buttonReplace, btnCreatePreview, buttonReplaceAndUndo, dropdown, dateLayout, hintAccountTypeText, periodToggleGroup, toolbar, message);
        }
        // The message carries the resource name, not the number. For example, a missing toggle
        // group leaves id at that group's value, and its name is what gets reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
