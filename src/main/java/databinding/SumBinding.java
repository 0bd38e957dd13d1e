/*
 * Binds an amount-entry layout with a ConstraintLayout root. The layout holds an account item, an
 * amount field, a description field inside its HiceTextInputLayout, a retry page view and a
 * ScrollView. Instances come only from bind, either directly or through inflate. bind resolves the
 * six children in field order and either builds the binding or throws, naming the first ID it
 * could not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.qualeto.android.R;
import com.qualeto.core.ui.view.FailedToLoadPageView;
import com.qualeto.core.ui.widget.account.AccountItem;
import com.qualeto.core.ui.widget.input.HiceTextInputLayout;
import com.qualeto.core.ui.widget.replenishment.AmountInputEditText;

public final class SumBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AccountItem accountItem;

    @NonNull
    public final AmountInputEditText amountEdit;

    @NonNull
    public final TextInputEditText descriptionEdit;

    /**
     * descriptionEdit and descriptionLayout are found separately by their own IDs. The binding
     * does not check that the edit text sits inside this layout.
     */
    @NonNull
    public final HiceTextInputLayout descriptionLayout;

    @NonNull
    public final FailedToLoadPageView retryLayout;

    @NonNull
    public final ScrollView scrollView;

    /**
     * Private, so every instance comes from bind, and every field is a view actually found under
     * the root.
     */
    private SumBinding(@NonNull ConstraintLayout rootView, @NonNull AccountItem accountItem, @NonNull AmountInputEditText amountEdit, @NonNull TextInputEditText descriptionEdit, @NonNull HiceTextInputLayout descriptionLayout, @NonNull FailedToLoadPageView retryLayout, @NonNull ScrollView scrollView) {
        this.rootView = rootView;
        this.accountItem = accountItem;
        this.amountEdit = amountEdit;
        this.descriptionEdit = descriptionEdit;
        this.descriptionLayout = descriptionLayout;
        this.retryLayout = retryLayout;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SumBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment. The caller must add the root to a container
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so that the returned view is the layout root. When attachToParent is
        // true the root is then added to parent, which must be non-null.
        View root = inflater.inflate(R.layout.sum, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SumBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The order of lookups decides which ID is reported. For example, a layout missing both
        // amountEdit and scrollView reports amountEdit, since it is checked second and scrollView
        // last.
        missingId: {
            id = R.id.accountItem;
            AccountItem accountItem = ViewBindings.findChildViewById(rootView, id);
            if (accountItem == null) {
                break missingId;
            }

            id = R.id.amountEdit;
            AmountInputEditText amountEdit = ViewBindings.findChildViewById(rootView, id);
            if (amountEdit == null) {
                break missingId;
            }

            id = R.id.descriptionEdit;
            TextInputEditText descriptionEdit = ViewBindings.findChildViewById(rootView, id);
            if (descriptionEdit == null) {
                break missingId;
            }

            id = R.id.descriptionLayout;
            HiceTextInputLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
            if (descriptionLayout == null) {
                break missingId;
            }

            id = R.id.retryLayout;
            FailedToLoadPageView retryLayout = ViewBindings.findChildViewById(rootView, id);
            if (retryLayout == null) {
                break missingId;
            }

            // This is the platform ScrollView, not the NestedScrollView used in
            // SigningOrderBinding, so the layout's view must be a ScrollView or a subclass.
            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // All six children exist at this point. The remaining failure is a ClassCastException
            // when the root is not a ConstraintLayout.
            return new SumBinding((ConstraintLayout) rootView, accountItem, amountEdit, descriptionEdit, descriptionLayout, retryLayout, scrollView);
        }
        // id still holds the ID whose lookup returned null, and its resource name goes into the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
