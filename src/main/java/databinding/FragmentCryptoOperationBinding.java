/*
 * Binds the views of a crypto operation screen to typed fields. inflate builds the view tree and
 * passes its root to bind, which resolves twelve child views by integer id. bind either returns a
 * populated binding or throws, naming the first view it could not find. Callers reach the buttons,
 * toolbar, list, error view, text fields and sum widget through the binding, and getRoot returns
 * the top-level ConstraintLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.feature.crypto.widget.SumWidget;
import com.qualeto.core.ui.view.FailedToLoadPageView;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.PrimaryButton;
import com.qualeto.core.ui.widget.RoundButton;
import com.qualeto.core.ui.widget.TextButton;

/**
 * The fields are final and set once in the constructor; nothing here changes them afterward.
 */
public final class FragmentCryptoOperationBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextButton tabButton;

    @NonNull
    public final PrimaryButton primaryButton;

    @NonNull
    public final RoundButton roundButton;

    @NonNull
    public final FailedToLoadPageView errorView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final HiceToolbar toolbar;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final MaterialTextView subtitleText;

    @NonNull
    public final MaterialTextView balanceText;

    @NonNull
    public final MaterialTextView feeText;

    @NonNull
    public final MaterialTextView limitStatusText;

    @NonNull
    public final SumWidget sumWidget;

    /**
     * This constructor is public, so unlike bind it accepts any views without checking them. The
     * non-null annotations are hints only and are not enforced here.
     */
    public FragmentCryptoOperationBinding(@NonNull ConstraintLayout rootView, @NonNull TextButton tabButton, @NonNull PrimaryButton primaryButton, @NonNull RoundButton roundButton, @NonNull FailedToLoadPageView errorView, @NonNull RecyclerView recyclerView, @NonNull HiceToolbar toolbar, @NonNull MaterialTextView titleText, @NonNull MaterialTextView subtitleText, @NonNull MaterialTextView balanceText, @NonNull MaterialTextView feeText, @NonNull MaterialTextView limitStatusText, @NonNull SumWidget sumWidget) {
        this.rootView = rootView;
        this.tabButton = tabButton;
        this.primaryButton = primaryButton;
        this.roundButton = roundButton;
        this.errorView = errorView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.balanceText = balanceText;
        this.feeText = feeText;
        this.limitStatusText = limitStatusText;
        this.sumWidget = sumWidget;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCryptoOperationBinding inflate(@NonNull LayoutInflater inflater) {
        // The single-argument form inflates with no parent, so the inflated root carries no layout
        // params generated from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCryptoOperationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the return value equal to the inflated root, which bind needs; with
        // true the inflater would return the parent instead. When a parent is given, its layout
        // params are still applied to the root.
        View root = inflater.inflate(2131558586, parent, false);
        // Attachment happens only after inflation, and a true flag with a null parent fails at
        // addView with NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCryptoOperationBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The labelled block lets any failed lookup jump straight to the error path with id still
        // holding the id being searched for. One throw site therefore serves all twelve views.
        missingId: {
            id = 2131362008;
            // findChildViewById searches the root's descendants, not the root itself, and returns
            // null when nothing matches. The typed assignment casts the result, so a view of
            // another class under this id throws ClassCastException.
            TextButton tabButton = ViewBindings.findChildViewById(rootView, id);
            if (tabButton == null) {
                break missingId;
            }

            id = 2131362009;
            PrimaryButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = 2131362077;
            RoundButton roundButton = ViewBindings.findChildViewById(rootView, id);
            if (roundButton == null) {
                break missingId;
            }

            id = 2131362640;
            FailedToLoadPageView errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }

            id = 2131363538;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = 2131364081;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = 2131364193;
            MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131364232;
            MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131364319;
            MaterialTextView balanceText = ViewBindings.findChildViewById(rootView, id);
            if (balanceText == null) {
                break missingId;
            }

            id = 2131364320;
            MaterialTextView feeText = ViewBindings.findChildViewById(rootView, id);
            if (feeText == null) {
                break missingId;
            }

            id = 2131364355;
            MaterialTextView limitStatusText = ViewBindings.findChildViewById(rootView, id);
            if (limitStatusText == null) {
                break missingId;
            }

            id = 2131364636;
            SumWidget sumWidget = ViewBindings.findChildViewById(rootView, id);
            if (sumWidget == null) {
                break missingId;
            }

            // Lookups run in the listed order, so if several views are absent the message names
            // the earliest one. The root must be a ConstraintLayout for this cast to succeed.
            return new FragmentCryptoOperationBinding((ConstraintLayout) rootView, tabButton, primaryButton, roundButton, errorView, recyclerView, toolbar, titleText, subtitleText, balanceText, feeText, limitStatusText, sumWidget);
        }
        // getResourceName turns the numeric id into its readable resource name for the message.
        // Callers that want to handle this failure must catch NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
