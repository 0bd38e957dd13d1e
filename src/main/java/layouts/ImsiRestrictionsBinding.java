/*
 * Binds the restrictions screen under a ConstraintLayout root: an icon button, a toolbar, header
 * and body texts for a restriction section and a support section, and a refresh header. inflate
 * creates the view from the R layout constant and passes it to bind. bind resolves seven children
 * by R ids in a fixed order and constructs the holder only when all are found. The constructor is
 * public, so it can also be called with views obtained elsewhere, bypassing those lookups.
 */
package layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.IconButton;
import com.qualeto.core.ui.widget.refresh.RefreshHeaderView;

public final class ImsiRestrictionsBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final IconButton button;

    @NonNull
    public final HiceToolbar toolbar;

    @NonNull
    public final MaterialTextView restrictionText;

    @NonNull
    public final MaterialTextView supportText;

    @NonNull
    public final MaterialTextView supportHeader;

    @NonNull
    public final MaterialTextView restrictionHeader;

    @NonNull
    public final RefreshHeaderView refreshHeader;

    public ImsiRestrictionsBinding(@NonNull ConstraintLayout rootView, @NonNull IconButton button, @NonNull HiceToolbar toolbar, @NonNull MaterialTextView restrictionText, @NonNull MaterialTextView supportText, @NonNull MaterialTextView supportHeader, @NonNull MaterialTextView restrictionHeader, @NonNull RefreshHeaderView refreshHeader) {
        this.rootView = rootView;
        this.button = button;
        this.toolbar = toolbar;
        this.restrictionText = restrictionText;
        this.supportText = supportText;
        this.supportHeader = supportHeader;
        this.restrictionHeader = restrictionHeader;
        this.refreshHeader = refreshHeader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImsiRestrictionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImsiRestrictionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only guides layout params here. Attaching is left to the addView below, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_imsi_restrictions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImsiRestrictionsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id keeps the last id tried so the code after the block can report it. The break skips
        // the remaining lookups and the constructor call.
        missingId: {
            id = R.id.button;
            IconButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // Each typed assignment casts the found view. A child with this id that is not a
            // HiceToolbar throws ClassCastException instead of the missing-view error.
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.restrictionText;
            MaterialTextView restrictionText = ViewBindings.findChildViewById(rootView, id);
            if (restrictionText == null) {
                break missingId;
            }

            id = R.id.supportText;
            MaterialTextView supportText = ViewBindings.findChildViewById(rootView, id);
            if (supportText == null) {
                break missingId;
            }

            id = R.id.supportHeader;
            MaterialTextView supportHeader = ViewBindings.findChildViewById(rootView, id);
            if (supportHeader == null) {
                break missingId;
            }

            // Order only decides which id is reported when several views are missing. For example,
            // with both restrictionHeader and refreshHeader absent, restrictionHeader is named.
            id = R.id.restrictionHeader;
            MaterialTextView restrictionHeader = ViewBindings.findChildViewById(rootView, id);
            if (restrictionHeader == null) {
                break missingId;
            }

            id = R.id.refreshHeader;
            RefreshHeaderView refreshHeader = ViewBindings.findChildViewById(rootView, id);
            if (refreshHeader == null) {
                break missingId;
            }

            // Casting rootView throws ClassCastException if the layout's top view is not a
            // ConstraintLayout.
            return new ImsiRestrictionsBinding((ConstraintLayout) rootView, button, toolbar, restrictionText, supportText, supportHeader, restrictionHeader, refreshHeader);
        }
        // getResourceName gives the full package, type and entry name of the missing id for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
