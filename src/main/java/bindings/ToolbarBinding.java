/*
 * Binds a toolbar layout whose root is a MaterialToolbar, holding a search view, a navigation
 * icon, a leading icon, a Lottie loader, an option text and a title text. inflate inflates
 * R.layout.toolbar and passes it to bind, which looks up the six children by id and throws on the
 * first one missing. The title text is reachable through two fields that hold the same view.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;
import com.qualeto.core.ui.widget.HiceSearchView;

public final class ToolbarBinding implements ViewBinding {

    @NonNull
    private final MaterialToolbar rootView;

    @NonNull
    public final HiceSearchView searchView;

    @NonNull
    public final AppCompatImageView navIcon;

    @NonNull
    public final AppCompatImageView leadingIcon;

    @NonNull
    public final LottieAnimationView loader;

    @NonNull
    public final MaterialTextView optionText;

    @NonNull
    public final MaterialTextView titleView;

    /**
     * Holds the same MaterialTextView as titleView; the constructor fills both from one parameter,
     * so setting text through either one changes the same view.
     */
    @NonNull
    public final MaterialTextView title;

    /**
     * Takes seven views, not eight; title is derived from titleView instead of being passed.
     */
    public ToolbarBinding(@NonNull MaterialToolbar rootView, @NonNull HiceSearchView searchView, @NonNull AppCompatImageView navIcon, @NonNull AppCompatImageView leadingIcon, @NonNull LottieAnimationView loader, @NonNull MaterialTextView optionText, @NonNull MaterialTextView titleView) {
        this.rootView = rootView;
        this.searchView = searchView;
        this.navIcon = navIcon;
        this.leadingIcon = leadingIcon;
        this.loader = loader;
        this.optionText = optionText;
        this.titleView = titleView;
        this.title = titleView;
    }

    @Override
    @NonNull
    public MaterialToolbar getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching, so that the MaterialToolbar root, not the parent, is what
        // bind receives.
        View root = inflater.inflate(R.layout.toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run in field order, from searchView to titleView; the id of the first one
        // missing ends up in the exception message.
        missingId: {
            id = R.id.searchView;
            HiceSearchView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            id = R.id.navIcon;
            AppCompatImageView navIcon = ViewBindings.findChildViewById(rootView, id);
            if (navIcon == null) {
                break missingId;
            }

            id = R.id.leadingIcon;
            AppCompatImageView leadingIcon = ViewBindings.findChildViewById(rootView, id);
            if (leadingIcon == null) {
                break missingId;
            }

            id = R.id.loader;
            LottieAnimationView loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }

            id = R.id.optionText;
            MaterialTextView optionText = ViewBindings.findChildViewById(rootView, id);
            if (optionText == null) {
                break missingId;
            }

            id = R.id.titleView;
            MaterialTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // The root is cast to MaterialToolbar only after all six children were found.
            return new ToolbarBinding((MaterialToolbar) rootView, searchView, navIcon, leadingIcon, loader, optionText, titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
