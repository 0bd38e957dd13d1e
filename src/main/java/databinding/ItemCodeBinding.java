/*
 * Binds a MaterialButton and a MaterialTextView found inside the root of R.layout.item_code, a
 * ConstraintLayout. inflate builds the layout and passes its root to bind. bind looks up
 * R.id.switchCode and then R.id.textCode under that root and builds the binding only when both
 * exist; otherwise it throws a NullPointerException naming the missing ID. The constructor is
 * private, so every instance comes from bind.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;

public final class ItemCodeBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton switchCode;

    @NonNull
    public final MaterialTextView textCode;

    private ItemCodeBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton switchCode, @NonNull MaterialTextView textCode) {
        this.rootView = rootView;
        this.switchCode = switchCode;
        this.textCode = textCode;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attach, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout's own root, which bind
        // requires. The parent still shapes layout params, and a null parent fails at addView when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCodeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id records the ID being tried. If switchCode is found but nothing has R.id.textCode, the
        // break leaves textCode's ID in id and the message names it.
        missingId: {
            id = R.id.switchCode;
            MaterialButton switchCode = ViewBindings.findChildViewById(rootView, id);
            if (switchCode == null) {
                break missingId;
            }

            id = R.id.textCode;
            MaterialTextView textCode = ViewBindings.findChildViewById(rootView, id);
            if (textCode == null) {
                break missingId;
            }

            // Casting happens after both lookups, so a missing child is reported before a wrong
            // root type.
            return new ItemCodeBinding((ConstraintLayout) rootView, switchCode, textCode);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
