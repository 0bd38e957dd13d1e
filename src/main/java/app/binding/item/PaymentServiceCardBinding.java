/*
 * Binds a card laid out as a ConstraintLayout with six text views, numbered one through six. The
 * inflate overloads produce the card and pass it to bind, which looks up the six children one
 * after another and builds the holder only when all are found. The public constructor also lets a
 * caller assemble the holder from views it already has, in which case nothing checks that the
 * views come from this layout.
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

public final class PaymentServiceCardBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialTextView textView1;

    @NonNull
    public final MaterialTextView textView2;

    @NonNull
    public final MaterialTextView textView3;

    @NonNull
    public final MaterialTextView textView4;

    @NonNull
    public final MaterialTextView textView5;

    @NonNull
    public final MaterialTextView textView6;

    public PaymentServiceCardBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView textView1, @NonNull MaterialTextView textView2, @NonNull MaterialTextView textView3, @NonNull MaterialTextView textView4, @NonNull MaterialTextView textView5, @NonNull MaterialTextView textView6) {
        this.rootView = rootView;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaymentServiceCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaymentServiceCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used for layout parameters only; with attachToParent true it must be
        // non-null, since addView is called on it afterwards.
        View root = inflater.inflate(2131558889, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaymentServiceCardBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The lookups run in field order, textView1 to textView6, and stop at the first null; for
        // example, if textView3 and textView5 are both missing, id holds the third id when the
        // block is left, so only textView3 is named in the exception.
        missingId: {
            id = 2131364425;
            // A child of the wrong class fails here with ClassCastException at the assignment, not
            // with the missing-view message.
            MaterialTextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = 2131364426;
            MaterialTextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = 2131364427;
            MaterialTextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = 2131364428;
            MaterialTextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            id = 2131364429;
            MaterialTextView textView5 = ViewBindings.findChildViewById(rootView, id);
            if (textView5 == null) {
                break missingId;
            }

            id = 2131364430;
            MaterialTextView textView6 = ViewBindings.findChildViewById(rootView, id);
            if (textView6 == null) {
                break missingId;
            }

            return new PaymentServiceCardBinding((ConstraintLayout) rootView, textView1, textView2, textView3, textView4, textView5, textView6);
        }
        // getResourceName turns the numeric id into its package, type and entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
