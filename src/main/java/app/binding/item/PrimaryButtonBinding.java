package app.binding.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;
import com.qualeto.core.ui.widget.IconButton;

/**
 * Binding that two widgets build by hand from two layouts. PrimaryButton passes the views of
 * view_primary_button (a RelativeLayout with a progress background, two animations and the title
 * text); PaymentServiceCardView passes the views of primary_button, which it merges into itself
 * (button, image, animation, subtitle, title and pager). Each constructor fills the views of its own
 * layout and leaves the others null. inflate and bind build the primary_button form.
 */
public final class PrimaryButtonBinding implements ViewBinding {

    @NonNull
    private final ViewGroup rootView;

    // view_primary_button (PrimaryButton)
    public final View background;

    public final LottieAnimationView loader;

    public final LottieAnimationView progress;

    public final RelativeLayout container;

    public final MaterialTextView text;

    /** The progress background; the same view as background. */
    public final View progressContainer;

    /** The progress animation; the same view as progress. */
    public final LottieAnimationView progressAnimation;

    // primary_button (PaymentServiceCardView)
    public final IconButton button;

    public final ImageView image;

    public final LottieAnimationView animation;

    public final MaterialTextView subtitle;

    public final MaterialTextView title;

    public final ViewPager2 pager;

    /** The merchant pager; the same view as pager. */
    public final ViewPager2 viewPager;

    public PrimaryButtonBinding(@NonNull RelativeLayout rootView, @NonNull View background,
            @NonNull LottieAnimationView loader, @NonNull LottieAnimationView progress,
            @NonNull RelativeLayout container, @NonNull MaterialTextView text) {
        this.rootView = rootView;
        this.background = background;
        this.loader = loader;
        this.progress = progress;
        this.container = container;
        this.text = text;
        this.progressContainer = background;
        this.progressAnimation = progress;
        this.button = null;
        this.image = null;
        this.animation = null;
        this.subtitle = null;
        this.title = null;
        this.pager = null;
        this.viewPager = null;
    }

    public PrimaryButtonBinding(@NonNull ConstraintLayout rootView, @NonNull IconButton button,
            @NonNull ImageView image, @NonNull LottieAnimationView animation,
            @NonNull MaterialTextView subtitle, @NonNull MaterialTextView title,
            @NonNull ViewPager2 pager) {
        this.rootView = rootView;
        this.button = button;
        this.image = image;
        this.animation = animation;
        this.subtitle = subtitle;
        this.title = title;
        this.pager = pager;
        this.viewPager = pager;
        this.background = null;
        this.loader = null;
        this.progress = null;
        this.container = null;
        this.text = null;
        this.progressContainer = null;
        this.progressAnimation = null;
    }

    @Override
    @NonNull
    public ViewGroup getRoot() {
        return rootView;
    }

    @NonNull
    public static PrimaryButtonBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.primary_button, parent);
        return bind(parent);
    }

    @NonNull
    public static PrimaryButtonBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.button;
            IconButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.animation;
            LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
            if (animation == null) {
                break missingId;
            }

            id = R.id.subtitle;
            MaterialTextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.title;
            MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            return new PrimaryButtonBinding((ConstraintLayout) rootView, button, image, animation,
                    subtitle, title, pager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
