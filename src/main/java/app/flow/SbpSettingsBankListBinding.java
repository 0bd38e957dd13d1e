/*
 * Binds the sbp_settings_bank_list layout, a ConstraintLayout root with a HiceSearchView as its
 * only required child. inflate creates and optionally attaches the root, then bind checks for the
 * search view and builds the binding.
 */
package app.flow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.qualeto.android.R;
import com.qualeto.core.ui.widget.HiceSearchView;

public final class SbpSettingsBankListBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Must be a HiceSearchView in the layout; a view of another type under R.id.bottomBar throws
     * ClassCastException when bind assigns it.
     */
    @NonNull
    public final HiceSearchView bottomBar;

    private SbpSettingsBankListBinding(@NonNull ConstraintLayout rootView, @NonNull HiceSearchView bottomBar) {
        this.rootView = rootView;
        this.bottomBar = bottomBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SbpSettingsBankListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SbpSettingsBankListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToParent false the root is returned unattached for the caller to add. With
        // true, a null parent fails at addView.
        View root = inflater.inflate(R.layout.sbp_settings_bank_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SbpSettingsBankListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.bottomBar;
            HiceSearchView bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }

            // The root itself is cast, so the layout's top-level element must be a
            // ConstraintLayout.
            return new SbpSettingsBankListBinding((ConstraintLayout) rootView, bottomBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
