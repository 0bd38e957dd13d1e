/*
 * Supplies the Moxy view state for the dialog selector presenter, returning a new DialogsViewState
 * each time getViewState is called.
 */
package com.qualeto.android.presentation.presenter.dialogs;

import com.qualeto.android.presentation.view.dialogs.DialogsViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class DialogSelectorPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new DialogsViewState();
    }
}
