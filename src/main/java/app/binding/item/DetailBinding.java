/*
 * Inflates a detail layout and exposes its toolbar buttons, image, animation, three texts and
 * progress bar as typed fields. inflate looks up nine child ids in a fixed order and stops at the
 * first one that is missing. It then casts the results by position into the constructor. The
 * inflated view itself is cast to ConstraintLayout and becomes root, which getRoot returns.
 */
package app.binding.item;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;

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

    /**
     * Inflates the detail layout (not attached to parent) and binds its views; the first missing
     * view is named in the NullPointerException.
     */
    public static DetailBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout params; the caller must add the
        // returned root to a hierarchy itself.
        View view = inflater.inflate(2131558767, parent, false);
        // The order of these ids must match the argument order of the constructor call below:
        // found[0] becomes backButton and found[8] becomes progress.
        int[] ids = {2131362095, 2131362735, 2131362779, 2131363080, 2131363429, 2131364381, 2131364459, 2131364483, 2131364603};
        View[] found = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // findChildViewById searches the inflated view's descendants, so a null here means the
            // layout has no view with that id.
            found[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (found[i] == null) {
                // getResourceName turns the numeric id into its resource name for the message.
                // Only the first missing id is reported, because the throw leaves the loop.
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[i]));
            }
        }
        // A view of the wrong class under a listed id passes the null check but throws
        // ClassCastException here.
        return new DetailBinding((ConstraintLayout) view, (AppCompatImageButton) found[0], (Group) found[1],
                (AppCompatImageButton) found[2], (AppCompatImageView) found[3], (LottieAnimationView) found[4],
                (MaterialTextView) found[5], (MaterialTextView) found[6], (MaterialTextView) found[7], (ProgressBar) found[8]);
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
