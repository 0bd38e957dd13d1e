/*
 * Binds a payments screen made of ten ItemList rows, a status ConstraintLayout, a toolbar and a
 * header view, all under a ConstraintLayout root. inflate builds the tree and hands it to bind,
 * which requires twelve children, ten rows, the status layout and the toolbar, and throws on the
 * first one missing. The header view is not checked by bind: the constructor looks it up on its
 * own. The root is stored twice, as rootView for getRoot and as the public root field.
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
import com.qualeto.android.R;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.item.ItemList;

public final class AllPaymentsBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * First of the ten ItemList rows; each row field is filled from its own id, and the number in
     * a field's name does not match the order in which bind checks it.
     */
    @NonNull
    public final ItemList contentView;

    @NonNull
    public final ItemList actionView9;

    @NonNull
    public final ItemList actionView6;

    @NonNull
    public final ItemList actionView8;

    @NonNull
    public final ItemList actionView3;

    @NonNull
    public final ItemList actionView1;

    @NonNull
    public final ItemList actionView2;

    @NonNull
    public final ItemList actionView7;

    @NonNull
    public final ItemList actionView5;

    @NonNull
    public final ItemList actionView4;

    /**
     * Status area; bind requires it, so it is a child with its own id and not the root.
     */
    @NonNull
    public final ConstraintLayout statusView;

    /**
     * Same object as rootView: bind passes the cast root view for both parameters, so code using
     * this field and code calling getRoot act on one view.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final HiceToolbar toolbar;

    /**
     * Not a constructor parameter; it is filled by the constructor's own lookup below and so is
     * the only field set whether or not its view exists.
     */
    @NonNull
    public final View headerView;

    /**
     * Public and takes thirteen views plus the root; the caller must pass the root view as both
     * rootView and root to keep the two fields the same.
     */
    public AllPaymentsBinding(@NonNull ConstraintLayout rootView, @NonNull ItemList contentView, @NonNull ItemList actionView9, @NonNull ItemList actionView6, @NonNull ItemList actionView8, @NonNull ItemList actionView3, @NonNull ItemList actionView1, @NonNull ItemList actionView2, @NonNull ItemList actionView7, @NonNull ItemList actionView5, @NonNull ItemList actionView4, @NonNull ConstraintLayout statusView, @NonNull ConstraintLayout root, @NonNull HiceToolbar toolbar) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.actionView9 = actionView9;
        this.actionView6 = actionView6;
        this.actionView8 = actionView8;
        this.actionView3 = actionView3;
        this.actionView1 = actionView1;
        this.actionView2 = actionView2;
        this.actionView7 = actionView7;
        this.actionView5 = actionView5;
        this.actionView4 = actionView4;
        this.statusView = statusView;
        this.root = root;
        this.toolbar = toolbar;
        // Looked up against rootView after every other field is set; bind never tests this result,
        // so a layout without a header still produces a binding.
        this.headerView = ViewBindings.findChildViewById(rootView, R.id.headerView);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AllPaymentsBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent; the root is returned unattached and gets no layout
        // parameters from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AllPaymentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching even when a parent is given; attachment, if requested, is
        // done below and then needs a non-null parent.
        View root = inflater.inflate(2131558539, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AllPaymentsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Twelve lookups in a fixed order: the ten rows, then the status layout, then the toolbar.
        // Each one overwrites id first, so after a break id is the first id not found, for example
        // the status layout's id when all ten rows exist but the status area does not.
        missingId: {
            id = 2131361968;
            ItemList contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            id = 2131361987;
            ItemList actionView9 = ViewBindings.findChildViewById(rootView, id);
            if (actionView9 == null) {
                break missingId;
            }

            id = 2131361989;
            ItemList actionView6 = ViewBindings.findChildViewById(rootView, id);
            if (actionView6 == null) {
                break missingId;
            }

            id = 2131361995;
            ItemList actionView8 = ViewBindings.findChildViewById(rootView, id);
            if (actionView8 == null) {
                break missingId;
            }

            id = 2131362027;
            ItemList actionView3 = ViewBindings.findChildViewById(rootView, id);
            if (actionView3 == null) {
                break missingId;
            }

            id = 2131362083;
            ItemList actionView1 = ViewBindings.findChildViewById(rootView, id);
            if (actionView1 == null) {
                break missingId;
            }

            id = 2131362090;
            ItemList actionView2 = ViewBindings.findChildViewById(rootView, id);
            if (actionView2 == null) {
                break missingId;
            }

            id = 2131362103;
            ItemList actionView7 = ViewBindings.findChildViewById(rootView, id);
            if (actionView7 == null) {
                break missingId;
            }

            id = 2131362126;
            ItemList actionView5 = ViewBindings.findChildViewById(rootView, id);
            if (actionView5 == null) {
                break missingId;
            }

            id = 2131362134;
            ItemList actionView4 = ViewBindings.findChildViewById(rootView, id);
            if (actionView4 == null) {
                break missingId;
            }

            id = 2131362438;
            ConstraintLayout statusView = ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }

            id = 2131364081;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // rootView is cast twice, once for rootView and once for root; if it is not a
            // ConstraintLayout the first cast already throws ClassCastException.
            return new AllPaymentsBinding((ConstraintLayout) rootView, contentView, actionView9, actionView6, actionView8, actionView3, actionView1, actionView2, actionView7, actionView5, actionView4, statusView, (ConstraintLayout) rootView, toolbar);
        }
        // Only reached by a break out of the block; the id's resource name makes the missing view
        // clear in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
