/*
 * Binds the ufk_fragment layout: inflate builds the view tree, and bind finds the expand icon, the
 * expandable layout and the scroll view inside its ConstraintLayout root before any instance
 * exists. The constructor is private and bind throws on the first missing view. So every field of
 * a returned binding refers to a view of that one tree.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.qualeto.android.R;
import com.qualeto.core.ui.view.ExpandableLayout;

public final class UfkFragmentBinding implements ViewBinding {

    /**
     * Kept private and exposed only through getRoot, the ViewBinding method callers use to reach
     * the inflated tree.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView expandIcon;

    @NonNull
    public final ExpandableLayout expandableLayout;

    @NonNull
    public final ScrollView scrollView;

    private UfkFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView expandIcon, @NonNull ExpandableLayout expandableLayout, @NonNull ScrollView scrollView) {
        this.rootView = rootView;
        this.expandIcon = expandIcon;
        this.expandableLayout = expandableLayout;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UfkFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UfkFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent without attaching lets parent supply layout parameters. With
        // attachToParent true the view is added afterwards, so parent must then be non-null.
        View root = inflater.inflate(R.layout.ufk_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UfkFragmentBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // If the layout has expandIcon but no scrollView, id ends as R.id.scrollView and the
        // message names that ID. Views after a miss are never looked up.
        missingId: {
            id = R.id.expandIcon;
            AppCompatImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
            if (expandIcon == null) {
                break missingId;
            }

            id = R.id.expandableLayout;
            ExpandableLayout expandableLayout = ViewBindings.findChildViewById(rootView, id);
            if (expandableLayout == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // Reached only with all three views found; a root that is not a ConstraintLayout
            // throws ClassCastException at this cast.
            return new UfkFragmentBinding((ConstraintLayout) rootView, expandIcon, expandableLayout, scrollView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
