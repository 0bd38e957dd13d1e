/*
 * Gives typed access to the seventeen child views of the fragment_rate layout, from inputs and
 * buttons to the list, the toolbar and the failed-load view. inflate builds the tree and passes it
 * to bind, which looks the views up one at a time in a fixed order. bind throws on the first
 * missing view, naming its resource, so only a full set reaches the constructor. The fields are
 * final and public, so a screen reads and changes the views directly, while the root stays private
 * behind getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;
import com.qualeto.android.feature.common.rate.view.ManagerCardView;
import com.qualeto.core.ui.view.FailedToLoadPageView;
import com.qualeto.core.ui.widget.ButtonBar;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.PrimaryButton;
import com.qualeto.core.ui.widget.account.AccountItem;
import com.qualeto.core.ui.widget.input.HiceTextInputEditText;
import com.qualeto.core.ui.widget.input.HiceTextInputLayout;
import com.qualeto.core.ui.widget.rating.RatingItem;
import com.qualeto.core.ui.widget.replenishment.AmountInputEditText;

public final class RateFragmentBinding implements ViewBinding {

    /**
     * Private and returned by getRoot; when built by bind it is the rootView passed in, cast to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AccountItem accountItem;

    @NonNull
    public final PrimaryButton primaryButton;

    @NonNull
    public final ButtonBar buttonBar;

    /**
     * A ConstraintLayout found inside the root by its own ID. It is a different field from
     * rootView, though both have the same type.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AmountInputEditText amountInput;

    @NonNull
    public final HiceTextInputEditText commentInput;

    @NonNull
    public final FailedToLoadPageView failedView;

    /**
     * Found separately from commentInput; the binding records no link between the layout and the
     * field inside it.
     */
    @NonNull
    public final HiceTextInputLayout commentLayout;

    @NonNull
    public final ManagerCardView managerCard;

    @NonNull
    public final RatingItem ratingItem;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final MaterialButtonToggleGroup toggleGroup;

    @NonNull
    public final HiceToolbar toolbar;

    @NonNull
    public final MaterialTextView subtitleText;

    @NonNull
    public final MaterialTextView amountTitleText;

    @NonNull
    public final MaterialTextView messageText;

    /**
     * Public and unchecked: the eighteen arguments go into the fields in order, so views passed in
     * the wrong slots are not detected. bind passes them in the same order it found them.
     */
    public RateFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull AccountItem accountItem, @NonNull PrimaryButton primaryButton, @NonNull ButtonBar buttonBar, @NonNull ConstraintLayout contentLayout, @NonNull AmountInputEditText amountInput, @NonNull HiceTextInputEditText commentInput, @NonNull FailedToLoadPageView failedView, @NonNull HiceTextInputLayout commentLayout, @NonNull ManagerCardView managerCard, @NonNull RatingItem ratingItem, @NonNull RecyclerView recycler, @NonNull ScrollView scrollView, @NonNull MaterialButtonToggleGroup toggleGroup, @NonNull HiceToolbar toolbar, @NonNull MaterialTextView subtitleText, @NonNull MaterialTextView amountTitleText, @NonNull MaterialTextView messageText) {
        this.rootView = rootView;
        this.accountItem = accountItem;
        this.primaryButton = primaryButton;
        this.buttonBar = buttonBar;
        this.contentLayout = contentLayout;
        this.amountInput = amountInput;
        this.commentInput = commentInput;
        this.failedView = failedView;
        this.commentLayout = commentLayout;
        this.managerCard = managerCard;
        this.ratingItem = ratingItem;
        this.recycler = recycler;
        this.scrollView = scrollView;
        this.toggleGroup = toggleGroup;
        this.toolbar = toolbar;
        this.subtitleText = subtitleText;
        this.amountTitleText = amountTitleText;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RateFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is passed only for layout parameters; the inflater is told not to attach. The
        // view is added to parent below only when attachToParent is true, which then requires
        // parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_rate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RateFragmentBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The seventeen lookups run from accountItem to messageText, and each sets id before
        // searching, so a break leaves the failing ID in id. Example: if the layout lacks
        // ratingItem, the first nine lookups succeed and the tenth breaks with id =
        // R.id.ratingItem. The last seven are never tried.
        missingId: {
            id = R.id.accountItem;
            AccountItem accountItem = ViewBindings.findChildViewById(rootView, id);
            if (accountItem == null) {
                break missingId;
            }

            id = R.id.primaryButton;
            PrimaryButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = R.id.buttonBar;
            ButtonBar buttonBar = ViewBindings.findChildViewById(rootView, id);
            if (buttonBar == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            // Required in addition to the root: a ConstraintLayout with this ID must exist inside
            // it.
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.amountInput;
            AmountInputEditText amountInput = ViewBindings.findChildViewById(rootView, id);
            if (amountInput == null) {
                break missingId;
            }

            id = R.id.commentInput;
            HiceTextInputEditText commentInput = ViewBindings.findChildViewById(rootView, id);
            if (commentInput == null) {
                break missingId;
            }

            id = R.id.failedView;
            FailedToLoadPageView failedView = ViewBindings.findChildViewById(rootView, id);
            if (failedView == null) {
                break missingId;
            }

            id = R.id.commentLayout;
            // commentLayout and commentInput are found independently; the binding does not check
            // that one sits inside the other.
            HiceTextInputLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
            if (commentLayout == null) {
                break missingId;
            }

            id = R.id.managerCard;
            ManagerCardView managerCard = ViewBindings.findChildViewById(rootView, id);
            if (managerCard == null) {
                break missingId;
            }

            id = R.id.ratingItem;
            RatingItem ratingItem = ViewBindings.findChildViewById(rootView, id);
            if (ratingItem == null) {
                break missingId;
            }

            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.toggleGroup;
            // The binding only finds the toggle group; which buttons it holds and their checked
            // state are left to the caller.
            MaterialButtonToggleGroup toggleGroup = ViewBindings.findChildViewById(rootView, id);
            if (toggleGroup == null) {
                break missingId;
            }

            id = R.id.toolbar;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.subtitleText;
            MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.amountTitleText;
            MaterialTextView amountTitleText = ViewBindings.findChildViewById(rootView, id);
            if (amountTitleText == null) {
                break missingId;
            }

            id = R.id.messageText;
            MaterialTextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups returned views. The root must be a
            // ConstraintLayout, or the cast throws ClassCastException before any binding exists.
            return new RateFragmentBinding((ConstraintLayout) rootView, accountItem, primaryButton, buttonBar, contentLayout, amountInput, commentInput, failedView, commentLayout, managerCard, ratingItem, recycler, scrollView, toggleGroup, toolbar, subtitleText, amountTitleText, messageText);
        }
        // getResourceName gives the failing ID's name in the form package:id/entry, such as one
        // ending in id/ratingItem for the missing rating view, and the NullPointerException
        // message appends it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
