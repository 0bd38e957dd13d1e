/*
 * Wraps an inflated document layout with typed references to its child views, so callers reach
 * them as fields instead of repeated lookups. inflate builds the view tree from R.layout.document
 * and hands it to bind, which finds eight required children by id and stops with the missing id's
 * name when one is absent. Four further children are looked up in the constructor without that
 * check. getRoot returns the ConstraintLayout that contains all of them.
 */
package app.binding.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageSwitcher;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;

public final class DocumentBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View background;

    @NonNull
    public final ImageSwitcher switcher;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final MaterialTextView extension;

    @NonNull
    public final MaterialTextView hint;

    @NonNull
    public final MaterialTextView size;

    @NonNull
    public final MaterialTextView name;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final View actionView;

    @NonNull
    public final View container;

    @NonNull
    public final View frame;

    @NonNull
    public final View preview;

    /**
     * Public, so a caller holding views it already found can build a binding without going through
     * bind; the last four fields are still searched for under the given rootView.
     */
    public DocumentBinding(@NonNull ConstraintLayout rootView, @NonNull View background, @NonNull ImageSwitcher switcher, @NonNull AppCompatImageView imageView, @NonNull MaterialTextView extension, @NonNull MaterialTextView hint, @NonNull MaterialTextView size, @NonNull MaterialTextView name, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.background = background;
        this.switcher = switcher;
        this.imageView = imageView;
        this.extension = extension;
        this.hint = hint;
        this.size = size;
        this.name = name;
        this.progressBar = progressBar;
        // These four ids are not among those bind requires, so a layout that lacks one of them
        // still binds; the field simply takes whatever findChildViewById returns for it.
        this.actionView = ViewBindings.findChildViewById(rootView, R.id.actionView);
        this.container = ViewBindings.findChildViewById(rootView, R.id.container);
        this.frame = ViewBindings.findChildViewById(rootView, R.id.frame);
        this.preview = ViewBindings.findChildViewById(rootView, R.id.preview);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DocumentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DocumentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the root take layout params from the parent
        // without being added to it; attaching happens separately below and needs a non-null
        // parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.document, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DocumentBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each lookup writes id before searching, so a break leaves id naming exactly the view
        // that was missing; for example, if R.id.extension is found but R.id.hint is not, id still
        // holds R.id.hint and the exception names it.
        missingId: {
            id = R.id.background;
            View background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            id = R.id.icon;
            // Field names and ids differ here and below: switcher comes from R.id.icon, imageView
            // from R.id.image, name from R.id.title and progressBar from R.id.progress.
            ImageSwitcher switcher = ViewBindings.findChildViewById(rootView, id);
            if (switcher == null) {
                break missingId;
            }

            id = R.id.image;
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.extension;
            MaterialTextView extension = ViewBindings.findChildViewById(rootView, id);
            if (extension == null) {
                break missingId;
            }

            id = R.id.hint;
            MaterialTextView hint = ViewBindings.findChildViewById(rootView, id);
            if (hint == null) {
                break missingId;
            }

            id = R.id.size;
            MaterialTextView size = ViewBindings.findChildViewById(rootView, id);
            if (size == null) {
                break missingId;
            }

            id = R.id.title;
            MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout; any other root type fails
            // here with a ClassCastException rather than with the missing-view error.
            return new DocumentBinding((ConstraintLayout) rootView, background, switcher, imageView, extension, hint, size, name, progressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
