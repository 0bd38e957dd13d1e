/*
 * Connects an inflated layout, whose root must be a FrameLayout, to its text view and its
 * ConstraintLayout container. inflate builds the view tree from a layout resource and passes its
 * root to bind. bind looks both children up by id and throws a NullPointerException naming the
 * first one it cannot find.
 */
package app.notice;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;

public final class NoticeBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final MaterialTextView textView;

    @NonNull
    public final ConstraintLayout container;

    public NoticeBinding(@NonNull FrameLayout rootView, @NonNull MaterialTextView textView, @NonNull ConstraintLayout container) {
        this.rootView = rootView;
        this.textView = textView;
        this.container = container;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NoticeBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout params from the XML are dropped, and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates unattached, so the parent only supplies layout params, and the root is added by
        // hand before bind when asked; attachToParent true with a null parent fails in addView.
        View root = inflater.inflate(2131558890, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NoticeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is set before each lookup, so when a lookup breaks out of this block, id still names
        // the view that was not found.
        missingId: {
            id = 2131364560;
            MaterialTextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = 2131364655;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            return new NoticeBinding((FrameLayout) rootView, textView, container);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
