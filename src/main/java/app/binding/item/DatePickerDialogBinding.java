/*
 * Binds a dialog layout with cancel and confirm buttons and a RecyclerView of years on a
 * ConstraintLayout root. bind requires all three children and throws, naming the first absent one.
 * The root is exposed both through getRoot and through the public root field, which hold the same
 * object.
 */
package app.binding.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.qualeto.android.R;
import com.qualeto.core.ui.widget.PrimaryButton;

public final class DatePickerDialogBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PrimaryButton cancelButton;

    @NonNull
    public final PrimaryButton confirmButton;

    @NonNull
    public final RecyclerView yearList;

    /** The root view, as a field for callers that read it directly. */
    @NonNull
    public final ConstraintLayout root;

    /**
     * Private, and only bind calls it. root and rootView are set from the same argument, so they
     * always match.
     */
    private DatePickerDialogBinding(@NonNull ConstraintLayout rootView, @NonNull PrimaryButton cancelButton, @NonNull PrimaryButton confirmButton, @NonNull RecyclerView yearList) {
        this.rootView = rootView;
        this.root = rootView;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.yearList = yearList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DatePickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DatePickerDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params only. Attaching is done by hand and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.date_picker_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DatePickerDialogBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run in the order cancelButton, confirmButton, yearList. id names the view being
        // searched, for the message on failure.
        missingId: {
            id = R.id.cancelButton;
            PrimaryButton cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.confirmButton;
            PrimaryButton confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.yearList;
            RecyclerView yearList = ViewBindings.findChildViewById(rootView, id);
            if (yearList == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout and stored both as rootView and as root.
            return new DatePickerDialogBinding((ConstraintLayout) rootView, cancelButton, confirmButton, yearList);
        }
        // Resolves the id of the first missing view to its resource name, for example
        // <package>:id/yearList.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
