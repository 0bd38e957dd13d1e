/*
 * Binds the root fragment's layout: a bottom navigation view and the ConstraintLayout root. The
 * root is exposed both by getRoot and as the public layout field. bind looks up only the bottom
 * navigation view and throws with its resource name when that view is absent.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.qualeto.android.R;
import com.qualeto.core.ui.widget.HiceBottomNavigationView;

public final class RootBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final HiceBottomNavigationView bottomNav;

    /**
     * Holds the same object as rootView, because bind passes the root view for both arguments
     * instead of looking this one up.
     */
    @NonNull
    public final ConstraintLayout layout;

    public RootBinding(@NonNull ConstraintLayout rootView, @NonNull HiceBottomNavigationView bottomNav, @NonNull ConstraintLayout layout) {
        this.rootView = rootView;
        this.bottomNav = bottomNav;
        this.layout = layout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RootBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_root, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RootBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // The bottom navigation view's id is a literal number; if it is missing, the message
            // shows that number's resource name.
            id = 2131361955;
            HiceBottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
            if (bottomNav == null) {
                break missingId;
            }

            // The same cast root is passed twice, so layout and getRoot always refer to one view.
            return new RootBinding((ConstraintLayout) rootView, bottomNav, (ConstraintLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
