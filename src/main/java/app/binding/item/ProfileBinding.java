/*
 * Holds the views of a switch row: an icon, a content container, a toggle and two texts inside a
 * ConstraintLayout root.
 */
package app.binding.item;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.core.ui.widget.IconButton;

/**
 * Binding of ItemSwitch's layout (variant 0). IconButton, which once shared it as variant 1, has
 * its own IconButtonBinding.
 */
public final class ProfileBinding implements ViewBinding {
    public final int variant;
    public final ConstraintLayout root;
    public final AppCompatImageView icon;
    public final ConstraintLayout content;
    public final SwitchMaterial toggle;
    public final MaterialTextView title;
    public final MaterialTextView subtitle;

    @Override
    public final View getRoot() {
        // The only constructor sets variant to 0, so getRoot returns root without a cast for every
        // instance it builds.
        switch (variant) {
            case 0: return root;
            default: return (IconButton) root;
        }
    }

    /**
     * Stores the views the caller has already found. No lookup or null check happens here, so null
     * arguments are kept as null.
     */
    public ProfileBinding(ConstraintLayout root, AppCompatImageView icon, ConstraintLayout content, SwitchMaterial toggle, MaterialTextView title, MaterialTextView subtitle) {
        variant = 0;
        this.root = root;
        this.icon = icon;
        this.content = content;
        this.toggle = toggle;
        this.title = title;
        this.subtitle = subtitle;
    }
}
