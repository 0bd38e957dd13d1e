/*
 * Binds a form layout holding three MaterialButtons, amount, key and comment inputs with their
 * layouts, a RecyclerView, a ScrollView, an AccountItem, a MaterialButtonToggleGroup and a
 * FailedToLoadPageView. inflate creates the tree from a numeric layout id and passes it to bind.
 * bind looks up thirteen children by numeric id in a fixed order and throws on the first one
 * missing. The constructor then resolves five more views itself and copies eleven of the
 * references into one-letter alias fields, so every field is set once construction returns.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.qualeto.android.R;
import com.qualeto.core.ui.view.FailedToLoadPageView;
import com.qualeto.core.ui.widget.account.AccountItem;
import com.qualeto.core.ui.widget.input.HiceTextInputEditText;
import com.qualeto.core.ui.widget.input.HiceTextInputLayout;
import com.qualeto.core.ui.widget.replenishment.AmountInputEditText;

/**
 * The one-letter fields b to n are the same views as the named fields, under the short names
 * some callers use (in constructor order, after the root).
 */
public final class FragmentSumBinding implements ViewBinding {

    /**
     * rootView is kept private and exposed through getRoot, which returns it typed as a
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * tenPercentButton through toggleGroup are the thirteen views bind requires. Their declaration
     * order matches the constructor parameters and bind's lookup order.
     */
    @NonNull
    public final MaterialButton tenPercentButton;

    @NonNull
    public final MaterialButton twentyTwoPercentButton;

    @NonNull
    public final MaterialButton noCommissionButton;

    /**
     * amountInput is an AmountInputEditText while keyInput is a plain TextInputEditText. The
     * layout's view types must match these declarations, or the assignment in bind throws
     * ClassCastException at runtime.
     */
    @NonNull
    public final AmountInputEditText amountInput;

    @NonNull
    public final TextInputEditText keyInput;

    @NonNull
    public final HiceTextInputEditText commentInput;

    @NonNull
    public final FailedToLoadPageView failedToLoadPage;

    @NonNull
    public final HiceTextInputLayout keyLayout;

    @NonNull
    public final HiceTextInputLayout commentLayout;

    @NonNull
    public final RecyclerView requisitesList;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final AccountItem accountItem;

    @NonNull
    public final MaterialButtonToggleGroup toggleGroup;

    /**
     * The next five fields are not passed in. The constructor looks them up from rootView itself,
     * so bind's missing-view check does not cover them.
     */
    @NonNull
    public final TextInputLayout amountLayout;

    /**
     * Held as plain View, so only View members are available without a cast.
     */
    @NonNull
    public final View amountToggleGroup;

    @NonNull
    public final View quickAmounts;

    @NonNull
    public final HiceTextInputEditText sumInput;

    @NonNull
    public final MaterialButtonToggleGroup vatToggleGroup;

    /**
     * The aliases hold the same references as the named fields, not copies. keyInput and
     * scrollView have no alias.
     */
    @NonNull
    public final MaterialButton b;

    @NonNull
    public final MaterialButton c;

    @NonNull
    public final MaterialButton d;

    @NonNull
    public final AmountInputEditText e;

    @NonNull
    public final HiceTextInputEditText g;

    @NonNull
    public final FailedToLoadPageView h;

    @NonNull
    public final HiceTextInputLayout i;

    @NonNull
    public final HiceTextInputLayout j;

    @NonNull
    public final RecyclerView k;

    @NonNull
    public final AccountItem m;

    @NonNull
    public final MaterialButtonToggleGroup n;

    /**
     * Public, so a binding can be assembled without bind. The arguments are stored as given, and
     * rootView is also searched for the five extra views.
     */
    public FragmentSumBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton tenPercentButton, @NonNull MaterialButton twentyTwoPercentButton, @NonNull MaterialButton noCommissionButton, @NonNull AmountInputEditText amountInput, @NonNull TextInputEditText keyInput, @NonNull HiceTextInputEditText commentInput, @NonNull FailedToLoadPageView failedToLoadPage, @NonNull HiceTextInputLayout keyLayout, @NonNull HiceTextInputLayout commentLayout, @NonNull RecyclerView requisitesList, @NonNull ScrollView scrollView, @NonNull AccountItem accountItem, @NonNull MaterialButtonToggleGroup toggleGroup) {
        this.rootView = rootView;
        this.tenPercentButton = tenPercentButton;
        this.twentyTwoPercentButton = twentyTwoPercentButton;
        this.noCommissionButton = noCommissionButton;
        this.amountInput = amountInput;
        this.keyInput = keyInput;
        this.commentInput = commentInput;
        this.failedToLoadPage = failedToLoadPage;
        this.keyLayout = keyLayout;
        this.commentLayout = commentLayout;
        this.requisitesList = requisitesList;
        this.scrollView = scrollView;
        this.accountItem = accountItem;
        this.toggleGroup = toggleGroup;
        this.amountLayout = ViewBindings.findChildViewById(rootView, R.id.amountLayout);
        this.amountToggleGroup = ViewBindings.findChildViewById(rootView, R.id.amountToggleGroup);
        this.quickAmounts = ViewBindings.findChildViewById(rootView, R.id.quickAmounts);
        this.sumInput = ViewBindings.findChildViewById(rootView, R.id.sumInput);
        this.vatToggleGroup = ViewBindings.findChildViewById(rootView, R.id.vatToggleGroup);
        // Aliases are assigned from the constructor parameters, so each one is identical to its
        // named counterpart.
        this.b = tenPercentButton;
        this.c = twentyTwoPercentButton;
        this.d = noCommissionButton;
        this.e = amountInput;
        this.g = commentInput;
        this.h = failedToLoadPage;
        this.i = keyLayout;
        this.j = commentLayout;
        this.k = requisitesList;
        this.m = accountItem;
        this.n = toggleGroup;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is given as a raw resource id. attachToRoot false makes inflate return the
        // layout root, which bind requires, while the parent only supplies layout params.
        View root = inflater.inflate(2131558697, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSumBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each step stores the numeric id it is about to resolve. A break therefore leaves id
        // pointing at the missing view, and getResourceName below reports its name.
        missingId: {
            // The thirteen ids are resolved in the same order as the constructor parameters. When
            // several views are absent, only the first in this order is reported.
            id = 2131362136;
            MaterialButton tenPercentButton = ViewBindings.findChildViewById(rootView, id);
            if (tenPercentButton == null) {
                break missingId;
            }

            id = 2131362137;
            MaterialButton twentyTwoPercentButton = ViewBindings.findChildViewById(rootView, id);
            if (twentyTwoPercentButton == null) {
                break missingId;
            }

            id = 2131362142;
            MaterialButton noCommissionButton = ViewBindings.findChildViewById(rootView, id);
            if (noCommissionButton == null) {
                break missingId;
            }

            id = 2131362569;
            AmountInputEditText amountInput = ViewBindings.findChildViewById(rootView, id);
            if (amountInput == null) {
                break missingId;
            }

            id = 2131362573;
            TextInputEditText keyInput = ViewBindings.findChildViewById(rootView, id);
            if (keyInput == null) {
                break missingId;
            }

            id = 2131362614;
            HiceTextInputEditText commentInput = ViewBindings.findChildViewById(rootView, id);
            if (commentInput == null) {
                break missingId;
            }

            id = 2131362640;
            FailedToLoadPageView failedToLoadPage = ViewBindings.findChildViewById(rootView, id);
            if (failedToLoadPage == null) {
                break missingId;
            }

            id = 2131362809;
            HiceTextInputLayout keyLayout = ViewBindings.findChildViewById(rootView, id);
            if (keyLayout == null) {
                break missingId;
            }

            id = 2131362851;
            HiceTextInputLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
            if (commentLayout == null) {
                break missingId;
            }

            id = 2131363509;
            RecyclerView requisitesList = ViewBindings.findChildViewById(rootView, id);
            if (requisitesList == null) {
                break missingId;
            }

            id = 2131363579;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = 2131363693;
            AccountItem accountItem = ViewBindings.findChildViewById(rootView, id);
            if (accountItem == null) {
                break missingId;
            }

            id = 2131364075;
            MaterialButtonToggleGroup toggleGroup = ViewBindings.findChildViewById(rootView, id);
            if (toggleGroup == null) {
                break missingId;
            }

            // This is reached only when all thirteen views were found. The cast requires a
            // ConstraintLayout root, and the constructor then resolves its five extra views from
            // this same rootView.
            return new FragmentSumBinding((ConstraintLayout) rootView, tenPercentButton, twentyTwoPercentButton, noCommissionButton, amountInput, keyInput, commentInput, failedToLoadPage, keyLayout, commentLayout, requisitesList, scrollView, accountItem, toggleGroup);
        }
        // The message carries the resource name for id, so a missing view is identified by name
        // even though the lookups use raw numbers.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
