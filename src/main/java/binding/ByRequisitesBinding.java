/*
 * Wraps the by_requisites layout and its one required child, a TabProgressGroup, in a binding
 * object. Both inflate overloads end in bind, which can also be called directly on a tree inflated
 * elsewhere. bind either returns a complete binding or throws.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.qualeto.android.R;
import com.qualeto.core.ui.widget.tab.TabProgressGroup;

public final class ByRequisitesBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TabProgressGroup buttonsLayout;

    private ByRequisitesBinding(@NonNull ConstraintLayout rootView, @NonNull TabProgressGroup buttonsLayout) {
        this.rootView = rootView;
        this.buttonsLayout = buttonsLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ByRequisitesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ByRequisitesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is forced to false so the inflater returns the layout's own root rather
        // than the parent, which is what bind needs. The parent still supplies layout params, and
        // attaching is done by hand below.
        View root = inflater.inflate(R.layout.by_requisites, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ByRequisitesBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Any failed lookup breaks out of this block with id still holding the resource that was
        // missing. The message below turns that id into its resource name.
        missingId: {
            id = R.id.buttonsLayout;
            TabProgressGroup buttonsLayout = ViewBindings.findChildViewById(rootView, id);
            if (buttonsLayout == null) {
                break missingId;
            }

            return new ByRequisitesBinding((ConstraintLayout) rootView, buttonsLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
