/*
 * Binds R.layout.fragment_snils to eight typed views: a primary button, a content layout, a plain
 * View field named inflate, a button bar, an input layout with its edit text fieldSnils, a toolbar
 * and a scroll view. inflate creates the view tree and passes its root to bind. bind looks up each
 * id in the order the constructor takes them and either builds the binding or throws a
 * NullPointerException naming the first id not found. getRoot returns the ConstraintLayout root,
 * which is kept apart from the public fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.ScrollView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.qualeto.android.R;
import com.qualeto.core.ui.widget.ButtonBar;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.PrimaryButton;

public final class FragmentSnilsBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PrimaryButton buttonFirst;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * This field shares its name with the static inflate methods; Java keeps fields and methods
     * apart, so binding.inflate reads this view while FragmentSnilsBinding.inflate(...) calls the
     * factory.
     */
    @NonNull
    public final View inflate;

    @NonNull
    public final ButtonBar snilsButtonBar;

    /**
     * The input layout and fieldSnils are found independently by id, so neither is reached through
     * the other here.
     */
    @NonNull
    public final TextInputLayout snilsInputLayout;

    // The toolbar, the SNILS field and the scroll view that SnilsFragment uses.
    @NonNull
    public final HiceToolbar hiceToolbar;

    @NonNull
    public final TextInputEditText fieldSnils;

    @NonNull
    public final ScrollView scrollView;

    private FragmentSnilsBinding(@NonNull ConstraintLayout rootView, @NonNull PrimaryButton buttonFirst, @NonNull ConstraintLayout contentLayout, @NonNull View inflate, @NonNull ButtonBar snilsButtonBar, @NonNull TextInputLayout snilsInputLayout, @NonNull HiceToolbar hiceToolbar, @NonNull TextInputEditText fieldSnils, @NonNull ScrollView scrollView) {
        this.rootView = rootView;
        this.buttonFirst = buttonFirst;
        this.contentLayout = contentLayout;
        this.inflate = inflate;
        this.snilsButtonBar = snilsButtonBar;
        this.snilsInputLayout = snilsInputLayout;
        this.hiceToolbar = hiceToolbar;
        this.fieldSnils = fieldSnils;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSnilsBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with false leaves attaching the root to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSnilsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the layout's own root comes back for bind; parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_snils, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSnilsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // A break leaves id holding the id that failed, which the code after this block turns into
        // the message.
        missingId: {
            id = R.id.buttonFirst;
            PrimaryButton buttonFirst = ViewBindings.findChildViewById(rootView, id);
            if (buttonFirst == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.inflate;
            // Typed as plain View, so any view class under this id passes; only its presence is
            // checked, while the other lookups also require their declared class or throw
            // ClassCastException.
            View inflate = ViewBindings.findChildViewById(rootView, id);
            if (inflate == null) {
                break missingId;
            }

            id = R.id.snilsButtonBar;
            ButtonBar snilsButtonBar = ViewBindings.findChildViewById(rootView, id);
            if (snilsButtonBar == null) {
                break missingId;
            }

            id = R.id.snilsInputLayout;
            TextInputLayout snilsInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (snilsInputLayout == null) {
                break missingId;
            }

            id = R.id.hiceToolbar;
            HiceToolbar hiceToolbar = ViewBindings.findChildViewById(rootView, id);
            if (hiceToolbar == null) {
                break missingId;
            }

            id = R.id.fieldSnils;
            TextInputEditText fieldSnils = ViewBindings.findChildViewById(rootView, id);
            if (fieldSnils == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // The layout's root must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            return new FragmentSnilsBinding((ConstraintLayout) rootView, buttonFirst, contentLayout, inflate, snilsButtonBar, snilsInputLayout, hiceToolbar, fieldSnils, scrollView);
        }
        // getResourceName gives a name of the form package:id/fieldSnils, so the message names the
        // absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
