/*
 * Handles a click on one action row of the bottom sheet. It looks up the sheet's presenter, tells
 * the presenter's action listener that an action has started, and then starts a coroutine that
 * carries the key and index this handler was built with. It returns without waiting for that
 * coroutine.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.viewer.action;

import android.view.View;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class ActionBottomSheetClickHandler
implements Function1<View,Unit> {
    public final ActionBottomSheet bottomSheet;
    public final String key;
    public final int index;

    public ActionBottomSheetClickHandler(ActionBottomSheet bottomSheet, String key, int index) {
        this.bottomSheet = bottomSheet;
        this.key = key;
        this.index = index;
    }

    @Override
    public Unit invoke(View view) {
        // The presenter is looked up through the sheet's delegated property on every click rather
        // than cached, so the handler itself keeps only the sheet, key and index.
        ActionBottomSheetPresenter actionBottomSheetPresenter = (ActionBottomSheetPresenter)this.bottomSheet.presenterDelegate.getValue((Object)this.bottomSheet, ActionBottomSheet.$$delegatedProperties[3]);
        // This call runs before launch, so the listener always hears of the start before any work
        // inside the coroutine begins.
        actionBottomSheetPresenter.actionListener.onActionStarted();
        // launches the action in the presenter's scope
        BuildersKt.launch(actionBottomSheetPresenter.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OnRestoreLambda(actionBottomSheetPresenter, this.key, this.index, null));
        return Unit.INSTANCE;
    }
}
