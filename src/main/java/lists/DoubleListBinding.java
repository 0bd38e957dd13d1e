/*
 * Binds a ConstraintLayout root holding two ItemList views, list and secondList. The layout ID and
 * both view IDs are integer literals. inflate hands the inflated tree to bind, which requires both
 * lists and otherwise throws with the resource name of the first one missing.
 */
package lists;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.qualeto.core.ui.widget.item.ItemList;

public final class DoubleListBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Both fields have the type ItemList, so only the ID used in bind tells them apart.
     */
    @NonNull
    public final ItemList list;

    @NonNull
    public final ItemList secondList;

    public DoubleListBinding(@NonNull ConstraintLayout rootView, @NonNull ItemList list, @NonNull ItemList secondList) {
        this.rootView = rootView;
        this.list = list;
        this.secondList = secondList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DoubleListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DoubleListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Not attached during inflation. addView below attaches it when asked, which needs a
        // non-null parent.
        View root = inflater.inflate(2131558878, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DoubleListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // list is searched first, so when both lists are missing the message names list's ID.
            id = 2131362927;
            ItemList list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = 2131362972;
            ItemList secondList = ViewBindings.findChildViewById(rootView, id);
            if (secondList == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new DoubleListBinding((ConstraintLayout) rootView, list, secondList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
