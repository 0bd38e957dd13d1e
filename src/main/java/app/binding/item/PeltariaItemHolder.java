/*
 * Holds the views of a payment link tile whose root is a ConstraintLayout: action buttons, icons,
 * a group, a retail item, a Lottie loader, a QR container and amount and expiry texts. Unlike the
 * other holders here it has no inflate or bind, so a caller must inflate the layout itself, find
 * each view and pass them all to the constructor. The constructor also looks up three more views
 * on the root by id, which makes the root's subtree the only source for those fields.
 */
package app.binding.item;

import android.view.View;
import android.widget.ProgressBar;
import com.qualeto.android.R;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.core.ui.widget.TextButton;
import com.qualeto.core.ui.widget.item.ItemRetail;

/**
 * Views of one payment link tile (R.layout.peltaria_item), looked up by PeltariaLinkItemView.
 */
public final class PeltariaItemHolder implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextButton loadQrButton;

    @NonNull
    public final TextButton operationButton;

    @NonNull
    public final TextButton printButton;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final TextButton shareButton;

    @NonNull
    public final Group linkGroup;

    @NonNull
    public final ItemRetail merchantItem;

    @NonNull
    public final AppCompatImageView qrIcon;

    @NonNull
    public final AppCompatImageView failedIcon;

    @NonNull
    public final LottieAnimationView loader;

    @NonNull
    public final FrameLayout qrContainer;

    /** The QR container; the same view as qrContainer. */
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final MaterialTextView amountText;

    @NonNull
    public final MaterialTextView expiryText;

    /** The link's QR picture, its loading bar and the print's loading mark (the link details screen). */
    @NonNull
    public final AppCompatImageView qrImage;

    @NonNull
    public final ProgressBar qrProgress;

    @NonNull
    public final View loadingIndicator;

    /**
     * Every argument is stored as given with no null or id check, so the holder is only as correct
     * as the lookups the caller made.
     */
    public PeltariaItemHolder(@NonNull ConstraintLayout rootView, @NonNull TextButton loadQrButton,
            @NonNull TextButton operationButton, @NonNull TextButton printButton,
            @NonNull AppCompatImageView icon, @NonNull TextButton shareButton, @NonNull Group linkGroup,
            @NonNull ItemRetail merchantItem, @NonNull AppCompatImageView qrIcon,
            @NonNull AppCompatImageView failedIcon, @NonNull LottieAnimationView loader,
            @NonNull FrameLayout qrContainer, @NonNull MaterialTextView amountText,
            @NonNull MaterialTextView expiryText) {
        this.rootView = rootView;
        this.loadQrButton = loadQrButton;
        this.operationButton = operationButton;
        this.printButton = printButton;
        this.icon = icon;
        this.shareButton = shareButton;
        this.linkGroup = linkGroup;
        this.merchantItem = merchantItem;
        this.qrIcon = qrIcon;
        this.failedIcon = failedIcon;
        this.loader = loader;
        this.qrContainer = qrContainer;
        this.container = qrContainer;
        this.amountText = amountText;
        this.expiryText = expiryText;
        // findViewById searches the root and its descendants and returns null when no view has the
        // id, so for a layout lacking one of these ids the matching field holds null.
        this.qrImage = rootView.findViewById(R.id.qr_image);
        this.qrProgress = rootView.findViewById(R.id.qr_progress);
        this.loadingIndicator = rootView.findViewById(R.id.loading_indicator);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
