/*
 * Wraps a constraint layout root and its single text view, built by one of two inflate overloads
 * from the same layout resource. Both overloads inflate without attaching, find the text view by
 * its id and throw a NullPointerException naming that id when it is missing. They differ only in
 * whether a parent is given to derive layout params from.
 */
package app.binding.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import androidx.viewbinding.ViewBindings;

public final class ConstraintTextBinding2 implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialTextView textView;

    public ConstraintTextBinding2(@NonNull ConstraintLayout constraintLayout, @NonNull MaterialTextView materialTextView) {
        this.rootView = constraintLayout;
        this.textView = materialTextView;
    }

    @NonNull
    public static ConstraintTextBinding2 inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the root's layout_ attributes are not turned into layout params, so the
        // caller sets them when adding the view.
        View inflate = layoutInflater.inflate(2131559046, null, false);
        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
        // Looks up the required child view by its id
        MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(inflate, 2131363740);
        if (materialTextView != null) {
            return new ConstraintTextBinding2(constraintLayout, materialTextView);
        }
        // Reached only when the lookup found nothing; the message names the missing id's resource
        // so the broken layout can be traced.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131363740)));
    }

    /** Inflates with the parent's layout params, not attached to it. */
    @NonNull
    public static ConstraintTextBinding2 inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent) {
        View inflate = layoutInflater.inflate(2131559046, parent, false);
        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
        // Same required lookup as the single-argument overload; keep the two in step if the layout
        // or the id changes.
        MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(inflate, 2131363740);
        if (materialTextView != null) {
            return new ConstraintTextBinding2(constraintLayout, materialTextView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131363740)));
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
