/*
 * Binds a screen section whose layout is inflated straight into a given parent, which then serves
 * as the binding's root; it holds a refresh image, two clickable ConstraintLayouts and four text
 * views. Its only inflate form always attaches, and its root is typed as a plain View because the
 * parent can be any ViewGroup.
 */
package invoicingbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;

public final class UfkFragmentBinding implements ViewBinding {

    /**
     * This is the parent passed to inflate, or whatever view was passed to bind, not a view from
     * the layout itself.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView imageViewRefresh;

    @NonNull
    public final ConstraintLayout infoButton;

    /**
     * Found under the refresh_button id.
     */
    @NonNull
    public final ConstraintLayout titleButton;

    @NonNull
    public final MaterialTextView counterTextView;

    @NonNull
    public final MaterialTextView infoTextView;

    @NonNull
    public final MaterialTextView sumView;

    @NonNull
    public final MaterialTextView textButton;

    public UfkFragmentBinding(@NonNull View rootView, @NonNull ImageView imageViewRefresh, @NonNull ConstraintLayout infoButton, @NonNull ConstraintLayout titleButton, @NonNull MaterialTextView counterTextView, @NonNull MaterialTextView infoTextView, @NonNull MaterialTextView sumView, @NonNull MaterialTextView textButton) {
        this.rootView = rootView;
        this.imageViewRefresh = imageViewRefresh;
        this.infoButton = infoButton;
        this.titleButton = titleButton;
        this.counterTextView = counterTextView;
        this.infoTextView = infoTextView;
        this.sumView = sumView;
        this.textButton = textButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static UfkFragmentBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The check throws before inflating, so a null parent fails with a message naming the
        // parameter.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the layout's views to parent, so bind below searches
        // parent itself rather than a separately inflated root.
        inflater.inflate(R.layout.ufk_fragment, parent);
        return bind(parent);
    }

    @NonNull
    public static UfkFragmentBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Seven lookups run in order; the first one to return null leaves the block with id naming
        // that view, and the remaining lookups are skipped.
        missingId: {
            id = R.id.refresh_image;
            ImageView imageViewRefresh = ViewBindings.findChildViewById(rootView, id);
            if (imageViewRefresh == null) {
                break missingId;
            }

            id = R.id.infoButton;
            ConstraintLayout infoButton = ViewBindings.findChildViewById(rootView, id);
            if (infoButton == null) {
                break missingId;
            }

            id = R.id.refresh_button;
            ConstraintLayout titleButton = ViewBindings.findChildViewById(rootView, id);
            if (titleButton == null) {
                break missingId;
            }

            id = R.id.counterTextView;
            MaterialTextView counterTextView = ViewBindings.findChildViewById(rootView, id);
            if (counterTextView == null) {
                break missingId;
            }

            id = R.id.infoTextView;
            MaterialTextView infoTextView = ViewBindings.findChildViewById(rootView, id);
            if (infoTextView == null) {
                break missingId;
            }

            id = R.id.sumView;
            MaterialTextView sumView = ViewBindings.findChildViewById(rootView, id);
            if (sumView == null) {
                break missingId;
            }

            id = R.id.text_button;
            MaterialTextView textButton = ViewBindings.findChildViewById(rootView, id);
            if (textButton == null) {
                break missingId;
            }

            // The parent is passed as the root without a cast, since the field is a plain View.
            return new UfkFragmentBinding(rootView, imageViewRefresh, infoButton, titleButton, counterTextView, infoTextView, sumView, textButton);
        }
        // Only a break reaches this line; getResourceName gives the readable name of the missing
        // id, for example the text_button entry when only the last lookup fails.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
