package app.binding.item;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.core.ui.widget.IconButton;

/**
 * The views IconButton builds by hand from its layout: the start icon, the main loader, the loader
 * shown in icon mode, the subtitle and the title text (content).
 */
public final class IconButtonBinding implements ViewBinding {

    @NonNull
    private final IconButton rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final LottieAnimationView progressBar;

    @NonNull
    public final LottieAnimationView iconProgressBar;

    @NonNull
    public final MaterialTextView subtitle;

    @NonNull
    public final MaterialTextView content;

    public IconButtonBinding(@NonNull IconButton rootView, @NonNull ImageView icon,
            @NonNull LottieAnimationView progressBar, @NonNull LottieAnimationView iconProgressBar,
            @NonNull MaterialTextView subtitle, @NonNull MaterialTextView content) {
        this.rootView = rootView;
        this.icon = icon;
        this.progressBar = progressBar;
        this.iconProgressBar = iconProgressBar;
        this.subtitle = subtitle;
        this.content = content;
    }

    @Override
    @NonNull
    public IconButton getRoot() {
        return rootView;
    }
}
