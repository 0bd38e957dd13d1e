/*
 * Binds a layout holding an error page, two icons, an operations RecyclerView, a ScrollView, a
 * toolbar and five text views under a ConstraintLayout root. The layout and every view ID are
 * integer literals rather than R references, so each value must equal the ID the view actually
 * carries, or bind fails. inflate passes the root to bind, which resolves the eleven views in
 * ascending ID order and throws naming the first one absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.core.ui.view.FailedToLoadPageView;
import com.qualeto.core.ui.widget.HiceToolbar;

public final class FragmentBankEnvironmentBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FailedToLoadPageView errorView;

    @NonNull
    public final AppCompatImageView checkTimeIcon;

    @NonNull
    public final AppCompatImageView landaRixIcon;

    /**
     * Only located here; this class sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView operationsList;

    /**
     * Found beneath the root; getRoot still returns the ConstraintLayout, not this ScrollView.
     */
    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final HiceToolbar toolbar;

    @NonNull
    public final MaterialTextView internalProcessTitle;

    @NonNull
    public final MaterialTextView checkTimeDescription;

    @NonNull
    public final MaterialTextView message;

    @NonNull
    public final MaterialTextView checkTimeTitle;

    @NonNull
    public final MaterialTextView title;

    public FragmentBankEnvironmentBinding(@NonNull ConstraintLayout rootView, @NonNull FailedToLoadPageView errorView, @NonNull AppCompatImageView checkTimeIcon, @NonNull AppCompatImageView landaRixIcon, @NonNull RecyclerView operationsList, @NonNull ScrollView scrollView, @NonNull HiceToolbar toolbar, @NonNull MaterialTextView internalProcessTitle, @NonNull MaterialTextView checkTimeDescription, @NonNull MaterialTextView message, @NonNull MaterialTextView checkTimeTitle, @NonNull MaterialTextView title) {
        this.rootView = rootView;
        this.errorView = errorView;
        this.checkTimeIcon = checkTimeIcon;
        this.landaRixIcon = landaRixIcon;
        this.operationsList = operationsList;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.internalProcessTitle = internalProcessTitle;
        this.checkTimeDescription = checkTimeDescription;
        this.message = message;
        this.checkTimeTitle = checkTimeTitle;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBankEnvironmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBankEnvironmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root itself, which bind casts
        // to ConstraintLayout. Attaching, when requested, happens separately afterwards.
        View root = inflater.inflate(2131558699, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBankEnvironmentBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The lookup order follows the literal IDs, not the field order. If both errorView and
        // title are missing, the message names errorView, because its ID is checked first.
        missingId: {
            id = 2131362640;
            // The generic lookup casts on assignment, so a view with this ID but another class
            // throws ClassCastException rather than breaking out.
            FailedToLoadPageView errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }

            id = 2131363017;
            AppCompatImageView checkTimeIcon = ViewBindings.findChildViewById(rootView, id);
            if (checkTimeIcon == null) {
                break missingId;
            }

            id = 2131363091;
            AppCompatImageView landaRixIcon = ViewBindings.findChildViewById(rootView, id);
            if (landaRixIcon == null) {
                break missingId;
            }

            id = 2131363492;
            RecyclerView operationsList = ViewBindings.findChildViewById(rootView, id);
            if (operationsList == null) {
                break missingId;
            }

            id = 2131363579;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = 2131364081;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = 2131364334;
            MaterialTextView internalProcessTitle = ViewBindings.findChildViewById(rootView, id);
            if (internalProcessTitle == null) {
                break missingId;
            }

            id = 2131364370;
            MaterialTextView checkTimeDescription = ViewBindings.findChildViewById(rootView, id);
            if (checkTimeDescription == null) {
                break missingId;
            }

            id = 2131364376;
            MaterialTextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = 2131364566;
            MaterialTextView checkTimeTitle = ViewBindings.findChildViewById(rootView, id);
            if (checkTimeTitle == null) {
                break missingId;
            }

            id = 2131364568;
            MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Several arguments share the MaterialTextView type, so the order must match the
            // constructor's parameters exactly.
            return new FragmentBankEnvironmentBinding((ConstraintLayout) rootView, errorView, checkTimeIcon, landaRixIcon, operationsList, scrollView, toolbar, internalProcessTitle, checkTimeDescription, message, checkTimeTitle, title);
        }
        // If a literal ID matches no resource at all, getResourceName throws
        // Resources.NotFoundException instead of the NullPointerException below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
