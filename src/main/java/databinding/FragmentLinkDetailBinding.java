package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.PrimaryButton;

public final class FragmentLinkDetailBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View inflate;

    @NonNull
    public final View linkItem;

    @NonNull
    public final MaterialTextView loadingIndicator;

    @NonNull
    public final PrimaryButton printButton;

    @NonNull
    public final AppCompatImageView qrImage;

    @NonNull
    public final ProgressBar qrProgress;

    @NonNull
    public final FloatingActionButton shareButton;

    @NonNull
    public final HiceToolbar toolbar;

    private FragmentLinkDetailBinding(@NonNull ConstraintLayout rootView, @NonNull View inflate, @NonNull View linkItem, @NonNull MaterialTextView loadingIndicator, @NonNull PrimaryButton printButton, @NonNull AppCompatImageView qrImage, @NonNull ProgressBar qrProgress, @NonNull FloatingActionButton shareButton, @NonNull HiceToolbar toolbar) {
        this.rootView = rootView;
        this.inflate = inflate;
        this.linkItem = linkItem;
        this.loadingIndicator = loadingIndicator;
        this.printButton = printButton;
        this.qrImage = qrImage;
        this.qrProgress = qrProgress;
        this.shareButton = shareButton;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLinkDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLinkDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_link_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLinkDetailBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.inflate;
            View inflate = ViewBindings.findChildViewById(rootView, id);
            if (inflate == null) {
                break missingId;
            }

            id = R.id.linkItem;
            View linkItem = ViewBindings.findChildViewById(rootView, id);
            if (linkItem == null) {
                break missingId;
            }

            id = R.id.loadingIndicator;
            MaterialTextView loadingIndicator = ViewBindings.findChildViewById(rootView, id);
            if (loadingIndicator == null) {
                break missingId;
            }

            id = R.id.printButton;
            PrimaryButton printButton = ViewBindings.findChildViewById(rootView, id);
            if (printButton == null) {
                break missingId;
            }

            id = R.id.qrImage;
            AppCompatImageView qrImage = ViewBindings.findChildViewById(rootView, id);
            if (qrImage == null) {
                break missingId;
            }

            id = R.id.qrProgress;
            ProgressBar qrProgress = ViewBindings.findChildViewById(rootView, id);
            if (qrProgress == null) {
                break missingId;
            }

            id = R.id.shareButton;
            FloatingActionButton shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }

            id = R.id.toolbar;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new FragmentLinkDetailBinding((ConstraintLayout) rootView, inflate, linkItem, loadingIndicator, printButton, qrImage, qrProgress, shareButton, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
