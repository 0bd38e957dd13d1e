/*
 * Binds a screen whose root ConstraintLayout holds six ConstraintLayout sections and a
 * HiceToolbar. The layout to inflate is given as a literal resource id rather than an R constant.
 * Both inflate overloads lead to bind, which resolves all seven children and throws, naming the
 * first one it cannot find.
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

public final class IncomeTypeCodeBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The six section fields are independent views; bind looks them up in the order income11
     * through income15, then income10.
     */
    @NonNull
    public final ConstraintLayout income11;

    @NonNull
    public final ConstraintLayout income12;

    @NonNull
    public final ConstraintLayout income13;

    @NonNull
    public final ConstraintLayout income14;

    @NonNull
    public final ConstraintLayout income15;

    @NonNull
    public final ConstraintLayout income10;

    /**
     * Looked up last, after all six sections.
     */
    @NonNull
    public final HiceToolbar toolbar;

    /**
     * Stores the given views without checks. The argument order places income10 after income15,
     * matching bind's lookup order, so callers building a binding directly must keep that order.
     */
    public IncomeTypeCodeBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout income11, @NonNull ConstraintLayout income12, @NonNull ConstraintLayout income13, @NonNull ConstraintLayout income14, @NonNull ConstraintLayout income15, @NonNull ConstraintLayout income10, @NonNull HiceToolbar toolbar) {
        this.rootView = rootView;
        this.income11 = income11;
        this.income12 = income12;
        this.income13 = income13;
        this.income14 = income14;
        this.income15 = income15;
        this.income10 = income10;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncomeTypeCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflated root is added to parent only when attachToParent is true, which then requires
     * parent to be non-null; otherwise parent only informs layout parameters.
     */
    @NonNull
    public static IncomeTypeCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Unlike the ids in bind, the layout is passed as an integer literal, so it is not tied to
        // an R field name.
        View root = inflater.inflate(2131558626, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncomeTypeCodeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // With income13 absent, for instance, the lookups for income11 and income12 succeed, and
        // the break fires with id equal to R.id.income13. The later sections and the toolbar are
        // then never searched.
        missingId: {
            id = R.id.income11;
            ConstraintLayout income11 = ViewBindings.findChildViewById(rootView, id);
            if (income11 == null) {
                break missingId;
            }

            id = R.id.income12;
            ConstraintLayout income12 = ViewBindings.findChildViewById(rootView, id);
            if (income12 == null) {
                break missingId;
            }

            id = R.id.income13;
            ConstraintLayout income13 = ViewBindings.findChildViewById(rootView, id);
            if (income13 == null) {
                break missingId;
            }

            id = R.id.income14;
            ConstraintLayout income14 = ViewBindings.findChildViewById(rootView, id);
            if (income14 == null) {
                break missingId;
            }

            id = R.id.income15;
            ConstraintLayout income15 = ViewBindings.findChildViewById(rootView, id);
            if (income15 == null) {
                break missingId;
            }

            id = R.id.income10;
            ConstraintLayout income10 = ViewBindings.findChildViewById(rootView, id);
            if (income10 == null) {
                break missingId;
            }

            id = R.id.toolbar;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new IncomeTypeCodeBinding((ConstraintLayout) rootView, income11, income12, income13, income14, income15, income10, toolbar);
        }
        // getResourceName turns that id into its full name, so the message identifies the missing
        // section.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
