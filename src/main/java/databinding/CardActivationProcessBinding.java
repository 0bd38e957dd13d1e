/*
 * Binds the action button, toolbar and status page view of a layout that is referenced here only
 * by its numeric resource id. inflate builds the tree and passes it to bind, which requires all
 * three children. If one is missing, bind throws a NullPointerException naming the first one not
 * found. The result holds the root and the three references.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.qualeto.core.ui.view.StatusPageView;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.PrimaryButton;

public final class CardActivationProcessBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PrimaryButton actionBtn;

    @NonNull
    public final HiceToolbar toolbar;

    @NonNull
    public final StatusPageView pageContent;

    /**
     * Public, so a binding can also be built from views a caller already holds. It only stores the
     * references.
     */
    public CardActivationProcessBinding(@NonNull ConstraintLayout rootView, @NonNull PrimaryButton actionBtn, @NonNull HiceToolbar toolbar, @NonNull StatusPageView pageContent) {
        this.rootView = rootView;
        this.actionBtn = actionBtn;
        this.toolbar = toolbar;
        this.pageContent = pageContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardActivationProcessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardActivationProcessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Numeric layout id. parent only shapes the root's layout params, and attaching is done
        // separately below, which requires parent when the flag is true.
        View root = inflater.inflate(2131558554, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardActivationProcessBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run in the order action button, toolbar, page content. id always holds the id of
        // the current lookup, so the first missing view is the one reported. For example, a layout
        // with the button but no toolbar stops at the second step.
        missingId: {
            id = 2131362070;
            PrimaryButton actionBtn = ViewBindings.findChildViewById(rootView, id);
            if (actionBtn == null) {
                break missingId;
            }

            id = 2131364081;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = 2131364608;
            StatusPageView pageContent = ViewBindings.findChildViewById(rootView, id);
            if (pageContent == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout; otherwise ClassCastException is
            // thrown.
            return new CardActivationProcessBinding((ConstraintLayout) rootView, actionBtn, toolbar, pageContent);
        }
        // Reached only after a break; the resource name of the missing id goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
