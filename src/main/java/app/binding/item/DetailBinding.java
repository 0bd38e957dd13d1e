package app.binding.item;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the detail screen's toolbar buttons and group, image, animation, three text views and
 * progress bar. Every field is set once in the constructor. getRoot returns the root layout.
 */
public final class DetailBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatImageButton backButton;
    public final Group toolbarGroup;
    public final AppCompatImageButton closeButton;
    public final AppCompatImageView image;
    public final LottieAnimationView animation;
    public final MaterialTextView titleText;
    public final MaterialTextView bodyText;
    public final MaterialTextView footerText;
    public final ProgressBar progress;

    public DetailBinding(ConstraintLayout root, AppCompatImageButton backButton, Group toolbarGroup, AppCompatImageButton closeButton, AppCompatImageView image, LottieAnimationView animation, MaterialTextView titleText, MaterialTextView bodyText, MaterialTextView footerText, ProgressBar progress) {
        this.root = root;
        this.backButton = backButton;
        this.toolbarGroup = toolbarGroup;
        this.closeButton = closeButton;
        this.image = image;
        this.animation = animation;
        this.titleText = titleText;
        this.bodyText = bodyText;
        this.footerText = footerText;
        this.progress = progress;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
