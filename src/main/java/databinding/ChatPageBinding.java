/*
 * Collects the ten required views of a chat page layout, known here only by numeric ids. They are
 * a failed-to-load view, the input widget, a RecyclerView, a scroll button, the toolbar, two title
 * texts, top and bottom refresh headers, and a plain loading view. inflate creates the tree and
 * defers to bind, which looks up the ten in a fixed order and throws on the first one missing. The
 * binding stores the references and exposes the root through getRoot; it keeps no other state.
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
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.core.ui.view.FailedToLoadView;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.chat.InputChatWidget;
import com.qualeto.core.ui.widget.chat.ScrollButton;
import com.qualeto.core.ui.widget.refresh.RefreshHeaderView;

public final class ChatPageBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FailedToLoadView failedToLoadView;

    @NonNull
    public final InputChatWidget inputWidget;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ScrollButton scrollButton;

    @NonNull
    public final HiceToolbar toolbar;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final MaterialTextView titleText2;

    @NonNull
    public final RefreshHeaderView refreshHeaderBottom;

    @NonNull
    public final RefreshHeaderView refreshHeaderTop;

    /**
     * Typed only as View, so a view of any class with that id satisfies the lookup.
     */
    @NonNull
    public final View loadingView;

    /**
     * Public, so a binding can also be built from views already in hand. It only stores them.
     */
    public ChatPageBinding(@NonNull ConstraintLayout rootView, @NonNull FailedToLoadView failedToLoadView, @NonNull InputChatWidget inputWidget, @NonNull RecyclerView recyclerView, @NonNull ScrollButton scrollButton, @NonNull HiceToolbar toolbar, @NonNull MaterialTextView titleText, @NonNull MaterialTextView titleText2, @NonNull RefreshHeaderView refreshHeaderBottom, @NonNull RefreshHeaderView refreshHeaderTop, @NonNull View loadingView) {
        this.rootView = rootView;
        this.failedToLoadView = failedToLoadView;
        this.inputWidget = inputWidget;
        this.recyclerView = recyclerView;
        this.scrollButton = scrollButton;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.titleText2 = titleText2;
        this.refreshHeaderBottom = refreshHeaderBottom;
        this.refreshHeaderTop = refreshHeaderTop;
        this.loadingView = loadingView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Numeric layout id. parent gives the root its layout params without attaching it, and
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(2131558570, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatPageBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is overwritten before every lookup, so after a break it names the first missing view.
        // For example, if the first four views are found and the toolbar is not, id is left at the
        // toolbar's id, the message reports that resource, and the remaining five are never
        // searched.
        missingId: {
            id = 2131362640;
            // findChildViewById is generic, so the result is cast to FailedToLoadView at this
            // assignment. A view of another class with this id throws ClassCastException instead
            // of breaking.
            FailedToLoadView failedToLoadView = ViewBindings.findChildViewById(rootView, id);
            if (failedToLoadView == null) {
                break missingId;
            }

            id = 2131362895;
            InputChatWidget inputWidget = ViewBindings.findChildViewById(rootView, id);
            if (inputWidget == null) {
                break missingId;
            }

            id = 2131363508;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = 2131363576;
            ScrollButton scrollButton = ViewBindings.findChildViewById(rootView, id);
            if (scrollButton == null) {
                break missingId;
            }

            id = 2131364081;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = 2131364377;
            MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131364434;
            MaterialTextView titleText2 = ViewBindings.findChildViewById(rootView, id);
            if (titleText2 == null) {
                break missingId;
            }

            id = 2131364617;
            // The bottom header is searched before the top one, so if both are missing the bottom
            // one is reported.
            RefreshHeaderView refreshHeaderBottom = ViewBindings.findChildViewById(rootView, id);
            if (refreshHeaderBottom == null) {
                break missingId;
            }

            id = 2131364637;
            RefreshHeaderView refreshHeaderTop = ViewBindings.findChildViewById(rootView, id);
            if (refreshHeaderTop == null) {
                break missingId;
            }

            id = 2131364656;
            View loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            // ClassCastException if the root handed to bind is not a ConstraintLayout.
            return new ChatPageBinding((ConstraintLayout) rootView, failedToLoadView, inputWidget, recyclerView, scrollButton, toolbar, titleText, titleText2, refreshHeaderBottom, refreshHeaderTop, loadingView);
        }
        // Reached only through a break. The resource name of the id that failed becomes part of
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
