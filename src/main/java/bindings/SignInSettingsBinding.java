/*
 * Binds a sign-in settings screen rooted at a ConstraintLayout: an icon button, three ItemList
 * rows, an ItemSwitch and a toolbar. inflate inflates fragment_sign_in_settings and hands the view
 * to bind. bind resolves the six children by id in field order and constructs the binding only if
 * none is missing.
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
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.IconButton;
import com.qualeto.core.ui.widget.item.ItemList;
import com.qualeto.core.ui.widget.item.ItemSwitch;

public final class SignInSettingsBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final IconButton button;

    @NonNull
    public final ItemList nameItem;

    @NonNull
    public final ItemList passcodeItem;

    @NonNull
    public final ItemList phoneItem;

    @NonNull
    public final ItemSwitch switchItem;

    @NonNull
    public final HiceToolbar toolbar;

    public SignInSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull IconButton button, @NonNull ItemList nameItem, @NonNull ItemList passcodeItem, @NonNull ItemList phoneItem, @NonNull ItemSwitch switchItem, @NonNull HiceToolbar toolbar) {
        this.rootView = rootView;
        this.button = button;
        this.nameItem = nameItem;
        this.passcodeItem = passcodeItem;
        this.phoneItem = phoneItem;
        this.switchItem = switchItem;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SignInSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SignInSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so that the layout root, not the parent, comes back;
        // attaching then happens by hand.
        View root = inflater.inflate(R.layout.fragment_sign_in_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SignInSettingsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // Every id in this method is a literal number, and each must exist inside
            // fragment_sign_in_settings. Otherwise bind throws with that number's resource name,
            // or with Resources.NotFoundException if the number names no resource.
            id = 2131362050;
            IconButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = 2131363309;
            ItemList nameItem = ViewBindings.findChildViewById(rootView, id);
            if (nameItem == null) {
                break missingId;
            }

            id = 2131363312;
            ItemList passcodeItem = ViewBindings.findChildViewById(rootView, id);
            if (passcodeItem == null) {
                break missingId;
            }

            id = 2131363314;
            ItemList phoneItem = ViewBindings.findChildViewById(rootView, id);
            if (phoneItem == null) {
                break missingId;
            }

            // switchItem is an ItemSwitch, unlike the three ItemList rows before it. Because the
            // generic lookup is an unchecked cast, a view of another type with this id fails with
            // ClassCastException at this assignment.
            id = 2131363730;
            ItemSwitch switchItem = ViewBindings.findChildViewById(rootView, id);
            if (switchItem == null) {
                break missingId;
            }

            id = 2131364081;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded.
            return new SignInSettingsBinding((ConstraintLayout) rootView, button, nameItem, passcodeItem, phoneItem, switchItem, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
