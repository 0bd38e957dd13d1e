/*
 * Gives typed access to a sheet layout: its root ConstraintLayout, the two TextViews fileName and
 * fileSize, four ItemList views button1 to button4, and one IconButton named button. inflate loads
 * R.layout.sheet and passes the root to bind. bind looks up the seven views in constructor order,
 * and the first one not found ends the search with a NullPointerException naming its resource. The
 * constructor is private, so every instance comes from bind with all seven views present.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.qualeto.android.R;
import com.qualeto.core.ui.widget.IconButton;
import com.qualeto.core.ui.widget.item.ItemList;

public final class SheetBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView fileName;

    @NonNull
    public final TextView fileSize;

    /**
     * button1 to button4 are ItemList views by class; only the field named button is an
     * IconButton.
     */
    @NonNull
    public final ItemList button1;

    @NonNull
    public final ItemList button2;

    @NonNull
    public final ItemList button3;

    @NonNull
    public final ItemList button4;

    /**
     * Found under R.id.button, an id separate from R.id.button1 to R.id.button4.
     */
    @NonNull
    public final IconButton button;

    private SheetBinding(@NonNull ConstraintLayout rootView, @NonNull TextView fileName, @NonNull TextView fileSize, @NonNull ItemList button1, @NonNull ItemList button2, @NonNull ItemList button3, @NonNull ItemList button4, @NonNull IconButton button) {
        this.rootView = rootView;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.button4 = button4;
        this.button = button;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SheetBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no container layout params for the sheet and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false returns the sheet's own root for bind; attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SheetBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out to the throw below, leaving id at the id that was not found.
        missingId: {
            // The text views are looked up first, then the four ItemList rows, then the
            // IconButton.
            id = R.id.fileName;
            TextView fileName = ViewBindings.findChildViewById(rootView, id);
            if (fileName == null) {
                break missingId;
            }

            id = R.id.fileSize;
            TextView fileSize = ViewBindings.findChildViewById(rootView, id);
            if (fileSize == null) {
                break missingId;
            }

            // The ItemList rows are found in order button1 to button4, so with several missing,
            // the message names the lowest-numbered one.
            id = R.id.button1;
            ItemList button1 = ViewBindings.findChildViewById(rootView, id);
            if (button1 == null) {
                break missingId;
            }

            id = R.id.button2;
            ItemList button2 = ViewBindings.findChildViewById(rootView, id);
            if (button2 == null) {
                break missingId;
            }

            id = R.id.button3;
            ItemList button3 = ViewBindings.findChildViewById(rootView, id);
            if (button3 == null) {
                break missingId;
            }

            id = R.id.button4;
            ItemList button4 = ViewBindings.findChildViewById(rootView, id);
            if (button4 == null) {
                break missingId;
            }

            // Last lookup; the id is checked as an IconButton, and a view of another class throws
            // ClassCastException at this assignment.
            id = R.id.button;
            IconButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            // Throws ClassCastException if the sheet's root is not a ConstraintLayout.
            return new SheetBinding((ConstraintLayout) rootView, fileName, fileSize, button1, button2, button3, button4, button);
        }
        // Example: fileName is found but fileSize is not, so id is R.id.fileSize, and
        // getResourceName gives its full name in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
