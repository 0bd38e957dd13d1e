package com.qualeto.android.presentation.presenter.profile

import com.google.android.gms.internal.mlkit_common.z_2
import androidx.navigation.ActionOnlyNavDirections as ActionIdDirections

public suspend fun ProfilePresenter.onChat() {
        // Requires viewState to be a non-null ProfileView; the cast throws otherwise.
        z_2.o {
      // Resource id of the chat navigation action
      (viewState as ProfileView).showAlert(
        ActionIdDirections(2131364024),
      )
    }
  }
