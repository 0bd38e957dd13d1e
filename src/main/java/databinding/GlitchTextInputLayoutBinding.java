/*
 * Binds a root FrameLayout to three typed children: a text input edit field, a GlitchTextView
 * label and a MaskTextInputLayout. inflate builds the view_glitch_text_input_layout tree and
 * passes it to bind. bind checks each lookup for null in order and builds the binding only when
 * all three succeed; on the first failure it throws with the resource name of the id that failed.
 * The public constructor lets a caller supply the three views directly, with no lookup.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.qualeto.android.R;
import com.qualeto.core.ui.widget.GlitchTextView;
import com.qualeto.core.ui.widget.input.HiceTextInputEditText;
import com.qualeto.core.ui.widget.input.MaskTextInputLayout;

public final class GlitchTextInputLayoutBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final HiceTextInputEditText systemTextInput;

    @NonNull
    public final GlitchTextView systemGlitchLabel;

    @NonNull
    public final MaskTextInputLayout maskTextInputLayout;

    public GlitchTextInputLayoutBinding(@NonNull FrameLayout rootView, @NonNull HiceTextInputEditText systemTextInput, @NonNull GlitchTextView systemGlitchLabel, @NonNull MaskTextInputLayout maskTextInputLayout) {
        this.rootView = rootView;
        this.systemTextInput = systemTextInput;
        this.systemGlitchLabel = systemGlitchLabel;
        this.maskTextInputLayout = maskTextInputLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GlitchTextInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GlitchTextInputLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as the layout's own root,
        // which bind needs; the parent only shapes the layout params.
        View root = inflater.inflate(R.layout.view_glitch_text_input_layout, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GlitchTextInputLayoutBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // A break from any check skips the constructor and reaches the throw below, with id set to
        // the value that failed.
        missingId: {
            id = R.id.et_input;
            // The generic lookup casts to the variable's declared type, so a view of another class
            // there fails with ClassCastException at this assignment.
            HiceTextInputEditText systemTextInput = ViewBindings.findChildViewById(rootView, id);
            if (systemTextInput == null) {
                break missingId;
            }

            id = R.id.et_input;
            GlitchTextView systemGlitchLabel = ViewBindings.findChildViewById(rootView, id);
            if (systemGlitchLabel == null) {
                break missingId;
            }

            id = R.id.et_input;
            MaskTextInputLayout maskTextInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (maskTextInputLayout == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a FrameLayout; any other root type fails
            // here with ClassCastException.
            return new GlitchTextInputLayoutBinding((FrameLayout) rootView, systemTextInput, systemGlitchLabel, maskTextInputLayout);
        }
        // The failed id is turned into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
