/*
 * Wraps a layout whose root view is itself the image button, so the binding exposes that one view
 * twice: as the root and as the button field.
 */
package app.binding.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

public final class ImageButtonBinding implements ViewBinding {

    @NonNull
    private final AppCompatImageButton rootView;

    @NonNull
    public final AppCompatImageButton button;

    public ImageButtonBinding(@NonNull AppCompatImageButton rootView, @NonNull AppCompatImageButton button) {
        this.rootView = rootView;
        this.button = button;
    }

    @Override
    @NonNull
    public AppCompatImageButton getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout parameters here, so the method always gets back the
        // button itself; attaching happens below, and with attachToParent true a null parent makes
        // addView throw NullPointerException.
        View root = inflater.inflate(2131558765, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageButtonBinding bind(@NonNull View rootView) {
        // The annotation is not enforced at run time; this check gives a null argument a named
        // exception before the casts.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ImageButtonBinding((AppCompatImageButton) rootView, (AppCompatImageButton) rootView);
    }
}
