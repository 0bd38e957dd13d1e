/*
 * Drives the result screen: on first attach it tells the view the outcome, and it reacts to the
 * action button and the toolbar.
 */
package com.qualeto.android.feature.crypto.imex.result

import com.qualeto.android.R
import analytics.ChatAnalytics
import android.content.Context
import app.factory.ScreenFactory as ChatScreenBottomSheetDataSource
import kotlinx.coroutines.launch
import app.util.AppUtils
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import app.chat.MessageSender

class ImexResultPresenter(
  val args: ImexResultFragmentArgs,
  val dataSource: ChatScreenBottomSheetDataSource,
  val messageSender: MessageSender,
  val context: Context,
  val analytics: ChatAnalytics,
) : BaseMvpPresenter<ImexResultView>() {
  override fun onFirstViewAttach() {
    super.onFirstViewAttach()
    viewState.showResult(args.success)
  }

  /**
   * Sends the support text as a chat message in the presenter scope first. Only after that call
   * returns does it open the support bottom sheet on the main context.
   */
  fun toChat() {
    scope.launch {
      messageSender.createMessage(context.getString(R.string.imex_result_support_text))
      AppUtils.withMainContext {
        viewState.showBottomSheet(dataSource.createSupportScreen())
      }
    }
  }

  /**
   * Closes the result screen, while the toolbar button goes back one step.
   */
  fun onButtonClick() {
    viewState.closeScreen()
  }

  fun onToolbarNavClick() {
    mainStore.navigateUp()
  }
}
