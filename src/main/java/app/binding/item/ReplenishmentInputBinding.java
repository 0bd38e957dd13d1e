/*
 * Binds an input widget whose layout is inflated directly into a given parent: inflate adds the
 * layout's views to that parent and then binds against the parent, so the parent itself becomes
 * the root. The binding exposes the text input and an output text view found under that root.
 */
package app.binding.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;
import com.qualeto.core.ui.widget.input.HiceTextInputEditText;

public final class ReplenishmentInputBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final HiceTextInputEditText input;

    @NonNull
    public final MaterialTextView output;

    public ReplenishmentInputBinding(@NonNull View rootView, @NonNull HiceTextInputEditText input, @NonNull MaterialTextView output) {
        this.rootView = rootView;
        this.input = input;
        this.output = output;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ReplenishmentInputBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A parent is required because the two-argument inflate attaches the inflated views to it
        // and bind then searches from it.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.widget_replenishment_input_edit_text, parent);
        // bind receives the parent rather than a separate inflated root, so the lookups cover
        // everything the parent holds, including views it had before.
        return bind(parent);
    }

    @NonNull
    public static ReplenishmentInputBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.account_replenishment_amount_input_input;
            HiceTextInputEditText input = ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }

            id = R.id.output;
            MaterialTextView output = ViewBindings.findChildViewById(rootView, id);
            if (output == null) {
                break missingId;
            }

            // The root is passed without a cast, so any View type is accepted as root here, unlike
            // the holders that require a ConstraintLayout.
            return new ReplenishmentInputBinding(rootView, input, output);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
