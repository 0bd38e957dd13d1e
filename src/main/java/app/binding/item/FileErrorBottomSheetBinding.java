/*
 * Gives typed view access for the file_error_bottom_sheet layout: a ripple view, an error text,
 * retry and done texts, and the root. bind requires the four children by id and then builds the
 * binding through a private constructor. The root is passed twice, as rootView and as rootCl.
 */
package app.binding.item;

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

public final class FileErrorBottomSheetBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View rippleView;

    @NonNull
    public final MaterialTextView fileErrorTv;

    @NonNull
    public final MaterialTextView retryButtonMtv;

    @NonNull
    public final MaterialTextView doneButtonMtv;

    @NonNull
    public final ConstraintLayout rootCl;

    /**
     * When built by bind, rootCl and rootView are the same object; rootCl gives callers a public
     * typed handle to the root.
     */
    private FileErrorBottomSheetBinding(@NonNull ConstraintLayout rootView, @NonNull View rippleView,
            @NonNull MaterialTextView fileErrorTv, @NonNull MaterialTextView retryButtonMtv,
            @NonNull MaterialTextView doneButtonMtv, @NonNull ConstraintLayout rootCl) {
        this.rootView = rootView;
        this.rippleView = rippleView;
        this.fileErrorTv = fileErrorTv;
        this.retryButtonMtv = retryButtonMtv;
        this.doneButtonMtv = doneButtonMtv;
        this.rootCl = rootCl;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FileErrorBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FileErrorBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The sheet's root is inflated unattached; if attachToParent is true, addView needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.file_error_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FileErrorBottomSheetBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The four required children are searched in order: ripple, error text, retry, done. The
        // first absent one stops the search, and its id is reported below.
        missingId: {
            id = R.id.rippleView;
            View rippleView = ViewBindings.findChildViewById(rootView, id);
            if (rippleView == null) {
                break missingId;
            }

            id = R.id.fileErrorTv;
            MaterialTextView fileErrorTv = ViewBindings.findChildViewById(rootView, id);
            if (fileErrorTv == null) {
                break missingId;
            }

            id = R.id.retryButtonMtv;
            MaterialTextView retryButtonMtv = ViewBindings.findChildViewById(rootView, id);
            if (retryButtonMtv == null) {
                break missingId;
            }

            id = R.id.doneButtonMtv;
            MaterialTextView doneButtonMtv = ViewBindings.findChildViewById(rootView, id);
            if (doneButtonMtv == null) {
                break missingId;
            }

            // rootCl needs no lookup because it is rootView itself, cast, so it can never be the
            // missing view; the cast fails with a ClassCastException if the root is not a
            // ConstraintLayout.
            ConstraintLayout rootCl = (ConstraintLayout) rootView;

            return new FileErrorBottomSheetBinding((ConstraintLayout) rootView, rippleView, fileErrorTv,
                    retryButtonMtv, doneButtonMtv, rootCl);
        }
        // The stored id becomes a resource name for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
