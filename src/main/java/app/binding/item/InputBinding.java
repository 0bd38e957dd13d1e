/*
 * Exposes the ConstraintLayout root and the HiceTextInputEditText of an input row. getRoot returns
 * the root, so the row attaches as one view.
 */
package app.binding.item;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.qualeto.core.ui.widget.input.HiceTextInputEditText;

public final class InputBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final HiceTextInputEditText input;

    public InputBinding(ConstraintLayout root, HiceTextInputEditText input, LottieAnimationView loading) {
        this.root = root;
        this.input = input;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
