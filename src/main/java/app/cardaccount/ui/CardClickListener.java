/*
 * Handles clicks for two screens, and kind decides how target, payload and extra are cast. Kind 0
 * works on a card data screen. When the details toggle is selected it opens the card details
 * screen; otherwise it logs an analytics event, shows the presenter's card number and schedules a
 * reset on the card layout. Any other kind opens the redirect URI from a payment request status
 * screen, passing a view callback action built from that screen and a string.
 */
package app.cardaccount.ui;

import app.ui.adapter.ViewCallbackAction;

import app.ui.helpers.FragmentNavigator;

import android.net.Uri;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import analytics.AnalyticsEvent;

import app.flow.CardDataFragmentBinding;

import com.qualeto.android.presentation.presenter.card_account.card_data.CardDataPresenter;
import com.qualeto.android.ui.fragment.card_account.card_data.CardDataFragment;
import com.qualeto.android.ui.fragment.card_account.replenishment.me2me.status.FpsRequestStatusFragment;

public final class CardClickListener implements View.OnClickListener {

    public final Object target;
    public final Object payload;
    public final Object extra;
    public final int kind;

    public CardClickListener(Object target, Object payload, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                final CardDataFragmentBinding binding = (CardDataFragmentBinding) target;
                final CardDataFragment fragment = (CardDataFragment) payload;
                final ConstraintLayout cardLayout = (ConstraintLayout) extra;
                // The toggle's selected state is only read here, never changed, so which path runs
                // depends on state that is set elsewhere.
                final boolean isSelected = binding.detailsToggle.isSelected();
                if (isSelected) {
                    fragment.showCardDetailsScreen();
                } else {
                    CardDataPresenter presenter = fragment.presenter;
                    if (presenter == null) {
                        presenter = null;
                    }
                    presenter.analytics.eventLogger.log(new AnalyticsEvent.Account.NamedEvent("Card.payment_details.cvv"));

                    CardDataPresenter presenter2 = fragment.presenter;
                    if (presenter2 == null) {
                        presenter2 = null;
                    }
                    // Shows the card number and resets the state again after five seconds
                    fragment.showCardNumber(presenter2.cardNumber);
                    // The reset runnable is posted on the card layout and runs after 5000 ms. Each
                    // click while the toggle is unselected posts another runnable.
                    cardLayout.postDelayed(new CardDataFragment.ResetStatusRunnable(fragment), 5000L);
                }
                return;
            default:
                final FpsRequestStatusFragment statusFragment = (FpsRequestStatusFragment) target;
                final Uri redirectUri = (Uri) payload;
                final String screenName2 = (String) extra;
                // The callback action is built with code 10, the status fragment and the screen
                // string, and is handed to the navigator together with the URI.
                FragmentNavigator.openUri(statusFragment, redirectUri, new ViewCallbackAction(10, statusFragment, screenName2));
                return;
        }
    }
}
