/*
 * Binds the statement-creation screen under a ConstraintLayout root. It holds period choices (five
 * typed as plain View, two as MaterialButton), a proceed button, a checkbox, date input fields,
 * two group views, a toolbar and a date filter label. inflate loads the layout by a literal id and
 * calls bind. bind fetches sixteen children one by one by literal ids and builds the holder only
 * when all sixteen are present. The first absent child ends the lookups with a
 * NullPointerException naming its resource.
 */
package layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.PrimaryButton;
import com.qualeto.core.ui.widget.input.HiceTextInputEditText;

public final class CreateStatementsBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as View, so callers get only View methods, and any widget with this id is accepted
     * without a cast failure.
     */
    @NonNull
    public final View chipMonth6;

    @NonNull
    public final PrimaryButton setBtnProceed;

    @NonNull
    public final View chipMonth12;

    @NonNull
    public final View chipLastMonth;

    @NonNull
    public final MaterialButton chipOptionalPeriod;

    @NonNull
    public final View chipHalfYear;

    @NonNull
    public final View chipLastWeek;

    @NonNull
    public final MaterialButton chipLastCustomDate;

    @NonNull
    public final MaterialCheckBox checkBox;

    /**
     * Typed as ConstraintLayout, so the view with this id must be one. By contrast,
     * manualDateInputTextInputLayout must be a TextInputLayout.
     */
    @NonNull
    public final ConstraintLayout dateInputTextInputLayout;

    @NonNull
    public final HiceTextInputEditText dateInputTextEditText;

    @NonNull
    public final TextInputLayout manualDateInputTextInputLayout;

    @NonNull
    public final View firstPeriodGroup;

    @NonNull
    public final View secondPeriodGroup;

    @NonNull
    public final HiceToolbar back;

    @NonNull
    public final MaterialTextView textViewDateFilter;

    /**
     * Public and takes all seventeen references in field order. It stores them without checks, so
     * direct callers must supply every view themselves.
     */
    public CreateStatementsBinding(@NonNull ConstraintLayout rootView, @NonNull View chipMonth6, @NonNull PrimaryButton setBtnProceed, @NonNull View chipMonth12, @NonNull View chipLastMonth, @NonNull MaterialButton chipOptionalPeriod, @NonNull View chipHalfYear, @NonNull View chipLastWeek, @NonNull MaterialButton chipLastCustomDate, @NonNull MaterialCheckBox checkBox, @NonNull ConstraintLayout dateInputTextInputLayout, @NonNull HiceTextInputEditText dateInputTextEditText, @NonNull TextInputLayout manualDateInputTextInputLayout, @NonNull View firstPeriodGroup, @NonNull View secondPeriodGroup, @NonNull HiceToolbar back, @NonNull MaterialTextView textViewDateFilter) {
        this.rootView = rootView;
        this.chipMonth6 = chipMonth6;
        this.setBtnProceed = setBtnProceed;
        this.chipMonth12 = chipMonth12;
        this.chipLastMonth = chipLastMonth;
        this.chipOptionalPeriod = chipOptionalPeriod;
        this.chipHalfYear = chipHalfYear;
        this.chipLastWeek = chipLastWeek;
        this.chipLastCustomDate = chipLastCustomDate;
        this.checkBox = checkBox;
        this.dateInputTextInputLayout = dateInputTextInputLayout;
        this.dateInputTextEditText = dateInputTextEditText;
        this.manualDateInputTextInputLayout = manualDateInputTextInputLayout;
        this.firstPeriodGroup = firstPeriodGroup;
        this.secondPeriodGroup = secondPeriodGroup;
        this.back = back;
        this.textViewDateFilter = textViewDateFilter;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CreateStatementsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CreateStatementsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent true needs a non-null parent, because addView is called on it. The
        // inflater itself is told never to attach, so the view is added at most once.
        View root = inflater.inflate(2131558582, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CreateStatementsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run in ascending id order, which also matches the constructor's argument order.
        // Each one overwrites id before searching, so an early exit leaves id set to the first
        // child that was not found.
        missingId: {
            id = 2131361968;
            // A plain View lookup cannot fail on type, only on absence. Typed lookups below, such
            // as PrimaryButton, also throw ClassCastException if the found view has another class.
            View chipMonth6 = ViewBindings.findChildViewById(rootView, id);
            if (chipMonth6 == null) {
                break missingId;
            }

            id = 2131362014;
            PrimaryButton setBtnProceed = ViewBindings.findChildViewById(rootView, id);
            if (setBtnProceed == null) {
                break missingId;
            }

            id = 2131362029;
            View chipMonth12 = ViewBindings.findChildViewById(rootView, id);
            if (chipMonth12 == null) {
                break missingId;
            }

            id = 2131362057;
            View chipLastMonth = ViewBindings.findChildViewById(rootView, id);
            if (chipLastMonth == null) {
                break missingId;
            }

            id = 2131362081;
            MaterialButton chipOptionalPeriod = ViewBindings.findChildViewById(rootView, id);
            if (chipOptionalPeriod == null) {
                break missingId;
            }

            id = 2131362124;
            View chipHalfYear = ViewBindings.findChildViewById(rootView, id);
            if (chipHalfYear == null) {
                break missingId;
            }

            id = 2131362139;
            View chipLastWeek = ViewBindings.findChildViewById(rootView, id);
            if (chipLastWeek == null) {
                break missingId;
            }

            id = 2131362143;
            MaterialButton chipLastCustomDate = ViewBindings.findChildViewById(rootView, id);
            if (chipLastCustomDate == null) {
                break missingId;
            }

            id = 2131362225;
            MaterialCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = 2131362438;
            ConstraintLayout dateInputTextInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (dateInputTextInputLayout == null) {
                break missingId;
            }

            id = 2131362610;
            // The edit text is searched for from rootView like every other child, not from inside
            // dateInputTextInputLayout, so it only has to exist somewhere under the root.
            HiceTextInputEditText dateInputTextEditText = ViewBindings.findChildViewById(rootView, id);
            if (dateInputTextEditText == null) {
                break missingId;
            }

            id = 2131362847;
            TextInputLayout manualDateInputTextInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (manualDateInputTextInputLayout == null) {
                break missingId;
            }

            id = 2131364072;
            View firstPeriodGroup = ViewBindings.findChildViewById(rootView, id);
            if (firstPeriodGroup == null) {
                break missingId;
            }

            id = 2131364074;
            View secondPeriodGroup = ViewBindings.findChildViewById(rootView, id);
            if (secondPeriodGroup == null) {
                break missingId;
            }

            // The toolbar goes into the field named back, and nothing else in the holder refers to
            // it.
            id = 2131364081;
            HiceToolbar back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = 2131364487;
            MaterialTextView textViewDateFilter = ViewBindings.findChildViewById(rootView, id);
            if (textViewDateFilter == null) {
                break missingId;
            }

            // The root cast happens only after all sixteen lookups pass. A root of another type is
            // therefore reported as ClassCastException, never as a missing view.
            return new CreateStatementsBinding((ConstraintLayout) rootView, chipMonth6, setBtnProceed, chipMonth12, chipLastMonth, chipOptionalPeriod, chipHalfYear, chipLastWeek, chipLastCustomDate, checkBox, dateInputTextInputLayout, dateInputTextEditText, manualDateInputTextInputLayout, firstPeriodGroup, secondPeriodGroup, back, textViewDateFilter);
        }
        // For example, if checkBox and every later child are absent, id still holds the checkBox
        // id, and only that name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
