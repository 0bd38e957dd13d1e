/*
 * Recomputes from the presenter's current draft whether the merchant form may be submitted, and
 * sets that flag on the presenter's view state. An instance built with enabled false forces the
 * flag off and also clears focus from its input.
 */
package com.qualeto.android.services.feature.peltaria.ui.merchants.creation;

import app.model.service.CreateMerchantData;
import com.qualeto.core.ui.widget.input.HiceTextInputEditText;

public final class MerchantFormStateUpdater implements Runnable {
    public final NewMerchantFragment fragment;
    public final boolean enabled;
    public final HiceTextInputEditText input;

    public MerchantFormStateUpdater(NewMerchantFragment fragment, boolean enabled, HiceTextInputEditText input) {
        this.fragment = fragment;
        this.enabled = enabled;
        this.input = input;
    }

    @Override
    public final void run() {
        boolean checkMerchant;
        NewMerchantFragment.Companion companion = NewMerchantFragment.Companion;
        NewMerchantPresenter presenter = this.fragment.getPresenter();

        NewMerchantView viewState = presenter.getViewState();
        boolean enabled = this.enabled;
        if (enabled) {
            CreateMerchantData merchantFormFields = presenter.draft;
            if (merchantFormFields != null) {
                // An offline draft passes once address id and MCC are non-empty, because !online
                // is an alternative of its own. An online draft also needs at least two of name,
                // link and payment purpose: name plus link passes, name alone fails.
                String paymentPurpose = merchantFormFields.getPaymentPurpose();
                String name = merchantFormFields.getName();
                String link = merchantFormFields.getLink();
                boolean online = merchantFormFields.isOnline();
                // Submitting needs an address and an MCC plus one of the accepted field combinations
                checkMerchant = (merchantFormFields.getAddressId() != null && merchantFormFields.getAddressId().length() != 0) && (merchantFormFields.getMcc() != null && merchantFormFields.getMcc().length() != 0) && (((!online || link != null && link.length() != 0) && name != null && name.length() != 0) || ((name != null && name.length() != 0 && paymentPurpose != null && paymentPurpose.length() != 0) || !online || (link != null && link.length() != 0 && paymentPurpose != null && paymentPurpose.length() != 0)));
            } else {
                // A missing draft counts as not submittable.
                checkMerchant = false;
            }
        } else {
            checkMerchant = false;
        }
        // This runs on every call, so a false result turns submission off instead of leaving an
        // earlier true in place.
        viewState.setSubmitEnabled(checkMerchant);
        if (!enabled) {
            // Only the disabled path clears focus; the enabled path leaves focus as it is.
            this.input.clearFocus();
        }
    }
}
