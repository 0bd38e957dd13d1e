/*
 * Collects the nine required children of the doc_viewer layout in one immutable holder. These are
 * a constraint Group, three text views, a floating action button, a plain View, an
 * ErrorRetryLayout, a list and a toolbar. inflate creates the layout and calls bind, which finds
 * each child in the alphabetical order of the field names. bind builds the holder only after all
 * nine are found. The first absent child ends the search with a NullPointerException carrying its
 * resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.ErrorRetryLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;
import com.qualeto.core.ui.widget.HiceToolbar;

public final class DocViewerBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Group, so setting its visibility changes the visibility of every view it
     * references in the layout.
     */
    @NonNull
    public final Group contentGroup;

    @NonNull
    public final MaterialTextView extensionView;

    @NonNull
    public final FloatingActionButton fab;

    /**
     * Plain View child whose ID is inflate; it is separate from the static inflate methods despite
     * the shared name.
     */
    @NonNull
    public final View inflate;

    @NonNull
    public final MaterialTextView nameView;

    /**
     * Typed as ErrorRetryLayout from app.ui, so the layout must declare that exact class (or a
     * subclass) under progressView.
     */
    @NonNull
    public final ErrorRetryLayout progressView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MaterialTextView sizeView;

    @NonNull
    public final HiceToolbar toolbar;

    /**
     * Private; only bind constructs instances, after every lookup has returned non-null.
     */
    private DocViewerBinding(@NonNull ConstraintLayout rootView, @NonNull Group contentGroup, @NonNull MaterialTextView extensionView, @NonNull FloatingActionButton fab, @NonNull View inflate, @NonNull MaterialTextView nameView, @NonNull ErrorRetryLayout progressView, @NonNull RecyclerView recyclerView, @NonNull MaterialTextView sizeView, @NonNull HiceToolbar toolbar) {
        this.rootView = rootView;
        this.contentGroup = contentGroup;
        this.extensionView = extensionView;
        this.fab = fab;
        this.inflate = inflate;
        this.nameView = nameView;
        this.progressView = progressView;
        this.recyclerView = recyclerView;
        this.sizeView = sizeView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DocViewerBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the layout detached; the caller places getRoot() into a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DocViewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is told not to attach, so it returns the inflated root; the manual addView
        // below needs a non-null parent.
        View root = inflater.inflate(R.layout.doc_viewer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DocViewerBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is reassigned before each lookup so the code after the block knows which one failed.
        // For example, if nameView is missing, contentGroup through inflate have already been
        // found and id holds R.id.nameView.
        missingId: {
            id = R.id.contentGroup;
            Group contentGroup = ViewBindings.findChildViewById(rootView, id);
            if (contentGroup == null) {
                break missingId;
            }

            id = R.id.extensionView;
            MaterialTextView extensionView = ViewBindings.findChildViewById(rootView, id);
            if (extensionView == null) {
                break missingId;
            }

            id = R.id.fab;
            FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }

            id = R.id.inflate;
            View inflate = ViewBindings.findChildViewById(rootView, id);
            if (inflate == null) {
                break missingId;
            }

            id = R.id.nameView;
            MaterialTextView nameView = ViewBindings.findChildViewById(rootView, id);
            if (nameView == null) {
                break missingId;
            }

            id = R.id.progressView;
            ErrorRetryLayout progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.sizeView;
            MaterialTextView sizeView = ViewBindings.findChildViewById(rootView, id);
            if (sizeView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Throws ClassCastException if the root element is not a ConstraintLayout.
            return new DocViewerBinding((ConstraintLayout) rootView, contentGroup, extensionView, fab, inflate, nameView, progressView, recyclerView, sizeView, toolbar);
        }
        // Reached only when a lookup returned null; the resource name identifies the view the
        // layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
