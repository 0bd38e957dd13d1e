/*
 * Inflates a list page with a toolbar, empty-state text and a load-failure view, checking each
 * required child by id before building the binding. The lookups stop at the first missing id and
 * report it by resource name. On success every field is non-null. The content field is not a
 * separate child but the inflated root again.
 */
package app.flow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.qualeto.core.ui.view.FailedToLoadPageView;
import com.qualeto.core.ui.widget.HiceToolbar;
import androidx.viewbinding.ViewBindings;

public final class FailedPageBinding implements androidx.viewbinding.ViewBinding {

    public final ConstraintLayout root;
    public final FailedToLoadPageView failedView;
    public final ConstraintLayout content;
    public final RecyclerView list;
    public final HiceToolbar toolbar;
    public final MaterialTextView emptyText;

    public FailedPageBinding(
            ConstraintLayout root,
            FailedToLoadPageView failedView,
            ConstraintLayout content,
            RecyclerView list,
            HiceToolbar toolbar,
            MaterialTextView emptyText
    ) {
        this.root = root;
        this.failedView = failedView;
        this.content = content;
        this.list = list;
        this.toolbar = toolbar;
        this.emptyText = emptyText;
    }

    public static FailedPageBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent
    ) {
        // attachToRoot false returns the layout's own top view, which the casts below need. The
        // caller must attach getRoot itself, and parent may be null.
        final View root = inflater.inflate(2131558613, parent, false);
        int id;

        // A missing child view breaks out with its id for the error message
        missingId:
        {
            id = 2131363151;
            final FailedToLoadPageView failedView = (FailedToLoadPageView) ViewBindings.findChildViewById(root, id);
            if (failedView == null) {
                break missingId;
            }

            // A cast of root, so content and root are the same object. The cast throws
            // ClassCastException if the top view is not a ConstraintLayout.
            final ConstraintLayout content = (ConstraintLayout) root;

            id = 2131363501;
            final RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(root, id);
            if (list == null) {
                break missingId;
            }

            id = 2131364081;
            final HiceToolbar toolbar = (HiceToolbar) ViewBindings.findChildViewById(root, id);
            if (toolbar == null) {
                break missingId;
            }

            id = 2131364393;
            final MaterialTextView emptyText = (MaterialTextView) ViewBindings.findChildViewById(root, id);
            if (emptyText == null) {
                break missingId;
            }

            return new FailedPageBinding(
                    (ConstraintLayout) root,
                    failedView, content, list, toolbar, emptyText
            );
        }
        // The id left from the failed lookup becomes its resource name for the message. An id that
        // is not a known resource would throw Resources.NotFoundException here instead.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
