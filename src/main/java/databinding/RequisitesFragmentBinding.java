/*
 * Binds a requisites screen with a content ConstraintLayout, secondary and text buttons, a tab
 * progress group, a toolbar, and a primary button with a message text. bind looks all seven up
 * from the root in declaration order and builds the binding only when none is missing. The
 * constructor is private, so bind is the only way in. The two inflate overloads load
 * requisites_fragment without attaching, add it to the parent if asked, and pass the root to bind.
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
import com.qualeto.android.R;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.PrimaryButton;
import com.qualeto.core.ui.widget.SecondaryButton;
import com.qualeto.core.ui.widget.TextButton;
import com.qualeto.core.ui.widget.tab.TabProgressGroup;

public final class RequisitesFragmentBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A nested ConstraintLayout, separate from the private root that getRoot returns.
     */
    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final SecondaryButton secondaryButton;

    @NonNull
    public final TabProgressGroup tabProgress;

    @NonNull
    public final TextButton textButton;

    @NonNull
    public final HiceToolbar toolbar;

    /** In content: the sending step's send button. */
    @NonNull
    public final PrimaryButton primaryButton;

    /** In content: the sending step's message over the send button. */
    @NonNull
    public final MaterialTextView messageText;

    /**
     * Eight parameters in a fixed order that bind must follow; rootView and content are both
     * ConstraintLayout, so swapping those two would still compile.
     */
    private RequisitesFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout content, @NonNull SecondaryButton secondaryButton, @NonNull TabProgressGroup tabProgress, @NonNull TextButton textButton, @NonNull HiceToolbar toolbar, @NonNull PrimaryButton primaryButton, @NonNull MaterialTextView messageText) {
        this.rootView = rootView;
        this.content = content;
        this.secondaryButton = secondaryButton;
        this.tabProgress = tabProgress;
        this.textButton = textButton;
        this.toolbar = toolbar;
        this.primaryButton = primaryButton;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RequisitesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to passing a null parent and false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RequisitesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false makes root the layout root, which bind needs to cast.
        View root = inflater.inflate(R.layout.requisites_fragment, parent, false);
        // parent must be non-null whenever this is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RequisitesFragmentBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Every lookup starts from the root and searches its descendants, so a view such as
        // primaryButton is found even when it sits inside content rather than directly under the
        // root.
        missingId: {
            id = R.id.content;
            ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.secondaryButton;
            SecondaryButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = R.id.tabProgress;
            TabProgressGroup tabProgress = ViewBindings.findChildViewById(rootView, id);
            if (tabProgress == null) {
                break missingId;
            }

            id = R.id.textButton;
            TextButton textButton = ViewBindings.findChildViewById(rootView, id);
            if (textButton == null) {
                break missingId;
            }

            id = R.id.toolbar;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Checked after toolbar, so a layout missing both toolbar and primaryButton reports
            // toolbar.
            id = R.id.primaryButton;
            PrimaryButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = R.id.messageText;
            MaterialTextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            // The seven found views plus the cast root make up the eight constructor arguments.
            return new RequisitesFragmentBinding((ConstraintLayout) rootView, content, secondaryButton, tabProgress, textButton, toolbar, primaryButton, messageText);
        }
        // The last id that can be named here is messageText, reported only when all six before it
        // were found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
