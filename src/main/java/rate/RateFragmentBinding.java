/*
 * Binds the rate layout's ConstraintLayout root and two required child views, both held as plain
 * View. inflate builds the layout and hands the root to bind. bind looks up errorBarHorizontal and
 * then onClearListener by ID, throwing NullPointerException that names the first one the layout
 * lacks.
 */
package rate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.qualeto.android.R;

public final class RateFragmentBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View errorBarHorizontal;

    @NonNull
    public final View onClearListener;

    private RateFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull View errorBarHorizontal, @NonNull View onClearListener) {
        this.rootView = rootView;
        this.errorBarHorizontal = errorBarHorizontal;
        this.onClearListener = onClearListener;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RateFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false keeps the returned view the layout's own root; attaching by hand
        // afterwards needs a non-null parent.
        View root = inflater.inflate(R.layout.rate_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RateFragmentBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is assigned before each lookup, so a break leaves it holding the ID that failed. For
        // example, with errorBarHorizontal present and onClearListener absent, the message names
        // onClearListener.
        missingId: {
            id = R.id.errorBarHorizontal;
            View errorBarHorizontal = ViewBindings.findChildViewById(rootView, id);
            if (errorBarHorizontal == null) {
                break missingId;
            }

            id = R.id.onClearListener;
            View onClearListener = ViewBindings.findChildViewById(rootView, id);
            if (onClearListener == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new RateFragmentBinding((ConstraintLayout) rootView, errorBarHorizontal, onClearListener);
        }
        // Resolving the ID to its resource name makes the message name the missing view rather
        // than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
