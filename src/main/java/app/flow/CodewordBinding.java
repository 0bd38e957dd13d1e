/*
 * Binds the codeword layout: two text inputs (additionalInput and codewordInput), a masked input
 * layout, a button, a character counter, a design image, a label, a progress bar, a scroll view, a
 * toolbar and several containers. inflate builds the tree and hands its root to bind. bind looks
 * up all thirteen children in declaration order and passes them to the private constructor, in
 * that same order. If any child is absent, bind throws with the resource name of the first one
 * missing. A layout change that drops or renames any of these ids therefore breaks binding at
 * runtime.
 */
package app.flow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.PrimaryButton;
import com.qualeto.core.ui.widget.input.MaskTextInputLayout;

public final class CodewordBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextInputEditText additionalInput;

    @NonNull
    public final PrimaryButton button;

    @NonNull
    public final MaskTextInputLayout codeLayout;

    @NonNull
    public final TextInputEditText codewordInput;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final MaterialTextView counter;

    @NonNull
    public final AppCompatImageView designImage;

    @NonNull
    public final FrameLayout header;

    @NonNull
    public final MaterialTextView label;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final HiceToolbar toolbar;

    /**
     * The parameters follow the same order as the lookups in bind. Reordering one list without the
     * other would swap views of the same class, such as the two TextInputEditText fields, without
     * any error.
     */
    private CodewordBinding(@NonNull ConstraintLayout rootView, @NonNull TextInputEditText additionalInput, @NonNull PrimaryButton button, @NonNull MaskTextInputLayout codeLayout, @NonNull TextInputEditText codewordInput, @NonNull LinearLayout container, @NonNull ConstraintLayout content, @NonNull MaterialTextView counter, @NonNull AppCompatImageView designImage, @NonNull FrameLayout header, @NonNull MaterialTextView label, @NonNull ProgressBar progress, @NonNull ScrollView scrollView, @NonNull HiceToolbar toolbar) {
        this.rootView = rootView;
        this.additionalInput = additionalInput;
        this.button = button;
        this.codeLayout = codeLayout;
        this.codewordInput = codewordInput;
        this.container = container;
        this.content = content;
        this.counter = counter;
        this.designImage = designImage;
        this.header = header;
        this.label = label;
        this.progress = progress;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CodewordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CodewordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root that bind casts. The parent,
        // when given, still supplies layout params, and it must be non-null if attachToParent is
        // true.
        View root = inflater.inflate(R.layout.codeword, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CodewordBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The id is stored before each search. For example, if counter is missing, additionalInput
        // through content are found, id is left at R.id.counter, and designImage through toolbar
        // are never searched.
        missingId: {
            id = R.id.additionalInput;
            TextInputEditText additionalInput = ViewBindings.findChildViewById(rootView, id);
            if (additionalInput == null) {
                break missingId;
            }

            id = R.id.button;
            PrimaryButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.codeLayout;
            MaskTextInputLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
            if (codeLayout == null) {
                break missingId;
            }

            id = R.id.codewordInput;
            TextInputEditText codewordInput = ViewBindings.findChildViewById(rootView, id);
            if (codewordInput == null) {
                break missingId;
            }

            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.content;
            // Searched by id under the root. This lookup finds the nested content layout, not the
            // root, even though both are ConstraintLayouts.
            ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.counter;
            MaterialTextView counter = ViewBindings.findChildViewById(rootView, id);
            if (counter == null) {
                break missingId;
            }

            id = R.id.designImage;
            AppCompatImageView designImage = ViewBindings.findChildViewById(rootView, id);
            if (designImage == null) {
                break missingId;
            }

            id = R.id.header;
            FrameLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.label;
            MaterialTextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException. The
            // argument order here must match the constructor's parameters.
            return new CodewordBinding((ConstraintLayout) rootView, additionalInput, button, codeLayout, codewordInput, container, content, counter, designImage, header, label, progress, scrollView, toolbar);
        }
        // getResourceName turns the stored id into a name like package:id/counter so the exception
        // points at the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
