/*
 * Binds the twelve required child views of a limits screen to typed fields. inflate builds the
 * tree from a layout resource, and bind looks up each view by ID in a fixed order, stopping at the
 * first one that is absent. The resulting object keeps the ConstraintLayout root and every child
 * reference, so callers read fields such as recyclerViewFiles or refreshView instead of searching
 * the tree themselves. Building through bind is all-or-nothing: either every field is set, or a
 * NullPointerException naming the missing ID is thrown.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.feature.crypto.widget.LimitItem;
import com.qualeto.core.ui.view.FailedToLoadPageView;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.PrimaryButton;
import com.qualeto.core.ui.widget.refresh.RefreshHeaderView;

public final class FragmentLimitsBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PrimaryButton buttonAddFile;

    @NonNull
    public final FailedToLoadPageView failedToLoadPageView;

    @NonNull
    public final ImageView infoImage;

    @NonNull
    public final LimitItem limitView;

    @NonNull
    public final RecyclerView recyclerViewFiles;

    @NonNull
    public final HiceToolbar toolbarView;

    @NonNull
    public final MaterialTextView descriptionText;

    @NonNull
    public final MaterialTextView monthlyLimitsView;

    @NonNull
    public final MaterialTextView statusText;

    @NonNull
    public final MaterialTextView filesTitleText;

    @NonNull
    public final MaterialTextView filesHintText;

    @NonNull
    public final RefreshHeaderView refreshView;

    /**
     * Public, so code that already holds the views can build a binding without the lookups in
     * bind. The arguments are stored exactly as given.
     */
    public FragmentLimitsBinding(@NonNull ConstraintLayout rootView, @NonNull PrimaryButton buttonAddFile, @NonNull FailedToLoadPageView failedToLoadPageView, @NonNull ImageView infoImage, @NonNull LimitItem limitView, @NonNull RecyclerView recyclerViewFiles, @NonNull HiceToolbar toolbarView, @NonNull MaterialTextView descriptionText, @NonNull MaterialTextView monthlyLimitsView, @NonNull MaterialTextView statusText, @NonNull MaterialTextView filesTitleText, @NonNull MaterialTextView filesHintText, @NonNull RefreshHeaderView refreshView) {
        this.rootView = rootView;
        this.buttonAddFile = buttonAddFile;
        this.failedToLoadPageView = failedToLoadPageView;
        this.infoImage = infoImage;
        this.limitView = limitView;
        this.recyclerViewFiles = recyclerViewFiles;
        this.toolbarView = toolbarView;
        this.descriptionText = descriptionText;
        this.monthlyLimitsView = monthlyLimitsView;
        this.statusText = statusText;
        this.filesTitleText = filesTitleText;
        this.filesHintText = filesHintText;
        this.refreshView = refreshView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLimitsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLimitsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false so that parent only provides layout params. When
        // attachToParent is true the root is added explicitly, and parent must then be non-null or
        // addView throws a NullPointerException.
        View root = inflater.inflate(2131558634, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLimitsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // Each ID is written to id before its lookup. If a lookup returns null, the break
            // leaves id holding that ID, so the error below names exactly the first missing view.
            // For example, a layout without the add-file button fails here, before any later view
            // is looked up.
            id = 2131362109;
            // findChildViewById returns a generic View subtype, so this assignment casts the
            // result. A view with this ID but a different class would fail with a
            // ClassCastException rather than the missing-view error.
            PrimaryButton buttonAddFile = ViewBindings.findChildViewById(rootView, id);
            if (buttonAddFile == null) {
                break missingId;
            }

            id = 2131362640;
            FailedToLoadPageView failedToLoadPageView = ViewBindings.findChildViewById(rootView, id);
            if (failedToLoadPageView == null) {
                break missingId;
            }

            id = 2131363020;
            ImageView infoImage = ViewBindings.findChildViewById(rootView, id);
            if (infoImage == null) {
                break missingId;
            }

            id = 2131363133;
            LimitItem limitView = ViewBindings.findChildViewById(rootView, id);
            if (limitView == null) {
                break missingId;
            }

            id = 2131363522;
            RecyclerView recyclerViewFiles = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewFiles == null) {
                break missingId;
            }

            id = 2131364081;
            HiceToolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }

            id = 2131364195;
            MaterialTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = 2131364249;
            MaterialTextView monthlyLimitsView = ViewBindings.findChildViewById(rootView, id);
            if (monthlyLimitsView == null) {
                break missingId;
            }

            id = 2131364250;
            MaterialTextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = 2131364251;
            MaterialTextView filesTitleText = ViewBindings.findChildViewById(rootView, id);
            if (filesTitleText == null) {
                break missingId;
            }

            id = 2131364252;
            MaterialTextView filesHintText = ViewBindings.findChildViewById(rootView, id);
            if (filesHintText == null) {
                break missingId;
            }

            id = 2131364637;
            RefreshHeaderView refreshView = ViewBindings.findChildViewById(rootView, id);
            if (refreshView == null) {
                break missingId;
            }

            // By this point all twelve lookups have succeeded. The root is cast to
            // ConstraintLayout, so bind only accepts a root of that type.
            return new FragmentLimitsBinding((ConstraintLayout) rootView, buttonAddFile, failedToLoadPageView, infoImage, limitView, recyclerViewFiles, toolbarView, descriptionText, monthlyLimitsView, statusText, filesTitleText, filesHintText, refreshView);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
