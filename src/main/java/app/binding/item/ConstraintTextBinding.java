package app.binding.item;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * Binds a constraint layout holding one text view. With no inflate helper here, callers must
 * supply both views.
 */
public final class ConstraintTextBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialTextView textView;

    public ConstraintTextBinding(@NonNull ConstraintLayout constraintLayout, @NonNull MaterialTextView materialTextView) {
        this.rootView = constraintLayout;
        this.textView = materialTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
