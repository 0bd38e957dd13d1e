/*
 * Binds a layout, loaded by an integer resource id, to fourteen typed views. These are a primary
 * button, two ItemSelectorView fields, a ConstraintLayout, two AttachmentView fields, a
 * FailedToLoadPageView, three ItemForm fields, two ImageViews, a toolbar and a title text. bind
 * looks each one up under the root in a fixed order and builds the binding only when every one is
 * present; otherwise it throws with the name of the first missing id. The constructor is public
 * and only stores what it is given, so it can also wrap views obtained elsewhere.
 */
package app.flow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;
import com.qualeto.core.ui.view.FailedToLoadPageView;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.PrimaryButton;
import com.qualeto.core.ui.widget.attachment.AttachmentView;
import com.qualeto.core.ui.widget.item.ItemForm;
import com.qualeto.core.ui.widget.item.ItemSelectorView;

public final class DirectBankControlBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PrimaryButton button;

    @NonNull
    public final ItemSelectorView flSelector;

    @NonNull
    public final ItemSelectorView ipSelector;

    /**
     * A ConstraintLayout found by its own id and held separately from rootView, which is what
     * getRoot returns.
     */
    @NonNull
    public final ConstraintLayout rippleLayout;

    @NonNull
    public final AttachmentView fileAttachment;

    @NonNull
    public final AttachmentView sourceAttachment;

    /**
     * Required like every other field; a layout without this view makes bind throw.
     */
    @NonNull
    public final FailedToLoadPageView errorRetryLayout;

    @NonNull
    public final ItemForm loginForm;

    @NonNull
    public final ItemForm passwordForm;

    @NonNull
    public final ItemForm serverUrlForm;

    @NonNull
    public final ImageView flLabel;

    @NonNull
    public final ImageView ipLabel;

    @NonNull
    public final HiceToolbar toolbar;

    @NonNull
    public final MaterialTextView titleText;

    /**
     * Parameter order must match the order in which bind passes its views. The two AttachmentView,
     * two ItemSelectorView, three ItemForm and two ImageView parameters share types, so swapping
     * any pair compiles without error.
     */
    public DirectBankControlBinding(@NonNull ConstraintLayout rootView, @NonNull PrimaryButton button, @NonNull ItemSelectorView flSelector, @NonNull ItemSelectorView ipSelector, @NonNull ConstraintLayout rippleLayout, @NonNull AttachmentView fileAttachment, @NonNull AttachmentView sourceAttachment, @NonNull FailedToLoadPageView errorRetryLayout, @NonNull ItemForm loginForm, @NonNull ItemForm passwordForm, @NonNull ItemForm serverUrlForm, @NonNull ImageView flLabel, @NonNull ImageView ipLabel, @NonNull HiceToolbar toolbar, @NonNull MaterialTextView titleText) {
        this.rootView = rootView;
        this.button = button;
        this.flSelector = flSelector;
        this.ipSelector = ipSelector;
        this.rippleLayout = rippleLayout;
        this.fileAttachment = fileAttachment;
        this.sourceAttachment = sourceAttachment;
        this.errorRetryLayout = errorRetryLayout;
        this.loginForm = loginForm;
        this.passwordForm = passwordForm;
        this.serverUrlForm = serverUrlForm;
        this.flLabel = flLabel;
        this.ipLabel = ipLabel;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DirectBankControlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DirectBankControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout id is an integer literal while bind below uses R.id names; the inflate path
        // is otherwise the same as in the other bindings.
        View root = inflater.inflate(2131558591, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DirectBankControlBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // Fourteen lookups follow, each storing its id first. After a break, id names the
            // first view not found: if loginForm is missing, the later forms and labels are never
            // searched and the message names loginForm.
            id = R.id.button;
            PrimaryButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.flSelector;
            // flSelector and ipSelector share the ItemSelectorView type, so only the id passed to
            // each lookup keeps them apart.
            ItemSelectorView flSelector = ViewBindings.findChildViewById(rootView, id);
            if (flSelector == null) {
                break missingId;
            }

            id = R.id.ipSelector;
            ItemSelectorView ipSelector = ViewBindings.findChildViewById(rootView, id);
            if (ipSelector == null) {
                break missingId;
            }

            id = R.id.rippleLayout;
            ConstraintLayout rippleLayout = ViewBindings.findChildViewById(rootView, id);
            if (rippleLayout == null) {
                break missingId;
            }

            id = R.id.fileAttachment;
            AttachmentView fileAttachment = ViewBindings.findChildViewById(rootView, id);
            if (fileAttachment == null) {
                break missingId;
            }

            id = R.id.sourceAttachment;
            AttachmentView sourceAttachment = ViewBindings.findChildViewById(rootView, id);
            if (sourceAttachment == null) {
                break missingId;
            }

            id = R.id.errorRetryLayout;
            FailedToLoadPageView errorRetryLayout = ViewBindings.findChildViewById(rootView, id);
            if (errorRetryLayout == null) {
                break missingId;
            }

            id = R.id.loginForm;
            // loginForm, passwordForm and serverUrlForm are all ItemForm views; each id must stay
            // paired with its own variable, as the types cannot catch a mix-up.
            ItemForm loginForm = ViewBindings.findChildViewById(rootView, id);
            if (loginForm == null) {
                break missingId;
            }

            id = R.id.passwordForm;
            ItemForm passwordForm = ViewBindings.findChildViewById(rootView, id);
            if (passwordForm == null) {
                break missingId;
            }

            id = R.id.serverUrlForm;
            ItemForm serverUrlForm = ViewBindings.findChildViewById(rootView, id);
            if (serverUrlForm == null) {
                break missingId;
            }

            id = R.id.flLabel;
            ImageView flLabel = ViewBindings.findChildViewById(rootView, id);
            if (flLabel == null) {
                break missingId;
            }

            id = R.id.ipLabel;
            ImageView ipLabel = ViewBindings.findChildViewById(rootView, id);
            if (ipLabel == null) {
                break missingId;
            }

            id = R.id.toolbar;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.titleText;
            MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Arguments are passed in constructor order; the root cast throws ClassCastException
            // if the layout's top element is not a ConstraintLayout.
            return new DirectBankControlBinding((ConstraintLayout) rootView, button, flSelector, ipSelector, rippleLayout, fileAttachment, sourceAttachment, errorRetryLayout, loginForm, passwordForm, serverUrlForm, flLabel, ipLabel, toolbar, titleText);
        }
        // getResourceName gives the package-qualified name of the failing id for the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
