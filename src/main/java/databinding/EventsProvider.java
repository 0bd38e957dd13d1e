/*
 * Holds a ConstraintLayout root together with the image, Lottie animation and text views inside
 * it, and exposes that root through the ViewBinding contract. Every view is handed in through the
 * constructor. This class has no inflate or bind step, so callers must find each child themselves
 * before building it, and no null check happens at runtime.
 */
package databinding;

import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Views of the attachment tile (R.layout.view_async_file_loader), looked up by AsyncFileLoaderView.
 */
public final class EventsProvider implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final ImageView ivDoc;

    @NonNull
    public final ImageView ivCheck;

    @NonNull
    public final ImageView ivAdd;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivSaved;

    @NonNull
    public final LottieAnimationView lvProgressBarSave;

    @NonNull
    public final LottieAnimationView lvProgressBar;

    @NonNull
    public final MaterialTextView tvTitle;

    @NonNull
    public final MaterialTextView tvAttachDocument;

    @NonNull
    public final MaterialTextView tvSubTitle;

    public EventsProvider(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clRoot,
            @NonNull ImageView ivDoc, @NonNull ImageView ivCheck, @NonNull ImageView ivAdd,
            @NonNull ImageView ivClose, @NonNull ImageView ivSaved,
            @NonNull LottieAnimationView lvProgressBarSave, @NonNull LottieAnimationView lvProgressBar,
            @NonNull MaterialTextView tvTitle, @NonNull MaterialTextView tvAttachDocument,
            @NonNull MaterialTextView tvSubTitle) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.ivDoc = ivDoc;
        this.ivCheck = ivCheck;
        this.ivAdd = ivAdd;
        this.ivClose = ivClose;
        this.ivSaved = ivSaved;
        this.lvProgressBarSave = lvProgressBarSave;
        this.lvProgressBar = lvProgressBar;
        this.tvTitle = tvTitle;
        this.tvAttachDocument = tvAttachDocument;
        this.tvSubTitle = tvSubTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
