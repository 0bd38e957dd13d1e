/*
 * Gives typed access to the verification screen under a ConstraintLayout root: three buttons, an
 * error view, a status group, an image, a toolbar, and title and subtitle texts. bind looks up
 * nine children by id one after another and stops at the first missing one with a
 * NullPointerException naming it. Otherwise it passes all nine to the constructor. The inflate
 * overloads only create the view and delegate to bind, so instances built that way hold non-null
 * references.
 */
package kycbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;
import com.qualeto.core.ui.view.FailedToLoadPageView;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.PrimaryButton;
import com.qualeto.core.ui.widget.SecondaryButton;
import com.qualeto.core.ui.widget.TextButton;

public final class VerificationBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextButton closeSecondText;

    @NonNull
    public final SecondaryButton closeText;

    @NonNull
    public final PrimaryButton continueButton;

    @NonNull
    public final FailedToLoadPageView errorView;

    @NonNull
    public final Group groupStatus;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final HiceToolbar toolbarView;

    @NonNull
    public final MaterialTextView titleView;

    @NonNull
    public final MaterialTextView subtitleView;

    @NonNull
    public final Group group;

    /**
     * Public, so code can build a holder directly from views it already has. Unlike bind, nothing
     * here checks those arguments.
     */
    public VerificationBinding(@NonNull ConstraintLayout rootView, @NonNull TextButton closeSecondText, @NonNull SecondaryButton closeText, @NonNull PrimaryButton continueButton, @NonNull FailedToLoadPageView errorView, @NonNull Group groupStatus, @NonNull AppCompatImageView imageView, @NonNull HiceToolbar toolbarView, @NonNull MaterialTextView titleView, @NonNull MaterialTextView subtitleView) {
        this.rootView = rootView;
        this.closeSecondText = closeSecondText;
        this.closeText = closeText;
        this.continueButton = continueButton;
        this.errorView = errorView;
        this.groupStatus = groupStatus;
        this.imageView = imageView;
        this.toolbarView = toolbarView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        // No lookup exists for group: it receives the groupStatus argument, so both fields always
        // refer to the same Group, and a visibility change through either one affects that single
        // view.
        this.group = groupStatus;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VerificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater gets parent only to build layout params, and attachment happens afterwards
        // through addView. So attachToParent true with a null parent throws NullPointerException
        // there.
        View root = inflater.inflate(R.layout.verification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VerificationBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run in the constructor's argument order. Each failure breaks out with id still
        // set to the id just tried, skipping the rest.
        missingId: {
            id = R.id.closeSecondText;
            TextButton closeSecondText = ViewBindings.findChildViewById(rootView, id);
            if (closeSecondText == null) {
                break missingId;
            }

            id = R.id.closeText;
            SecondaryButton closeText = ViewBindings.findChildViewById(rootView, id);
            if (closeText == null) {
                break missingId;
            }

            id = R.id.continueButton;
            PrimaryButton continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }

            id = R.id.errorView;
            FailedToLoadPageView errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }

            id = R.id.groupStatus;
            // An androidx Group is a ConstraintLayout helper that sits in the view tree, so it is
            // found the same way as the other children.
            Group groupStatus = ViewBindings.findChildViewById(rootView, id);
            if (groupStatus == null) {
                break missingId;
            }

            id = R.id.imageView;
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.toolbarView;
            HiceToolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }

            id = R.id.titleView;
            MaterialTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.subtitleView;
            MaterialTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            // rootView is cast, not checked. A layout whose top view is not a ConstraintLayout
            // fails with ClassCastException here, after every lookup has succeeded.
            return new VerificationBinding((ConstraintLayout) rootView, closeSecondText, closeText, continueButton, errorView, groupStatus, imageView, toolbarView, titleView, subtitleView);
        }
        // Builds the message from the resource name of the missing id; for example, it names the
        // subtitleView entry when only that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
