/*
 * Shows a screen asking for an app update, whose button opens the app's store page. The navigation
 * arguments decide whether the toolbar shows and may replace the status page's description. The
 * presenter is created and injected by the fragment's PresentersBinder.
 */
package com.qualeto.android.ui.fragment.common.error

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import app.ui.screen.BaseFragment
import com.qualeto.android.presentation.presenter.common.error.ForceUpdatePresenter
import com.qualeto.android.presentation.view.common.error.ErrorMessageView
import databinding.ForceUpdateBinding
import app.ui.helpers.setDefaultBackground
import app.ui.helpers.setPressLift
import android.os.Build
import app.ui.helpers.ContextUtils
import app.ui.helpers.ViewHelper.setPressLift
import app.forceupdate.ForceUpdateFragmentArgs
import moxy.presenter.InjectPresenter

class ForceUpdateFragment : BaseFragment<androidx.viewbinding.ViewBinding>(), ErrorMessageView {

    @InjectPresenter
    lateinit var forceUpdatePresenter: ForceUpdatePresenter

    /**
     * Supplies the toolbar visibility flag and an optional message for the status page.
     */
    private val forceUpdateArgs by navArgs<ForceUpdateFragmentArgs>()

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        ForceUpdateBinding.inflate(inflater, parent, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as ForceUpdateBinding?)?.run {
            button.let {
                toolbar.run {
                    setOnNavClickListener { navigateUp() }
                    setPressLift(this@run)
                    // The toolbar appears only when the arguments ask for it; its back button
                    // navigates up.
                    isVisible = forceUpdateArgs.isToolbarVisible
                }
                forceUpdateArgs.run {
                    // With a null message the status page keeps its own description.
                    message?.let { statusPage.setDescription(it) }
                }
                it.setDefaultBackground()
                it.setOnClickListener { openStore() }
            }
        }
    }

    /** The app's page in the store it was installed from: AppGallery's for its installs, else Google Play's. */
    private fun openStore() {
        val activity = requireActivity()
        var packageName = ""
        // If the installer lookup throws, packageName keeps its starting value and the Google Play
        // link is used.
        try {
            val context = requireContext()
            // From API 30 the installer comes from getInstallSourceInfo; older versions use
            // getInstallerPackageName.
            packageName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                context.packageManager.getInstallSourceInfo(context.packageName)
                    .installingPackageName.toString()
            } else {
                // A null installer name becomes the text "null" here, which never matches the
                // AppGallery name and so leads to Google Play.
                context.packageManager.getInstallerPackageName(context.packageName).toString()
            }
        } catch (e: Exception) {
        }
        // AppGallery installs get the AppGallery page, everything else Google Play
        val marketUri = if (packageName == "com.huawei.appmarket") {
            "https://appgallery.cloud.huawei.com/marketshare/app/APP_ID"
        } else {
            "http://play.google.com/store/apps/details?id=${getActivity()?.packageName}"
        }
        // The chosen link goes to ContextUtils.openCustomTabNoCallback together with the activity
        // fetched at the start.
        ContextUtils.openCustomTabNoCallback(activity, marketUri)
    }
}
