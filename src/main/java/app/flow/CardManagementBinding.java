/*
 * Binds a ConstraintLayout layout with sixteen required children: two AppCompatImageViews, a
 * MaterialButton, seven ItemList rows, two IconButtons, a ScrollView, a HiceToolbar, a
 * GlitchTextView and a MaterialTextView. bind searches them in ascending numeric-id order and
 * builds the binding only after all are found. No field is looked up by the constructor. Six of
 * the ids (2131363305, 2131363316, 2131363579, 2131364081, 2131364129 and 2131364381) are the same
 * constants BusinessAccountManagementBinding uses, where they are assigned to differently named
 * fields.
 */
package app.flow;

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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.core.ui.widget.GlitchTextView;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.IconButton;
import com.qualeto.core.ui.widget.item.ItemList;

public final class CardManagementBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView secondaryIcon;

    @NonNull
    public final MaterialButton backButton;

    @NonNull
    public final AppCompatImageView primaryIcon;

    /**
     * actionItem and the six ItemList fields below share one type. Only the id each one was found
     * by tells them apart.
     */
    @NonNull
    public final ItemList actionItem;

    /**
     * blockButton and unblockButton are both IconButton and are found under the adjacent ids
     * 2131362774 and 2131362775.
     */
    @NonNull
    public final IconButton blockButton;

    @NonNull
    public final IconButton unblockButton;

    @NonNull
    public final ItemList detailsItem;

    @NonNull
    public final ItemList limitItem;

    @NonNull
    public final ItemList pinItem;

    @NonNull
    public final ItemList statusItem;

    @NonNull
    public final ItemList reissueItem;

    @NonNull
    public final ItemList settingsItem;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final HiceToolbar toolbar;

    @NonNull
    public final GlitchTextView balanceView;

    @NonNull
    public final MaterialTextView titleView;

    /**
     * Every field is a plain copy of an argument. With seven ItemList, two IconButton and two
     * AppCompatImageView parameters, bind's argument order is the only thing tying each field to
     * its id.
     */
    public CardManagementBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView secondaryIcon, @NonNull MaterialButton backButton, @NonNull AppCompatImageView primaryIcon, @NonNull ItemList actionItem, @NonNull IconButton blockButton, @NonNull IconButton unblockButton, @NonNull ItemList detailsItem, @NonNull ItemList limitItem, @NonNull ItemList pinItem, @NonNull ItemList statusItem, @NonNull ItemList reissueItem, @NonNull ItemList settingsItem, @NonNull ScrollView scrollView, @NonNull HiceToolbar toolbar, @NonNull GlitchTextView balanceView, @NonNull MaterialTextView titleView) {
        this.rootView = rootView;
        this.secondaryIcon = secondaryIcon;
        this.backButton = backButton;
        this.primaryIcon = primaryIcon;
        this.actionItem = actionItem;
        this.blockButton = blockButton;
        this.unblockButton = unblockButton;
        this.detailsItem = detailsItem;
        this.limitItem = limitItem;
        this.pinItem = pinItem;
        this.statusItem = statusItem;
        this.reissueItem = reissueItem;
        this.settingsItem = settingsItem;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.balanceView = balanceView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardManagementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so the returned root is the layout itself, then adds it to
        // the parent only when attachToParent is true.
        View root = inflater.inflate(2131558562, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardManagementBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The first three ids are consecutive. If 2131361976 is absent, id stops there after
        // secondaryIcon is found, and the message names that entry. If a view with that id exists
        // but is not a MaterialButton, the assignment throws ClassCastException instead.
        missingId: {
            id = 2131361975;
            AppCompatImageView secondaryIcon = ViewBindings.findChildViewById(rootView, id);
            if (secondaryIcon == null) {
                break missingId;
            }

            id = 2131361976;
            MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = 2131361977;
            AppCompatImageView primaryIcon = ViewBindings.findChildViewById(rootView, id);
            if (primaryIcon == null) {
                break missingId;
            }

            id = 2131361994;
            ItemList actionItem = ViewBindings.findChildViewById(rootView, id);
            if (actionItem == null) {
                break missingId;
            }

            id = 2131362774;
            IconButton blockButton = ViewBindings.findChildViewById(rootView, id);
            if (blockButton == null) {
                break missingId;
            }

            id = 2131362775;
            IconButton unblockButton = ViewBindings.findChildViewById(rootView, id);
            if (unblockButton == null) {
                break missingId;
            }

            // 2131363305 is also rowRequisites in BusinessAccountManagementBinding. Each binding
            // searches only its own rootView, so the same id never reaches two bindings' fields
            // through one lookup.
            id = 2131363305;
            ItemList detailsItem = ViewBindings.findChildViewById(rootView, id);
            if (detailsItem == null) {
                break missingId;
            }

            id = 2131363311;
            ItemList limitItem = ViewBindings.findChildViewById(rootView, id);
            if (limitItem == null) {
                break missingId;
            }

            id = 2131363313;
            ItemList pinItem = ViewBindings.findChildViewById(rootView, id);
            if (pinItem == null) {
                break missingId;
            }

            id = 2131363315;
            ItemList statusItem = ViewBindings.findChildViewById(rootView, id);
            if (statusItem == null) {
                break missingId;
            }

            // 2131363316 is likewise shared with rowAccountCount in
            // BusinessAccountManagementBinding, bound here to a field of the same ItemList type.
            id = 2131363316;
            ItemList reissueItem = ViewBindings.findChildViewById(rootView, id);
            if (reissueItem == null) {
                break missingId;
            }

            id = 2131363317;
            ItemList settingsItem = ViewBindings.findChildViewById(rootView, id);
            if (settingsItem == null) {
                break missingId;
            }

            id = 2131363579;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = 2131364081;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = 2131364129;
            GlitchTextView balanceView = ViewBindings.findChildViewById(rootView, id);
            if (balanceView == null) {
                break missingId;
            }

            id = 2131364381;
            MaterialTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout and runs only after all
            // sixteen lookups succeed. The argument order must match the constructor's parameter
            // list.
            return new CardManagementBinding((ConstraintLayout) rootView, secondaryIcon, backButton, primaryIcon, actionItem, blockButton, unblockButton, detailsItem, limitItem, pinItem, statusItem, reissueItem, settingsItem, scrollView, toolbar, balanceView, titleView);
        }
        // Reached only through a break, so id always holds the first id whose lookup returned
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
