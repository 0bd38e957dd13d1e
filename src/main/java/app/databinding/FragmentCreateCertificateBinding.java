/*
 * Binds the fragment_create_certificate layout: a ConstraintLayout root holding the period text
 * and a ViewSwitcher named selector. inflate builds the tree, and bind looks both views up and
 * throws when one is absent. bind is the only way to an instance since the constructor is private,
 * so the fields are never null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewSwitcher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;

public final class FragmentCreateCertificateBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialTextView periodText;

    @NonNull
    public final ViewSwitcher selector;

    private FragmentCreateCertificateBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView periodText, @NonNull ViewSwitcher selector) {
        this.rootView = rootView;
        this.periodText = periodText;
        this.selector = selector;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCreateCertificateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCreateCertificateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only gives layout parameters here; attaching happens after inflation, and the
        // whole tree is built before bind runs on it.
        View root = inflater.inflate(R.layout.fragment_create_certificate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCreateCertificateBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // periodText is looked up first and selector second. If both are absent, id stops at
        // R.id.periodText and only that name reaches the message.
        missingId: {
            id = R.id.periodText;
            MaterialTextView periodText = ViewBindings.findChildViewById(rootView, id);
            if (periodText == null) {
                break missingId;
            }

            id = R.id.selector;
            ViewSwitcher selector = ViewBindings.findChildViewById(rootView, id);
            if (selector == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; any other root type throws ClassCastException
            // here, after both lookups passed.
            return new FragmentCreateCertificateBinding((ConstraintLayout) rootView, periodText, selector);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
