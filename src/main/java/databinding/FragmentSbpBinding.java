/*
 * Collects the views of R.layout.fragment_sbp into one object. They include an account item, a
 * bank logo, a contacts RecyclerView, recipient name and phone texts, a replenishment view, an
 * ErrorRetryLayout, a ConstraintLayout group helper, an inner layout and a toolbar. inflate builds
 * the tree, and bind looks up thirteen children by id and hands them with the root to the private
 * constructor. bind throws a NullPointerException naming the first id it cannot find, so a layout
 * that drops or renames any of these views fails as soon as the screen is bound. The binding sets
 * nothing on the views; it only holds references to them.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.qualeto.core.ui.widget.replenishment.ReplenishmentView;
import app.ui.ErrorRetryLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.PrimaryButton;
import com.qualeto.core.ui.widget.account.AccountItem;

public final class FragmentSbpBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AccountItem accountItem;

    @NonNull
    public final ShapeableImageView bankLogo;

    /**
     * Only the list view is resolved here; no adapter is attached by the binding.
     */
    @NonNull
    public final RecyclerView contactsList;

    @NonNull
    public final PrimaryButton continueButton;

    /**
     * Declared as ErrorRetryLayout, so the view with id fadeOverlay must be that class or a
     * subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final ErrorRetryLayout fadeOverlay;

    /**
     * A ConstraintLayout Group applies its visibility to each view it references, so changing
     * group's visibility changes several views at once; which views those are is set in the
     * layout.
     */
    @NonNull
    public final Group group;

    @NonNull
    public final AppCompatImageView listIcon;

    @NonNull
    public final MaterialTextView listTitle;

    @NonNull
    public final MaterialTextView recipientName;

    @NonNull
    public final MaterialTextView recipientPhone;

    @NonNull
    public final ReplenishmentView replenishmentView;

    /**
     * Found among the root's descendants, so rootLayout is an inner ConstraintLayout and never the
     * same object as rootView.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final HiceToolbar toolbar;

    private FragmentSbpBinding(@NonNull ConstraintLayout rootView, @NonNull AccountItem accountItem, @NonNull ShapeableImageView bankLogo, @NonNull RecyclerView contactsList, @NonNull PrimaryButton continueButton, @NonNull ErrorRetryLayout fadeOverlay, @NonNull Group group, @NonNull AppCompatImageView listIcon, @NonNull MaterialTextView listTitle, @NonNull MaterialTextView recipientName, @NonNull MaterialTextView recipientPhone, @NonNull ReplenishmentView replenishmentView, @NonNull ConstraintLayout rootLayout, @NonNull HiceToolbar toolbar) {
        this.rootView = rootView;
        this.accountItem = accountItem;
        this.bankLogo = bankLogo;
        this.contactsList = contactsList;
        this.continueButton = continueButton;
        this.fadeOverlay = fadeOverlay;
        this.group = group;
        this.listIcon = listIcon;
        this.listTitle = listTitle;
        this.recipientName = recipientName;
        this.recipientPhone = recipientPhone;
        this.replenishmentView = replenishmentView;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSbpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSbpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToRoot false so the layout's own root comes back for bind; when
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_sbp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSbpBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // A break leaves id holding the id that failed; the code after this block uses it for the
        // message.
        missingId: {
            id = R.id.accountItem;
            AccountItem accountItem = ViewBindings.findChildViewById(rootView, id);
            if (accountItem == null) {
                break missingId;
            }

            id = R.id.bankLogo;
            ShapeableImageView bankLogo = ViewBindings.findChildViewById(rootView, id);
            if (bankLogo == null) {
                break missingId;
            }

            // Lookups run in field order, so only the first absent view among the thirteen is
            // reported.
            id = R.id.contactsList;
            RecyclerView contactsList = ViewBindings.findChildViewById(rootView, id);
            if (contactsList == null) {
                break missingId;
            }

            id = R.id.continueButton;
            PrimaryButton continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }

            id = R.id.fadeOverlay;
            ErrorRetryLayout fadeOverlay = ViewBindings.findChildViewById(rootView, id);
            if (fadeOverlay == null) {
                break missingId;
            }

            id = R.id.group;
            Group group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }

            id = R.id.listIcon;
            AppCompatImageView listIcon = ViewBindings.findChildViewById(rootView, id);
            if (listIcon == null) {
                break missingId;
            }

            id = R.id.listTitle;
            MaterialTextView listTitle = ViewBindings.findChildViewById(rootView, id);
            if (listTitle == null) {
                break missingId;
            }

            id = R.id.recipientName;
            MaterialTextView recipientName = ViewBindings.findChildViewById(rootView, id);
            if (recipientName == null) {
                break missingId;
            }

            id = R.id.recipientPhone;
            MaterialTextView recipientPhone = ViewBindings.findChildViewById(rootView, id);
            if (recipientPhone == null) {
                break missingId;
            }

            id = R.id.replenishmentView;
            ReplenishmentView replenishmentView = ViewBindings.findChildViewById(rootView, id);
            if (replenishmentView == null) {
                break missingId;
            }

            id = R.id.rootLayout;
            ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
            if (rootLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The layout's root must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            return new FragmentSbpBinding((ConstraintLayout) rootView, accountItem, bankLogo, contactsList, continueButton, fadeOverlay, group, listIcon, listTitle, recipientName, recipientPhone, replenishmentView, rootLayout, toolbar);
        }
        // getResourceName gives a name of the form package:id/contactsList, so the message names
        // the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
