/*
 * Binds the payments_fragment layout: an empty-state text, a failed-to-load view, two ViewPager2
 * pagers for forms and operations, a tax operation placeholder and two paginator sections. bind
 * looks up the seven children in one order and builds the binding only when every one is present;
 * otherwise it throws with the id of the first absent view. The constructor takes its arguments in
 * lookup order, which differs from the order the fields are declared in.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.qualeto.android.payments.ui.widget.PaginatorSection;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;
import com.qualeto.core.ui.view.FailedToLoadPageView;
import com.qualeto.core.ui.view.TaxOperationViewPlaceholder;

public final class PaymentsFragmentBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PaginatorSection operationsPaginator;

    @NonNull
    public final PaginatorSection formsPaginator;

    @NonNull
    public final MaterialTextView emptyText;

    @NonNull
    public final FailedToLoadPageView failedView;

    @NonNull
    public final ViewPager2 formsPager;

    @NonNull
    public final ViewPager2 operationsPager;

    @NonNull
    public final TaxOperationViewPlaceholder placeholder;

    /**
     * The two pagers share a type, as do the two paginators, so swapping their positions at the
     * call still compiles but swaps the fields.
     */
    private PaymentsFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView emptyText, @NonNull FailedToLoadPageView failedView, @NonNull ViewPager2 formsPager, @NonNull ViewPager2 operationsPager, @NonNull TaxOperationViewPlaceholder placeholder, @NonNull PaginatorSection formsPaginator, @NonNull PaginatorSection operationsPaginator) {
        this.rootView = rootView;
        this.emptyText = emptyText;
        this.failedView = failedView;
        this.formsPager = formsPager;
        this.operationsPager = operationsPager;
        this.placeholder = placeholder;
        this.formsPaginator = formsPaginator;
        this.operationsPaginator = operationsPaginator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaymentsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand with no parent and no attaching; the root then gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaymentsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false here makes the inflater return the inflated root, which is what bind must search.
        View root = inflater.inflate(R.layout.payments_fragment, parent, false);
        // The parent receives the root only through this addView, since the inflater did not add
        // it; parent must be non-null in this case.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaymentsFragmentBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // A break jumps past the return to the error path, with id left at the failed lookup. If
        // emptyText and failedView are found but formsPager is not, the message names formsPager
        // and the remaining four lookups never run.
        missingId: {
            id = R.id.emptyText;
            MaterialTextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = R.id.failedView;
            FailedToLoadPageView failedView = ViewBindings.findChildViewById(rootView, id);
            if (failedView == null) {
                break missingId;
            }

            id = R.id.formsPager;
            ViewPager2 formsPager = ViewBindings.findChildViewById(rootView, id);
            if (formsPager == null) {
                break missingId;
            }

            id = R.id.operationsPager;
            ViewPager2 operationsPager = ViewBindings.findChildViewById(rootView, id);
            if (operationsPager == null) {
                break missingId;
            }

            id = R.id.placeholder;
            TaxOperationViewPlaceholder placeholder = ViewBindings.findChildViewById(rootView, id);
            if (placeholder == null) {
                break missingId;
            }

            // The paginators are searched last, so when a pager and a paginator are both missing,
            // the pager's id is the one reported.
            id = R.id.formsPaginator;
            PaginatorSection formsPaginator = ViewBindings.findChildViewById(rootView, id);
            if (formsPaginator == null) {
                break missingId;
            }

            id = R.id.operationsPaginator;
            PaginatorSection operationsPaginator = ViewBindings.findChildViewById(rootView, id);
            if (operationsPaginator == null) {
                break missingId;
            }

            // Argument order must match the constructor's parameters, which follow this lookup
            // order.
            return new PaymentsFragmentBinding((ConstraintLayout) rootView, emptyText, failedView, formsPager, operationsPager, placeholder, formsPaginator, operationsPaginator);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
