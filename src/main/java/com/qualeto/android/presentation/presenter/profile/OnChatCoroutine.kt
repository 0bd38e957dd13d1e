package com.qualeto.android.presentation.presenter.profile

import app.util.AppUtils
import androidx.navigation.ActionOnlyNavDirections

public suspend fun ProfilePresenter.onChat() {
        // Requires viewState to be a non-null ProfileView; the cast throws otherwise.
        AppUtils.withMainContext {
      // Resource id of the chat navigation action
      (viewState as ProfileView).showAlert(
        ActionOnlyNavDirections(2131364024),
      )
    }
  }
