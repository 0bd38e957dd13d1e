/*
 * Binds the pay_settings layout: a ConstraintLayout root plus a card image, a limit text, a Lottie
 * loader, a recycler view, a scroll view and a toolbar. Both inflate overloads end in bind, and
 * the private constructor leaves bind as the only way to build an instance. bind either finds
 * every child or throws, so no field of a returned binding is null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;
import com.qualeto.core.ui.widget.HiceToolbar;

public final class PaySettingsBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView cardImage;

    @NonNull
    public final MaterialTextView limitText;

    @NonNull
    public final LottieAnimationView loader;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final HiceToolbar toolbar;

    private PaySettingsBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView cardImage, @NonNull MaterialTextView limitText, @NonNull LottieAnimationView loader, @NonNull RecyclerView recyclerView, @NonNull ScrollView scrollView, @NonNull HiceToolbar toolbar) {
        this.rootView = rootView;
        this.cardImage = cardImage;
        this.limitText = limitText;
        this.loader = loader;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated detached and gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the return value the inflated root; if the inflater attached it, the
        // parent would be returned and bind would receive the parent instead.
        View root = inflater.inflate(R.layout.pay_settings, parent, false);
        // When true, parent must be non-null; the root is added as the parent's last child.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaySettingsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run in field order and stop at the first missing view. id is reassigned before
        // each lookup, so at the break it still holds the failing id: with cardImage and limitText
        // present but no loader, the exception names the loader's id.
        missingId: {
            id = R.id.cardImage;
            // findChildViewById returns null when no view below rootView has the id. A view of
            // another type under this id would fail with ClassCastException at the assignment.
            AppCompatImageView cardImage = ViewBindings.findChildViewById(rootView, id);
            if (cardImage == null) {
                break missingId;
            }

            id = R.id.limitText;
            MaterialTextView limitText = ViewBindings.findChildViewById(rootView, id);
            if (limitText == null) {
                break missingId;
            }

            id = R.id.loader;
            LottieAnimationView loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root is cast only after every child is found, so a missing child is reported
            // before a wrong root type.
            return new PaySettingsBinding((ConstraintLayout) rootView, cardImage, limitText, loader, recyclerView, scrollView, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
