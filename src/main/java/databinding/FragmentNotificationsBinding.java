/*
 * Binds a notification settings layout. inflate builds it from a layout resource, and bind looks
 * up six required children (two switches, the toolbar and three text views) before constructing
 * the binding. The root view is stored twice, as rootView and as the public container field, so
 * container is the same ConstraintLayout that getRoot returns. A missing child aborts bind with a
 * NullPointerException that names the first absent ID.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.core.ui.widget.HiceToolbar;

public final class FragmentNotificationsBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final SwitchMaterial checkboxSms;

    @NonNull
    public final SwitchMaterial checkboxEmail;

    @NonNull
    public final HiceToolbar toolbarView;

    @NonNull
    public final MaterialTextView infoSmsNotifications;

    @NonNull
    public final MaterialTextView buttonEnable;

    @NonNull
    public final MaterialTextView descriptionText;

    /**
     * Public, so a binding can also be assembled from views the caller already has. Nothing here
     * checks that container is the same object as rootView.
     */
    public FragmentNotificationsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container, @NonNull SwitchMaterial checkboxSms, @NonNull SwitchMaterial checkboxEmail, @NonNull HiceToolbar toolbarView, @NonNull MaterialTextView infoSmsNotifications, @NonNull MaterialTextView buttonEnable, @NonNull MaterialTextView descriptionText) {
        this.rootView = rootView;
        this.container = container;
        this.checkboxSms = checkboxSms;
        this.checkboxEmail = checkboxEmail;
        this.toolbarView = toolbarView;
        this.infoSmsNotifications = infoSmsNotifications;
        this.buttonEnable = buttonEnable;
        this.descriptionText = descriptionText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so the new root gets parent's layout params but is only added to
        // parent when attachToParent is true. In that case parent must not be null.
        View root = inflater.inflate(2131558729, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNotificationsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // Lookups run in the constructor's parameter order. id is reassigned before each one,
            // so the exception after the labeled block reports the first view that was not found.
            id = 2131363732;
            SwitchMaterial checkboxSms = ViewBindings.findChildViewById(rootView, id);
            if (checkboxSms == null) {
                break missingId;
            }

            id = 2131363733;
            SwitchMaterial checkboxEmail = ViewBindings.findChildViewById(rootView, id);
            if (checkboxEmail == null) {
                break missingId;
            }

            id = 2131364081;
            HiceToolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }

            id = 2131364194;
            MaterialTextView infoSmsNotifications = ViewBindings.findChildViewById(rootView, id);
            if (infoSmsNotifications == null) {
                break missingId;
            }

            id = 2131364312;
            MaterialTextView buttonEnable = ViewBindings.findChildViewById(rootView, id);
            if (buttonEnable == null) {
                break missingId;
            }

            id = 2131364450;
            MaterialTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            // rootView is passed for both the root and container, so no lookup is made for
            // container and both fields refer to one object. The cast requires the root to be a
            // ConstraintLayout.
            return new FragmentNotificationsBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, checkboxSms, checkboxEmail, toolbarView, infoSmsNotifications, buttonEnable, descriptionText);
        }
        // Reached only by a break out of missingId, with id still holding the ID whose lookup
        // returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
