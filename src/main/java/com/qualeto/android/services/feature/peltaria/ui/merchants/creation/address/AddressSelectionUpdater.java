/*
 * Delivers one boolean to a target object, and the int action decides how. Action 0 treats the
 * target as the address selection fragment and sets the flag on its presenter's view state and
 * then on the presenter. Any other action hands the target and the flag to sc_2.a.
 */
package com.qualeto.android.services.feature.peltaria.ui.merchants.creation.address;

import kotlin.reflect.KProperty;

import io.appmetrica.analytics.impl.sc_2;

public final class AddressSelectionUpdater implements Runnable {
    public final int action;
    public final Object target;
    public final boolean value;

    public AddressSelectionUpdater(boolean value, int action, Object target) {
        this.action = action;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        int action = this.action;
        boolean value = this.value;
        Object target = this.target;
        // The action selects which target the flag is delivered to
        switch (action) {
            case 0:
                AddressSelectionFragment addressSelectionFragment = (AddressSelectionFragment) target;
                final KProperty<Object>[] delegatedProperties = AddressSelectionFragment.propertyDelegates;
                AddressSelectionPresenter presenter = addressSelectionFragment.getPresenter();
                final AddressSelectionView viewState = presenter.getViewState();
                viewState.setEnabled(value);
                presenter.setEnabled(value);
                return;
            default:
                sc_2.a((sc_2) target, value);
                return;
        }
    }
}
