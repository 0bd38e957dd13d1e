/*
 * Binds a ConstraintLayout layout that holds a MaterialTextView, two HiceTextInputEditText fields,
 * two MaskTextInputLayout containers, a RecyclerView and a HiceToolbar. bind requires these seven
 * children, finds them by numeric id in ascending order and passes them to the constructor. Two
 * more views, input and inputField, are looked up inside the constructor itself and bind does not
 * check them. Unlike the other bindings in this package, rootView is a public field and is also
 * returned by getRoot.
 */
package app.flow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.input.HiceTextInputEditText;
import com.qualeto.core.ui.widget.input.MaskTextInputLayout;

public final class CalendarBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialTextView vConfirm;

    @NonNull
    public final HiceTextInputEditText vToEdit;

    @NonNull
    public final HiceTextInputEditText vFromEdit;

    @NonNull
    public final MaskTextInputLayout vToLayout;

    @NonNull
    public final MaskTextInputLayout vFromLayout;

    @NonNull
    public final RecyclerView vCalendar;

    @NonNull
    public final HiceToolbar vTopBar;

    /**
     * input and inputField get their values in the constructor from R.id constants, not in bind. A
     * layout without those ids still binds, and the fields hold whatever findChildViewById returns
     * for them.
     */
    @NonNull
    public final HiceTextInputEditText input;

    @NonNull
    public final MaterialTextView inputField;

    /**
     * The seven parameters are the children bind requires; the constructor searches for the
     * remaining two views itself.
     */
    public CalendarBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView vConfirm, @NonNull HiceTextInputEditText vToEdit, @NonNull HiceTextInputEditText vFromEdit, @NonNull MaskTextInputLayout vToLayout, @NonNull MaskTextInputLayout vFromLayout, @NonNull RecyclerView vCalendar, @NonNull HiceToolbar vTopBar) {
        this.rootView = rootView;
        this.vConfirm = vConfirm;
        this.vToEdit = vToEdit;
        this.vFromEdit = vFromEdit;
        this.vToLayout = vToLayout;
        this.vFromLayout = vFromLayout;
        this.vCalendar = vCalendar;
        this.vTopBar = vTopBar;
        // These lookups search the rootView argument. They run on every construction, including
        // direct calls that do not go through bind.
        this.input = ViewBindings.findChildViewById(rootView, R.id.input);
        this.inputField = ViewBindings.findChildViewById(rootView, R.id.inputField);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CalendarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching and then calls addView only on request, so the view passed to
        // bind is always the inflated layout root and never the parent.
        View root = inflater.inflate(2131558552, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CalendarBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run in declaration order and the first null ends the block. If vConfirm is found
        // but the view with id 2131362593 is absent, id is 2131362593 when the message is built,
        // and the remaining five ids are never searched.
        missingId: {
            id = 2131362070;
            MaterialTextView vConfirm = ViewBindings.findChildViewById(rootView, id);
            if (vConfirm == null) {
                break missingId;
            }

            id = 2131362593;
            HiceTextInputEditText vToEdit = ViewBindings.findChildViewById(rootView, id);
            if (vToEdit == null) {
                break missingId;
            }

            id = 2131362622;
            HiceTextInputEditText vFromEdit = ViewBindings.findChildViewById(rootView, id);
            if (vFromEdit == null) {
                break missingId;
            }

            id = 2131362830;
            MaskTextInputLayout vToLayout = ViewBindings.findChildViewById(rootView, id);
            if (vToLayout == null) {
                break missingId;
            }

            id = 2131362859;
            MaskTextInputLayout vFromLayout = ViewBindings.findChildViewById(rootView, id);
            if (vFromLayout == null) {
                break missingId;
            }

            id = 2131363505;
            RecyclerView vCalendar = ViewBindings.findChildViewById(rootView, id);
            if (vCalendar == null) {
                break missingId;
            }

            // 2131364081 is also the toolbar id in BusinessAccountManagementBinding,
            // CardIssueBinding and CardManagementBinding. Each lookup searches only the rootView
            // given here.
            id = 2131364081;
            HiceToolbar vTopBar = ViewBindings.findChildViewById(rootView, id);
            if (vTopBar == null) {
                break missingId;
            }

            // input and inputField are not passed here; the constructor finds them from the same
            // rootView.
            return new CalendarBinding((ConstraintLayout) rootView, vConfirm, vToEdit, vFromEdit, vToLayout, vFromLayout, vCalendar, vTopBar);
        }
        // Builds the message from the id left over after the break, so it always names the first
        // view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
