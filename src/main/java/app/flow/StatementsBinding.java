/*
 * Binds the statements layout, a ConstraintLayout root holding eight views, to typed fields. Those
 * views are a calendar ViewSwitcher, a checkbox, date text and input, an overlay, a period panel
 * and text, and a file-format toggle group. The root is exposed twice, through getRoot and through
 * the public root field, both set from the same constructor argument. inflate creates the root,
 * and bind resolves the eight children in a fixed order, constructing the binding only when all
 * are present.
 */
package app.flow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewSwitcher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;

public final class StatementsBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * As a ViewSwitcher it can hold at most two children and shows one of them at a time.
     */
    @NonNull
    public final ViewSwitcher calendarView;

    @NonNull
    public final MaterialCheckBox cb1cAttachDocuments;

    @NonNull
    public final MaterialTextView dateText;

    @NonNull
    public final TextInputEditText dateToInput;

    @NonNull
    public final View overlayView;

    @NonNull
    public final ConstraintLayout periodPanel;

    @NonNull
    public final MaterialTextView periodText;

    /**
     * Only the group is bound here; its buttons have no fields of their own and are reached
     * through the group.
     */
    @NonNull
    public final MaterialButtonToggleGroup toggleFileFormat;

    /** The root view, as a field for callers that read it directly. */
    @NonNull
    public final ConstraintLayout root;

    /**
     * Private, so instances come only from bind. rootView and root receive the same reference,
     * which keeps getRoot() and the root field identical.
     */
    private StatementsBinding(@NonNull ConstraintLayout rootView, @NonNull ViewSwitcher calendarView, @NonNull MaterialCheckBox cb1cAttachDocuments, @NonNull MaterialTextView dateText, @NonNull TextInputEditText dateToInput, @NonNull View overlayView, @NonNull ConstraintLayout periodPanel, @NonNull MaterialTextView periodText, @NonNull MaterialButtonToggleGroup toggleFileFormat) {
        this.rootView = rootView;
        this.root = rootView;
        this.calendarView = calendarView;
        this.cb1cAttachDocuments = cb1cAttachDocuments;
        this.dateText = dateText;
        this.dateToInput = dateToInput;
        this.overlayView = overlayView;
        this.periodPanel = periodPanel;
        this.periodText = periodText;
        this.toggleFileFormat = toggleFileFormat;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StatementsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StatementsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // A non-null parent with attachToParent false yields a detached root with parent-derived
        // layout params. With true, the root is added to parent immediately.
        View root = inflater.inflate(R.layout.statements, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StatementsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // Eight lookups run in order. If periodPanel is missing, the first five succeed, id is
            // R.id.periodPanel at the break, and periodText and toggleFileFormat are never
            // searched.
            id = R.id.calendarView;
            ViewSwitcher calendarView = ViewBindings.findChildViewById(rootView, id);
            if (calendarView == null) {
                break missingId;
            }

            id = R.id.cb1cAttachDocuments;
            MaterialCheckBox cb1cAttachDocuments = ViewBindings.findChildViewById(rootView, id);
            if (cb1cAttachDocuments == null) {
                break missingId;
            }

            id = R.id.dateText;
            MaterialTextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.dateToInput;
            TextInputEditText dateToInput = ViewBindings.findChildViewById(rootView, id);
            if (dateToInput == null) {
                break missingId;
            }

            id = R.id.overlayView;
            View overlayView = ViewBindings.findChildViewById(rootView, id);
            if (overlayView == null) {
                break missingId;
            }

            id = R.id.periodPanel;
            ConstraintLayout periodPanel = ViewBindings.findChildViewById(rootView, id);
            if (periodPanel == null) {
                break missingId;
            }

            id = R.id.periodText;
            MaterialTextView periodText = ViewBindings.findChildViewById(rootView, id);
            if (periodText == null) {
                break missingId;
            }

            id = R.id.toggleFileFormat;
            MaterialButtonToggleGroup toggleFileFormat = ViewBindings.findChildViewById(rootView, id);
            if (toggleFileFormat == null) {
                break missingId;
            }

            // periodPanel is a ConstraintLayout found below the root, so it is distinct from the
            // root cast here. This cast throws ClassCastException if the layout root is any other
            // type.
            return new StatementsBinding((ConstraintLayout) rootView, calendarView, cb1cAttachDocuments, dateText, dateToInput, overlayView, periodPanel, periodText, toggleFileFormat);
        }
        // getResourceName turns the failing integer ID into a readable resource name for the
        // message. An ID unknown to these resources throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
