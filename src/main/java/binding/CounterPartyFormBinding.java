/*
 * View binding for the counter_party_form layout. inflate creates the layout, optionally attaches
 * it to a parent, and passes the root to bind, which looks up the eight required child views by ID
 * and stores them with the root. bind checks the views in a fixed order and stops at the first
 * missing one, turning its ID into a resource name for a NullPointerException. After construction
 * each field is final and getRoot returns the root ConstraintLayout.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualeto.android.R;

import com.qualeto.core.ui.widget.counterparty.CounterPartyCheckingView;
import com.qualeto.core.ui.widget.input.HiceTextInputEditText;
import com.qualeto.core.ui.widget.input.HiceTextInputLayout;
import com.qualeto.core.ui.widget.input.MaskTextInputLayout;

public final class CounterPartyFormBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final CounterPartyCheckingView counterPartyView;
    public final HiceTextInputEditText firstInput;
    public final HiceTextInputEditText secondInput;
    public final HiceTextInputEditText thirdInput;
    public final MaskTextInputLayout firstMaskLayout;
    public final MaskTextInputLayout secondMaskLayout;
    public final HiceTextInputLayout inputLayout;
    public final ScrollView scrollView;

    public CounterPartyFormBinding(ConstraintLayout root,
                                    CounterPartyCheckingView counterPartyView,
                                    HiceTextInputEditText firstInput,
                                    HiceTextInputEditText secondInput,
                                    HiceTextInputEditText thirdInput,
                                    MaskTextInputLayout firstMaskLayout,
                                    MaskTextInputLayout secondMaskLayout,
                                    HiceTextInputLayout inputLayout,
                                    ScrollView scrollView) {
        this.root = root;
        this.counterPartyView = counterPartyView;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.firstMaskLayout = firstMaskLayout;
        this.secondMaskLayout = secondMaskLayout;
        this.inputLayout = inputLayout;
        this.scrollView = scrollView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static CounterPartyFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the parent only supplies layout parameters;
        // attaching, when asked, happens by hand just below.
        View root = inflater.inflate(R.layout.counter_party_form, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this call throws.
            parent.addView(root);
        }
        // Binding runs after attaching, so if a child ID is missing the exception comes from here
        // while the view is already inside parent.
        return bind(root);
    }

    public static CounterPartyFormBinding bind(View rootView) {
        // Holds the ID currently being looked up; after a break it names the first view that was
        // not found.
        int id;
        // Labeled block: each failed lookup breaks out to the error path after it, skipping the
        // remaining lookups, while full success returns from inside.
        missingId: {
            id = R.id.counterPartyView;
            // findChildViewById searches rootView's descendants and its result is cast to the
            // assigned type, so a view of another class under this ID throws ClassCastException
            // instead of being reported missing.
            CounterPartyCheckingView counterPartyView = ViewBindings.findChildViewById(rootView, id);
            if (counterPartyView == null) {
                break missingId;
            }
            id = R.id.firstInput;
            HiceTextInputEditText firstInput = ViewBindings.findChildViewById(rootView, id);
            if (firstInput == null) {
                break missingId;
            }
            id = R.id.secondInput;
            HiceTextInputEditText secondInput = ViewBindings.findChildViewById(rootView, id);
            if (secondInput == null) {
                break missingId;
            }
            id = R.id.thirdInput;
            HiceTextInputEditText thirdInput = ViewBindings.findChildViewById(rootView, id);
            if (thirdInput == null) {
                break missingId;
            }
            id = R.id.firstMaskLayout;
            MaskTextInputLayout firstMaskLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstMaskLayout == null) {
                break missingId;
            }
            id = R.id.secondMaskLayout;
            MaskTextInputLayout secondMaskLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondMaskLayout == null) {
                break missingId;
            }
            id = R.id.inputLayout;
            HiceTextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }
            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            // rootView is cast to ConstraintLayout, so a root of any other type throws
            // ClassCastException even when all children exist.
            return new CounterPartyFormBinding((ConstraintLayout) rootView, counterPartyView, firstInput, secondInput,
                    thirdInput, firstMaskLayout, secondMaskLayout, inputLayout, scrollView);
        }
        // Example: if counterPartyView and firstInput are found but secondInput is not, id still
        // equals R.id.secondInput and that view's resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
