/*
 * Holds the two MaterialTextView buttons of a ConstraintLayout-rooted popup, repeatButton and
 * cancelButton. inflate creates the tree and passes the root to bind, which looks up both children
 * in order and builds the holder. Unlike the other bindings here, the constructor is public, so a
 * holder can also be made from views obtained elsewhere. If a child is missing, bind throws a
 * NullPointerException naming the first id that failed.
 */
package widgets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;

public final class StatusPopupBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialTextView repeatButton;

    @NonNull
    public final MaterialTextView cancelButton;

    public StatusPopupBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView repeatButton, @NonNull MaterialTextView cancelButton) {
        this.rootView = rootView;
        this.repeatButton = repeatButton;
        this.cancelButton = cancelButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StatusPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StatusPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is given as a numeric resource id. With attachToParent true, parent must be
        // non-null for addView.
        View root = inflater.inflate(2131558524, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StatusPopupBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = 2131364158;
            MaterialTextView repeatButton = ViewBindings.findChildViewById(rootView, id);
            if (repeatButton == null) {
                break missingId;
            }

            // id is reassigned before each lookup. If repeatButton was found but cancelButton is
            // not, the error reports this second id; a failed first lookup skips this one
            // entirely.
            id = 2131364457;
            MaterialTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            return new StatusPopupBinding((ConstraintLayout) rootView, repeatButton, cancelButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
