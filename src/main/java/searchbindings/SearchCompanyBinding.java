/*
 * Binds the search_company layout, whose only required child is searchView, typed as a plain View.
 * inflate creates the tree and hands it to bind, which either finds that child and wraps it with
 * the root or throws when the layout lacks it.
 */
package searchbindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.qualeto.android.R;

public final class SearchCompanyBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View searchView;

    private SearchCompanyBinding(@NonNull ConstraintLayout rootView, @NonNull View searchView) {
        this.rootView = rootView;
        this.searchView = searchView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchCompanyBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent: the root's layout parameters are not
        // built from any parent, and the root is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchCompanyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.search_company, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchCompanyBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.searchView;
            View searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            return new SearchCompanyBinding((ConstraintLayout) rootView, searchView);
        }
        // Only reached through a break; getResourceName turns the id into its package:type/name
        // text for the message, and throws Resources.NotFoundException if the id is unknown to
        // these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
