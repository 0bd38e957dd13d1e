/*
 * Shows a loading and retry screen while a deep link's target is prepared, then routes to that
 * target once the presenter decides which one it is. The presenter calls showPreload and
 * hideLoading for the error view, showDialog to navigate, and one of the open methods with the
 * target. Each open method hands the presenter to a step object from app.deeplink.preload. That
 * step runs in the presenter's own coroutine scope, so the work is tied to the presenter and not
 * to this view.
 */
package com.qualeto.android.ui.fragment.common.deep_linking.preload

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import app.ui.screen.BaseFragment
import com.qualeto.android.R
import com.qualeto.android.presentation.presenter.common.deep_linking.preload.PreloadPresenter
import com.qualeto.android.presentation.view.common.deep_linking.preload.PreloadView
import databinding.PreloadBinding
import app.ui.helpers.navigateActionFinallySingleTop
import app.ui.helpers.setPressLift
import app.ui.helpers.ViewHelper.setPressLift
import moxy.presenter.InjectPresenter
import app.nav.args.PreloadFragmentArgs
import androidx.navigation.NavDirections
import app.deeplink.preload.C2bInfoFlow
import app.deeplink.preload.CollectServicesCoroutine
import app.deeplink.preload.GetEventsCoroutine
import app.deeplink.preload.ShowcasePreloadCoroutine
import com.qualeto.android.common.notification.TargetPage
import com.qualeto.android.domain.entity.services.Service
import kotlinx.coroutines.launch
import moxy.presenterScope

class PreloadFragment : BaseFragment<androidx.viewbinding.ViewBinding>(), PreloadView {

    /**
     * Assigned by the fragment's PresentersBinder, which builds it with preloadArgs; it must not
     * be read before Moxy binds it.
     */
    @InjectPresenter
    lateinit var presenter: PreloadPresenter

    /**
     * Public because the binder reads it to create the presenter.
     */
    val preloadArgs: PreloadFragmentArgs by navArgs()

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        PreloadBinding.inflate(LayoutInflater.from(context), parent, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as PreloadBinding?)?.run {
            toolbar.apply {
                setPressLift(this)
                setOnNavClickListener { presenter.backAction() }
            }
            // Tapping the error view reports a retry request to the presenter.
            errorView.setOnClickListener { presenter.errorClicked() }
        }
    }

    override fun showPreload() {
        (binding as PreloadBinding?)?.errorView?.setFadeVisible(true)
    }

    /**
     * Only the spinner is turned off; errorView itself stays as showPreload left it.
     */
    override fun hideLoading() {
        (binding as PreloadBinding?)?.errorView?.setVisibleProgressBar(false)
    }

    override fun showDialog(dest: NavDirections) {
        // The directions are handed to deepLinkingFragment as the navigation payload.
        navigateActionFinallySingleTop(R.id.deepLinkingFragment, true, false, dest)
    }

    // The page's data loaded, the step of app/deeplink/preload for the page opens it.

    override fun openTargetPage(targetPage: TargetPage) {
        // Launched in presenterScope, so the step keeps running across view re-creation and ends
        // with the presenter.
        presenter.presenterScope.launch { GetEventsCoroutine(presenter, targetPage)() }
    }

    override fun openEvent(targetPage: TargetPage) {
        // Unlike the other open methods, this step is given the scope and starts itself instead of
        // being launched here.
        ShowcasePreloadCoroutine(presenter.presenterScope, presenter, targetPage).start()
    }

    override fun openService(type: Service.Type) {
        presenter.presenterScope.launch { CollectServicesCoroutine(presenter, type)() }
    }

    override fun openMainScreen() {
        // Opening the main screen goes through the C2bInfoFlow step.
        presenter.presenterScope.launch { C2bInfoFlow(presenter).run() }
    }
}
