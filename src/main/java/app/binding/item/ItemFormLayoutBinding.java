/*
 * Binds a form row made of a ConstraintLayout with a text view flanked by two caption views typed
 * only as View, so any view class in the layout satisfies those two fields. inflate builds the row
 * and calls bind, and bind can also be used on an already inflated row. Both end in the private
 * constructor, so every instance holds all three children.
 */
package app.binding.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;

public final class ItemFormLayoutBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View leftCaptionView;

    @NonNull
    public final View rightCaptionView;

    @NonNull
    public final MaterialTextView textView;

    private ItemFormLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View leftCaptionView, @NonNull View rightCaptionView, @NonNull MaterialTextView textView) {
        this.rootView = rootView;
        this.leftCaptionView = leftCaptionView;
        this.rightCaptionView = rightCaptionView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFormLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFormLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent with attach false lets the inflater compute layout parameters from it
        // while the method still gets back the row root itself.
        View root = inflater.inflate(R.layout.item_form_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFormLayoutBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The labeled block is left by break as soon as one lookup returns null; id then still
        // holds that view's id for the message after the block.
        missingId: {
            id = R.id.leftCaptionView;
            // The caption views need no type beyond View, so these two lookups fail only when the
            // id is absent, never on a view of another class.
            View leftCaptionView = ViewBindings.findChildViewById(rootView, id);
            if (leftCaptionView == null) {
                break missingId;
            }

            id = R.id.rightCaptionView;
            View rightCaptionView = ViewBindings.findChildViewById(rootView, id);
            if (rightCaptionView == null) {
                break missingId;
            }

            id = R.id.textView;
            MaterialTextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            return new ItemFormLayoutBinding((ConstraintLayout) rootView, leftCaptionView, rightCaptionView, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
