/*
 * Binds the text_button layout's loader animation and text view, but unlike the sibling bindings
 * it has no root of its own. inflate merges the layout into a parent the caller gives and then
 * binds that parent, so getRoot returns the parent. bind resolves loader_text and then text
 * beneath the given root, and throws NullPointerException naming the first ID not found.
 */
package app.binding.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;

public final class TextButtonBinding implements ViewBinding {

    /**
     * Typed as View, not ConstraintLayout, because it holds whatever view bind was given, with no
     * cast.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final LottieAnimationView loader;

    @NonNull
    public final MaterialTextView textView;

    /** The label; the same view as textView. */
    @NonNull
    public final MaterialTextView text;

    /** The loader animation; the same view as loader. */
    @NonNull
    public final LottieAnimationView progressBar;

    /**
     * text and progressBar are assigned the same objects as textView and loader.
     */
    public TextButtonBinding(@NonNull View rootView, @NonNull LottieAnimationView loader, @NonNull MaterialTextView textView) {
        this.rootView = rootView;
        this.loader = loader;
        this.textView = textView;
        this.text = textView;
        this.progressBar = loader;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TextButtonBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A null parent fails with the message parent before any inflation happens.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the layout's views to parent, so bind then searches
        // the whole parent; a child already in parent with the same ID, if it comes earlier, is
        // found first.
        inflater.inflate(R.layout.text_button, parent);
        return bind(parent);
    }

    @NonNull
    public static TextButtonBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.loader_text;
            LottieAnimationView loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }

            id = R.id.text;
            MaterialTextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // No cast: rootView is stored as given.
            return new TextButtonBinding(rootView, loader, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
