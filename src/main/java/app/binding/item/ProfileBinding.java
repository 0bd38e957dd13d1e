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
 * Two layouts share this binding: variant 1 comes from the IconButton constructor and variant 0
 * from the ConstraintLayout one.
 */
public final class ProfileBinding implements ViewBinding {
    public final int variant;
    public final ConstraintLayout root;
    public final AppCompatImageView icon;
    /**
     * content and toggle are typed View because the two variants use different view classes, so
     * check variant before casting them.
     */
    public final View content;
    public final View toggle;
    public final MaterialTextView title;
    public final MaterialTextView subtitle;

    public ProfileBinding(IconButton root, ImageView content, LottieAnimationView icon, LottieAnimationView toggle, MaterialTextView title, MaterialTextView subtitle) {
        this.variant = 1;
        this.root = root;
        this.content = content;
        this.icon = icon;
        this.toggle = toggle;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public final View getRoot() {
        switch (variant) {
            case 0: return root;
            // For variant 1 the root was stored from an IconButton and is cast back to that type.
            default: return (IconButton) root;
        }
    }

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
