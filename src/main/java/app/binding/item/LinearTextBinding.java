/*
 * Wraps a linear layout and its text view, inflated from a layout resource by inflate, which uses
 * the given parent only for layout params and never attaches. The text view is found by its id and
 * must be present.
 */
package app.binding.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import androidx.viewbinding.ViewBindings;

public final class LinearTextBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MaterialTextView textView;

    public LinearTextBinding(@NonNull LinearLayout linearLayout, @NonNull MaterialTextView materialTextView) {
        this.rootView = linearLayout;
        this.textView = materialTextView;
    }

    @NonNull
    public static LinearTextBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        // Attach is false, so the caller adds getRoot to a parent itself; viewGroup may be null,
        // in which case no layout params are derived.
        View inflate = layoutInflater.inflate(2131558851, viewGroup, false);
        // Looks up the required child view by its id
        MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(inflate, 2131364381);
        if (materialTextView != null) {
            // The root is cast to LinearLayout; a layout whose top view is another type throws
            // ClassCastException here.
            return new LinearTextBinding((LinearLayout) inflate, materialTextView);
        }
        // Thrown when the lookup finds no view with that id; the message carries the id's resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131364381)));
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
