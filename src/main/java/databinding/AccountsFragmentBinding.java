/*
 * Binds the layout behind the numeric id used in inflate to eleven typed child views: title and
 * balance placeholders, action, transfer and top-up text buttons, an add-account button, two
 * icons, a GlitchTextView balance, and hint and title texts. bind checks each view by its numeric
 * id and returns a binding only if all eleven are present; otherwise it throws with the resource
 * name of the first missing one. The constructor is public, unlike the other bindings here, so an
 * instance can also be built directly from existing views without any lookup.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.core.ui.widget.GlitchTextView;

public final class AccountsFragmentBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View titlePlaceholder;

    @NonNull
    public final MaterialTextView btnAction;

    @NonNull
    public final MaterialTextView btnTransfer;

    @NonNull
    public final MaterialTextView btnTopUp;

    @NonNull
    public final MaterialButton btnAddAccount;

    @NonNull
    public final AppCompatImageView hintIcon;

    @NonNull
    public final AppCompatImageView accountIcon;

    @NonNull
    public final View balancePlaceholder;

    @NonNull
    public final GlitchTextView balanceText;

    @NonNull
    public final MaterialTextView hintText;

    @NonNull
    public final MaterialTextView titleText;

    public AccountsFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull View titlePlaceholder, @NonNull MaterialTextView btnAction, @NonNull MaterialTextView btnTransfer, @NonNull MaterialTextView btnTopUp, @NonNull MaterialButton btnAddAccount, @NonNull AppCompatImageView hintIcon, @NonNull AppCompatImageView accountIcon, @NonNull View balancePlaceholder, @NonNull GlitchTextView balanceText, @NonNull MaterialTextView hintText, @NonNull MaterialTextView titleText) {
        this.rootView = rootView;
        this.titlePlaceholder = titlePlaceholder;
        this.btnAction = btnAction;
        this.btnTransfer = btnTransfer;
        this.btnTopUp = btnTopUp;
        this.btnAddAccount = btnAddAccount;
        this.hintIcon = hintIcon;
        this.accountIcon = accountIcon;
        this.balancePlaceholder = balancePlaceholder;
        this.balanceText = balanceText;
        this.hintText = hintText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AccountsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AccountsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is referenced by a literal resource id, so that number must resolve to a
        // layout in the app's resources. parent is passed only so layout params can be created;
        // attaching happens below when requested.
        View root = inflater.inflate(2131558527, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AccountsFragmentBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // Ids are literal numbers, checked in ascending order, which is also the constructor's
            // parameter order. id keeps the last one tried, so a break leaves it naming the
            // missing view.
            id = 2131361956;
            View titlePlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (titlePlaceholder == null) {
                break missingId;
            }

            id = 2131362016;
            MaterialTextView btnAction = ViewBindings.findChildViewById(rootView, id);
            if (btnAction == null) {
                break missingId;
            }

            id = 2131362035;
            MaterialTextView btnTransfer = ViewBindings.findChildViewById(rootView, id);
            if (btnTransfer == null) {
                break missingId;
            }

            id = 2131362106;
            MaterialTextView btnTopUp = ViewBindings.findChildViewById(rootView, id);
            if (btnTopUp == null) {
                break missingId;
            }

            id = 2131362108;
            MaterialButton btnAddAccount = ViewBindings.findChildViewById(rootView, id);
            if (btnAddAccount == null) {
                break missingId;
            }

            id = 2131363006;
            AppCompatImageView hintIcon = ViewBindings.findChildViewById(rootView, id);
            if (hintIcon == null) {
                break missingId;
            }

            id = 2131363043;
            AppCompatImageView accountIcon = ViewBindings.findChildViewById(rootView, id);
            if (accountIcon == null) {
                break missingId;
            }

            id = 2131364087;
            View balancePlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (balancePlaceholder == null) {
                break missingId;
            }

            id = 2131364129;
            // balanceText must be a GlitchTextView. A view of another class with this id would
            // throw ClassCastException here instead of the missing-id error.
            GlitchTextView balanceText = ViewBindings.findChildViewById(rootView, id);
            if (balanceText == null) {
                break missingId;
            }

            id = 2131364154;
            MaterialTextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = 2131364381;
            MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Reached only after all eleven lookups succeed; the cast needs the root to be a
            // ConstraintLayout.
            return new AccountsFragmentBinding((ConstraintLayout) rootView, titlePlaceholder, btnAction, btnTransfer, btnTopUp, btnAddAccount, hintIcon, accountIcon, balancePlaceholder, balanceText, hintText, titleText);
        }
        // getResourceName resolves the numeric id back to its package:type/entry name, so the
        // message is readable even though the code uses bare numbers. An id with no matching
        // resource would make this call throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
