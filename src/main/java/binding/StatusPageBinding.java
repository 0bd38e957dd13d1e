/*
 * Binds the status_page layout's two text views, tv_title and tv_description, under a
 * ConstraintLayout root. Each text view is exposed under two field names: titleView with title,
 * and descriptionView with description. The constructor sets each pair to the same object. bind
 * resolves the description before the title and throws on the first one missing.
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
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;

public final class StatusPageBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialTextView descriptionView;

    @NonNull
    public final MaterialTextView titleView;

    /**
     * The same object as titleView, so setting text through either field changes the one view.
     */
    @NonNull
    public final MaterialTextView title;

    /**
     * The same object as descriptionView, set from the same constructor argument.
     */
    @NonNull
    public final MaterialTextView description;

    /**
     * Takes only two views and fills the alias fields title and description from them, so a caller
     * cannot give the aliases different views.
     */
    public StatusPageBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView descriptionView, @NonNull MaterialTextView titleView) {
        this.rootView = rootView;
        this.descriptionView = descriptionView;
        this.titleView = titleView;
        this.title = titleView;
        this.description = descriptionView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StatusPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StatusPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root takes layout parameters from parent and is attached only when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.status_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StatusPageBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // The description is looked up first, so when both views are missing the exception
            // names tv_description.
            id = R.id.tv_description;
            MaterialTextView descriptionView = ViewBindings.findChildViewById(rootView, id);
            if (descriptionView == null) {
                break missingId;
            }

            id = R.id.tv_title;
            MaterialTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            return new StatusPageBinding((ConstraintLayout) rootView, descriptionView, titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
