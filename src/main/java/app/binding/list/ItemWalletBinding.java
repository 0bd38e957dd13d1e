/*
 * Gives typed access to the views of the wallet list item: an arrow icon, a copy button, an
 * expandable section, a title text and a nested RecyclerView. inflate builds the item_wallet
 * layout and hands its root to bind. bind finds these five views in order and passes them to the
 * private constructor. The first view not found makes bind throw with that view's resource name.
 */
package app.binding.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;
import com.qualeto.core.ui.view.ExpandableLayout;
import com.qualeto.core.ui.widget.PrimaryButton;

public final class ItemWalletBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView arrow;

    @NonNull
    public final PrimaryButton copyButton;

    @NonNull
    public final ExpandableLayout expandableLayout;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final RecyclerView recycler;

    /**
     * Only bind calls this constructor, so each field refers to a view already found under the
     * same root.
     */
    private ItemWalletBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView arrow, @NonNull PrimaryButton copyButton, @NonNull ExpandableLayout expandableLayout, @NonNull MaterialTextView titleText, @NonNull RecyclerView recycler) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.copyButton = copyButton;
        this.expandableLayout = expandableLayout;
        this.titleText = titleText;
        this.recycler = recycler;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWalletBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload defaults to no parent and no attaching, so the caller owns placing the
        // returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is told not to attach, so it returns the item root itself. Attaching, when
        // requested, is done afterwards with addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_wallet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWalletBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The labelled block lets every failed lookup jump to the single throw below. id is
        // assigned before each lookup, so the thrown message names exactly the view that was
        // missing.
        missingId: {
            id = R.id.arrow;
            AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }

            id = R.id.copyButton;
            PrimaryButton copyButton = ViewBindings.findChildViewById(rootView, id);
            if (copyButton == null) {
                break missingId;
            }

            id = R.id.expandableLayout;
            ExpandableLayout expandableLayout = ViewBindings.findChildViewById(rootView, id);
            if (expandableLayout == null) {
                break missingId;
            }

            id = R.id.titleText;
            MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            // Casting the root requires the item's top view to be a ConstraintLayout.
            return new ItemWalletBinding((ConstraintLayout) rootView, arrow, copyButton, expandableLayout, titleText, recycler);
        }
        // getResourceName turns the numeric id of the missing view into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
