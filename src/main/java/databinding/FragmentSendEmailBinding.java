/*
 * Binds R.layout.fragment_send_email to seven typed views: back and bottom buttons, content and
 * email ConstraintLayouts, a header image, a send image and a success text view. inflate builds
 * the tree and passes its root to bind. bind resolves the seven views by id in field order and
 * either returns a binding holding them with the root or throws a NullPointerException naming the
 * first id not found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;
import com.qualeto.core.ui.widget.IconButton;
import com.qualeto.core.ui.widget.PrimaryButton;

public final class FragmentSendEmailBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final IconButton backButton;

    @NonNull
    public final PrimaryButton bottomButton;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * contentLayout and emailLayout share one type, so swapping them in the constructor still
     * compiles; only their ids in bind keep them apart.
     */
    @NonNull
    public final ConstraintLayout emailLayout;

    @NonNull
    public final AppCompatImageView headerImage;

    /**
     * sendButton is an AppCompatImageView, not a button type, so it is handled through plain View
     * methods such as setOnClickListener.
     */
    @NonNull
    public final AppCompatImageView sendButton;

    @NonNull
    public final MaterialTextView successView;

    private FragmentSendEmailBinding(@NonNull ConstraintLayout rootView, @NonNull IconButton backButton, @NonNull PrimaryButton bottomButton, @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout emailLayout, @NonNull AppCompatImageView headerImage, @NonNull AppCompatImageView sendButton, @NonNull MaterialTextView successView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.bottomButton = bottomButton;
        this.contentLayout = contentLayout;
        this.emailLayout = emailLayout;
        this.headerImage = headerImage;
        this.sendButton = sendButton;
        this.successView = successView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSendEmailBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with false leaves attaching the root to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSendEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the layout's own root comes back for bind; when
        // attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.fragment_send_email, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSendEmailBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each break leaves id holding the id that failed, which the code after this block turns
        // into the message.
        missingId: {
            id = R.id.backButton;
            // The generic lookup is cast to the declared type on assignment, so a view of another
            // class under this id throws ClassCastException instead of breaking out.
            IconButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.bottomButton;
            PrimaryButton bottomButton = ViewBindings.findChildViewById(rootView, id);
            if (bottomButton == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.emailLayout;
            ConstraintLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
            if (emailLayout == null) {
                break missingId;
            }

            id = R.id.headerImage;
            AppCompatImageView headerImage = ViewBindings.findChildViewById(rootView, id);
            if (headerImage == null) {
                break missingId;
            }

            id = R.id.sendButton;
            AppCompatImageView sendButton = ViewBindings.findChildViewById(rootView, id);
            if (sendButton == null) {
                break missingId;
            }

            id = R.id.successView;
            MaterialTextView successView = ViewBindings.findChildViewById(rootView, id);
            if (successView == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded; the layout's root must be a
            // ConstraintLayout, or this cast throws ClassCastException.
            return new FragmentSendEmailBinding((ConstraintLayout) rootView, backButton, bottomButton, contentLayout, emailLayout, headerImage, sendButton, successView);
        }
        // getResourceName gives a name of the form package:id/backButton, so the message names the
        // absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
