/*
 * Gives typed access to the three views of the correspondent_item layout. Both inflate overloads
 * end in bind, which finds a MaterialButton, a FloatingActionButton and a RecyclerView under the
 * root. Only when all three are found does it call the private constructor, so an instance exists
 * only when every view was present and the root is a ConstraintLayout.
 */
package app.flow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.qualeto.android.R;

public final class CorrespondentItemBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton checkView;

    @NonNull
    public final FloatingActionButton expandableView;

    @NonNull
    public final RecyclerView recyclerView;

    private CorrespondentItemBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton checkView, @NonNull FloatingActionButton expandableView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.checkView = checkView;
        this.expandableView = expandableView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CorrespondentItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CorrespondentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed with attach false so the root's layout params are resolved against
        // it. The root is then added by hand, so bind gets the inflated view rather than the
        // parent. attachToParent true needs a non-null parent, since addView is called on it.
        View root = inflater.inflate(R.layout.correspondent_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CorrespondentItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // id is set before each lookup so that after a break it names the view that was
            // missing; if only recyclerView is absent, the message below names recyclerView.
            id = R.id.checkView;
            MaterialButton checkView = ViewBindings.findChildViewById(rootView, id);
            if (checkView == null) {
                break missingId;
            }

            id = R.id.expandableView;
            FloatingActionButton expandableView = ViewBindings.findChildViewById(rootView, id);
            if (expandableView == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's top element is not a ConstraintLayout.
            return new CorrespondentItemBinding((ConstraintLayout) rootView, checkView, expandableView, recyclerView);
        }
        // Reached only through a break; the failure surfaces as a NullPointerException carrying
        // the resource name of the missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
