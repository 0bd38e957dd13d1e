/*
 * Binds nineteen views under a root ConstraintLayout to typed fields. They include a balance view,
 * an icon button, two nested ConstraintLayouts, an events view, a failed-to-load page, four image
 * views, a RecyclerView, a toolbar, six text views and a refresh header. inflate builds the tree
 * and passes it to bind, which resolves each literal id in ascending order. It throws at the first
 * id with no matching view, so a binding is never built with only some of its views. The public
 * constructor skips those lookups, so a caller that uses it must supply every view itself.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.feature.crypto.widget.BalanceView;
import com.qualeto.core.ui.view.FailedToLoadPageView;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.IconButton;
import com.qualeto.core.ui.widget.events.EventsView;
import com.qualeto.core.ui.widget.refresh.RefreshHeaderView;

public final class FragmentWalletBinding implements ViewBinding {

    /**
     * Private root, which the constructor receives and bind casts to ConstraintLayout;
     * promoContainer and contentContainer are separate ConstraintLayouts inside it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BalanceView balance;

    @NonNull
    public final IconButton actionButton;

    @NonNull
    public final ConstraintLayout promoContainer;

    @NonNull
    public final ConstraintLayout contentContainer;

    @NonNull
    public final EventsView events;

    @NonNull
    public final FailedToLoadPageView failedToLoad;

    @NonNull
    public final AppCompatImageView buyIcon;

    /**
     * Declared as plain ImageView, while the other icons are AppCompatImageView. The declared type
     * decides the cast at lookup, so the layout's view class must match it.
     */
    @NonNull
    public final ImageView promoIcon;

    @NonNull
    public final AppCompatImageView sellIcon;

    @NonNull
    public final AppCompatImageView sendIcon;

    @NonNull
    public final RecyclerView rvRequisites;

    @NonNull
    public final HiceToolbar toolbar;

    @NonNull
    public final MaterialTextView buyText;

    @NonNull
    public final MaterialTextView promoDescription;

    @NonNull
    public final MaterialTextView promoTitle;

    @NonNull
    public final MaterialTextView restriction;

    @NonNull
    public final MaterialTextView sellText;

    @NonNull
    public final MaterialTextView sendText;

    @NonNull
    public final RefreshHeaderView swipe;

    public FragmentWalletBinding(@NonNull ConstraintLayout rootView, @NonNull BalanceView balance, @NonNull IconButton actionButton, @NonNull ConstraintLayout promoContainer, @NonNull ConstraintLayout contentContainer, @NonNull EventsView events, @NonNull FailedToLoadPageView failedToLoad, @NonNull AppCompatImageView buyIcon, @NonNull ImageView promoIcon, @NonNull AppCompatImageView sellIcon, @NonNull AppCompatImageView sendIcon, @NonNull RecyclerView rvRequisites, @NonNull HiceToolbar toolbar, @NonNull MaterialTextView buyText, @NonNull MaterialTextView promoDescription, @NonNull MaterialTextView promoTitle, @NonNull MaterialTextView restriction, @NonNull MaterialTextView sellText, @NonNull MaterialTextView sendText, @NonNull RefreshHeaderView swipe) {
        this.rootView = rootView;
        this.balance = balance;
        this.actionButton = actionButton;
        this.promoContainer = promoContainer;
        this.contentContainer = contentContainer;
        this.events = events;
        this.failedToLoad = failedToLoad;
        this.buyIcon = buyIcon;
        this.promoIcon = promoIcon;
        this.sellIcon = sellIcon;
        this.sendIcon = sendIcon;
        this.rvRequisites = rvRequisites;
        this.toolbar = toolbar;
        this.buyText = buyText;
        this.promoDescription = promoDescription;
        this.promoTitle = promoTitle;
        this.restriction = restriction;
        this.sellText = sellText;
        this.sendText = sendText;
        this.swipe = swipe;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The literal must equal the layout's resource id; the parent is passed only so the
        // inflater can build matching layout params.
        View root = inflater.inflate(2131558750, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWalletBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Any null lookup breaks out of this block, skips the constructor and reaches the throw,
        // with id still set to the failed value.
        missingId: {
            // Nineteen lookups follow in ascending id order. If both balance and swipe were
            // missing, the check here would break first and the message would name the balance
            // view's resource.
            id = 2131361920;
            // The result type comes from the variable, so a view of another class fails with
            // ClassCastException here, not at the null check.
            BalanceView balance = ViewBindings.findChildViewById(rootView, id);
            if (balance == null) {
                break missingId;
            }

            id = 2131362030;
            IconButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = 2131362441;
            ConstraintLayout promoContainer = ViewBindings.findChildViewById(rootView, id);
            if (promoContainer == null) {
                break missingId;
            }

            id = 2131362450;
            ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = 2131362626;
            EventsView events = ViewBindings.findChildViewById(rootView, id);
            if (events == null) {
                break missingId;
            }

            id = 2131362640;
            FailedToLoadPageView failedToLoad = ViewBindings.findChildViewById(rootView, id);
            if (failedToLoad == null) {
                break missingId;
            }

            id = 2131363008;
            AppCompatImageView buyIcon = ViewBindings.findChildViewById(rootView, id);
            if (buyIcon == null) {
                break missingId;
            }

            id = 2131363042;
            ImageView promoIcon = ViewBindings.findChildViewById(rootView, id);
            if (promoIcon == null) {
                break missingId;
            }

            id = 2131363094;
            AppCompatImageView sellIcon = ViewBindings.findChildViewById(rootView, id);
            if (sellIcon == null) {
                break missingId;
            }

            id = 2131363114;
            AppCompatImageView sendIcon = ViewBindings.findChildViewById(rootView, id);
            if (sendIcon == null) {
                break missingId;
            }

            id = 2131363460;
            RecyclerView rvRequisites = ViewBindings.findChildViewById(rootView, id);
            if (rvRequisites == null) {
                break missingId;
            }

            // The same literal as the toolbar id in FragmentTransferCryptoBinding, so the two
            // layouts share that toolbar id.
            id = 2131364081;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = 2131364156;
            MaterialTextView buyText = ViewBindings.findChildViewById(rootView, id);
            if (buyText == null) {
                break missingId;
            }

            id = 2131364301;
            // promoDescription and promoTitle have consecutive ids, but each is still looked up
            // and checked for null on its own.
            MaterialTextView promoDescription = ViewBindings.findChildViewById(rootView, id);
            if (promoDescription == null) {
                break missingId;
            }

            id = 2131364302;
            MaterialTextView promoTitle = ViewBindings.findChildViewById(rootView, id);
            if (promoTitle == null) {
                break missingId;
            }

            id = 2131364468;
            MaterialTextView restriction = ViewBindings.findChildViewById(rootView, id);
            if (restriction == null) {
                break missingId;
            }

            id = 2131364472;
            MaterialTextView sellText = ViewBindings.findChildViewById(rootView, id);
            if (sellText == null) {
                break missingId;
            }

            id = 2131364578;
            MaterialTextView sendText = ViewBindings.findChildViewById(rootView, id);
            if (sendText == null) {
                break missingId;
            }

            id = 2131364632;
            RefreshHeaderView swipe = ViewBindings.findChildViewById(rootView, id);
            if (swipe == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root. Six MaterialTextView and three
            // AppCompatImageView arguments share types, so their order must match the
            // constructor's exactly; a swap would compile and bind the wrong views.
            return new FragmentWalletBinding((ConstraintLayout) rootView, balance, actionButton, promoContainer, contentContainer, events, failedToLoad, buyIcon, promoIcon, sellIcon, sendIcon, rvRequisites, toolbar, buyText, promoDescription, promoTitle, restriction, sellText, sendText, swipe);
        }
        // getResourceName turns the failed numeric id into a readable name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
