/*
 * Wraps the turn_off_accounting layout: a HiceToolbar and two answer views under a
 * ConstraintLayout root. inflate builds the view tree and hands its root to bind, which returns
 * the binding or throws when a child is absent. Each answer view is exposed under two names:
 * button is the same object as textButton, and yes is the same object as primaryButton. A listener
 * set through either name therefore lands on one view.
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

public final class TurnOffAccountingBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final com.qualeto.core.ui.widget.HiceToolbar toolbar;

    @NonNull
    public final View primaryButton;

    @NonNull
    public final View textButton;

    /** The negative answer; the same view as textButton. */
    @NonNull
    public final View button;

    /** The positive answer; the same view as primaryButton. */
    @NonNull
    public final View yes;

    /**
     * Public, so a binding can also be built from views already at hand. Nothing is looked up or
     * checked here.
     */
    public TurnOffAccountingBinding(@NonNull ConstraintLayout rootView, @NonNull com.qualeto.core.ui.widget.HiceToolbar toolbar, @NonNull View primaryButton, @NonNull View textButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.primaryButton = primaryButton;
        this.textButton = textButton;
        // These are plain aliases, not extra views. Changing one field's view in the layout
        // changes what both names refer to.
        this.button = textButton;
        this.yes = primaryButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TurnOffAccountingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TurnOffAccountingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params here. It is added to, and so must be non-null,
        // only when attachToParent is true.
        View root = inflater.inflate(R.layout.turn_off_accounting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TurnOffAccountingBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run toolbar, then primaryButton, then textButton. On the first null, id still
        // holds that child's id, and getResourceName turns it into the readable name used in the
        // message.
        missingId: {
            id = 2131364081;
            // The toolbar is looked up as a plain View and cast to HiceToolbar only at
            // construction. A view of the wrong type under that id therefore throws
            // ClassCastException rather than the missing-view error.
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = 2131362070;
            View primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = 2131361992;
            View textButton = ViewBindings.findChildViewById(rootView, id);
            if (textButton == null) {
                break missingId;
            }

            return new TurnOffAccountingBinding((ConstraintLayout) rootView, (com.qualeto.core.ui.widget.HiceToolbar) toolbar, primaryButton, textButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
