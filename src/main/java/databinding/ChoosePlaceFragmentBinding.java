/*
 * Binds the eight required children of the choose_place_fragment layout. They are a select button,
 * a button bar, a search field, a failed-page view, a plain view whose id is inflate, a
 * RecyclerView, the toolbar and a hint text. Both inflate methods funnel into bind, which looks
 * the children up in order and throws a NullPointerException naming the first one not found. The
 * returned binding holds only these references and the ConstraintLayout root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;
import com.qualeto.core.ui.view.FailedToLoadPageView;
import com.qualeto.core.ui.widget.ButtonBar;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.PrimaryButton;

public final class ChoosePlaceFragmentBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PrimaryButton btnSelectPlace;

    @NonNull
    public final ButtonBar buttonBar;

    @NonNull
    public final TextInputEditText editSearch;

    @NonNull
    public final FailedToLoadPageView failedPage;

    /**
     * A field named inflate sits beside the static inflate methods. Java keeps fields and methods
     * apart, so binding.inflate is this view, while inflate(...) calls the method.
     */
    @NonNull
    public final View inflate;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final HiceToolbar toolbar;

    @NonNull
    public final MaterialTextView tvHintText;

    /**
     * Private; only bind builds instances, after all eight lookups succeeded.
     */
    private ChoosePlaceFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull PrimaryButton btnSelectPlace, @NonNull ButtonBar buttonBar, @NonNull TextInputEditText editSearch, @NonNull FailedToLoadPageView failedPage, @NonNull View inflate, @NonNull RecyclerView recycler, @NonNull HiceToolbar toolbar, @NonNull MaterialTextView tvHintText) {
        this.rootView = rootView;
        this.btnSelectPlace = btnSelectPlace;
        this.buttonBar = buttonBar;
        this.editSearch = editSearch;
        this.failedPage = failedPage;
        this.inflate = inflate;
        this.recycler = recycler;
        this.toolbar = toolbar;
        this.tvHintText = tvHintText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChoosePlaceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChoosePlaceFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent supplies layout params only. The attach below is done by hand and requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.choose_place_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChoosePlaceFragmentBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // If btnSelectPlace is absent, id is still R.id.btnSelectPlace when the first break fires.
        // Nothing after it is searched, and the message names that button.
        missingId: {
            id = R.id.btnSelectPlace;
            PrimaryButton btnSelectPlace = ViewBindings.findChildViewById(rootView, id);
            if (btnSelectPlace == null) {
                break missingId;
            }

            id = R.id.buttonBar;
            ButtonBar buttonBar = ViewBindings.findChildViewById(rootView, id);
            if (buttonBar == null) {
                break missingId;
            }

            id = R.id.editSearch;
            TextInputEditText editSearch = ViewBindings.findChildViewById(rootView, id);
            if (editSearch == null) {
                break missingId;
            }

            id = R.id.failedPage;
            FailedToLoadPageView failedPage = ViewBindings.findChildViewById(rootView, id);
            if (failedPage == null) {
                break missingId;
            }

            id = R.id.inflate;
            // Declared as plain View, so any view class with this id is accepted.
            View inflate = ViewBindings.findChildViewById(rootView, id);
            if (inflate == null) {
                break missingId;
            }

            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.toolbar;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvHintText;
            MaterialTextView tvHintText = ViewBindings.findChildViewById(rootView, id);
            if (tvHintText == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new ChoosePlaceFragmentBinding((ConstraintLayout) rootView, btnSelectPlace, buttonBar, editSearch, failedPage, inflate, recycler, toolbar, tvHintText);
        }
        // Turns the id left by the break into a resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
