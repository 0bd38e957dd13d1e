/*
 * Binds the SBP settings layout to three ItemList rows and a toolbar. inflate creates the view
 * tree from the layout and passes its root to bind. bind looks up the four views by ID and builds
 * the binding only when all of them exist. If any is missing, it throws a NullPointerException
 * carrying that view's resource name.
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

public final class SbpSettingsBinding implements ViewBinding {

    /**
     * Kept private and returned by getRoot as the layout's ConstraintLayout root.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ItemList firstItem;

    @NonNull
    public final ItemList secondItem;

    @NonNull
    public final ItemList thirdItem;

    @NonNull
    public final HiceToolbar toolbar;

    /**
     * Public, so a binding can also be built from views obtained elsewhere, with none of bind's
     * checks.
     */
    public SbpSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull ItemList firstItem, @NonNull ItemList secondItem, @NonNull ItemList thirdItem, @NonNull HiceToolbar toolbar) {
        this.rootView = rootView;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root stays detached and gets no parent layout params.
     */
    @NonNull
    public static SbpSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SbpSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the inflated root as the return value. A parent is still needed to
        // create matching layout params.
        View root = inflater.inflate(R.layout.fragment_sbp_settings, parent, false);
        // attachToParent set to true with a null parent throws a NullPointerException from
        // addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SbpSettingsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // The three row IDs are checked before the toolbar. When several views are missing,
            // the error names the earliest one in this order.
            id = 2131363306;
            ItemList firstItem = ViewBindings.findChildViewById(rootView, id);
            if (firstItem == null) {
                break missingId;
            }

            id = 2131363307;
            ItemList secondItem = ViewBindings.findChildViewById(rootView, id);
            if (secondItem == null) {
                break missingId;
            }

            id = 2131363318;
            ItemList thirdItem = ViewBindings.findChildViewById(rootView, id);
            if (thirdItem == null) {
                break missingId;
            }

            // This toolbar lookup uses the same ID as the toolbar in SbpSettingsBankListBinding,
            // so both layouts must give their toolbar this ID.
            id = 2131364081;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Throws a ClassCastException if the layout's root is not a ConstraintLayout.
            return new SbpSettingsBinding((ConstraintLayout) rootView, firstItem, secondItem, thirdItem, toolbar);
        }
        // The name is resolved from whichever ID failed last, because id is reassigned before each
        // lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
