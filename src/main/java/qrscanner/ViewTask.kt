/*
 * Packs ten unrelated deferred actions into one Runnable: run switches on kind and casts target
 * and argument to the types that branch expects, so a wrong pairing throws ClassCastException only
 * when the task runs. Branch 0 repeats QrScanFragment's camera setup with a different analyzer, 1
 * and 2 adjust views, and 7 handles package add and remove broadcasts. The others make a single
 * forwarded or guarded call, or detach a window listener. Any kind outside 0 to 8 reaches the last
 * branch.
 */
package qrscanner

import android.content.ComponentName
import android.content.Intent
import android.util.Log
import android.view.Window
import androidx.camera.camera2.internal.H_2
import androidx.camera.camera2.internal.n_2
import androidx.camera.core.F_2
import androidx.camera.core.e0_2
import androidx.camera.core.impl.X_2
import androidx.camera.core.impl.a0_2
import androidx.camera.core.impl.o0_2
import androidx.camera.core.q0_2
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.SpecialEffectsController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.textview.MaterialTextView
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.crashlytics.internal.common.v_2
import com.lormero.sdk.core.g_2
import com.qualeto.android.feature.conditions.ConditionsFragment
import app.debt.ActionDispatcher
import app.format.AppHelper
import ui.snackbar.MessageSnackbarView
import scanner.ImageAnalyzer
import ui.binding.ConditionsBinding
import io.sentry.SentryLevel
import io.sentry.android.core.AnrIntegration
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.android.core.internal.util.q_2

// Runnable whose action is picked by kind; target and argument are cast as each action needs.
class ViewTask(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // Take the camera provider from the future, build preview and analysis, then finish setup.
                target as QrScanFragment
                // get blocks until the future completes and rethrows its failure wrapped in
                // ExecutionException; the cast requires the result to be a ProcessCameraProvider.
                val future = argument as ListenableFuture<*>
                val provider = future.get() as ProcessCameraProvider
                target.cameraProvider = provider
                // Fills cameraProvider, preview and imageAnalysis on the fragment just as
                // startCamera's listener does, because onScanFinished reads those fields to bind
                // the camera.
                val preview = e0_2.a_2()
                    .c()
                preview.E(target.viewState?.previewView?.surfaceProvider)
                target.preview = preview
                val builder = F_2.c_2()
                builder.a.O(X_2.H, 0)
                val config = X_2(o0_2.K(builder.a))
                a0_2.f(config)
                val imageAnalysis = F_2(config)
                target.imageAnalysis = imageAnalysis
                // Frames go to an ImageAnalyzer built from the overlay and an ActionDispatcher of
                // 3 and the fragment, not to the inline ML Kit analyzer of startCamera.
                imageAnalysis.F(target.cameraExecutor, ImageAnalyzer(target.viewState?.graphicOverlay, ActionDispatcher(3, target)))
                target.onScanFinished()
            }
            1 -> {
                // Scroll the conditions list to position 4 with a centring offset.
                target as ConditionsFragment
                val binding = argument as ConditionsBinding
                // isAdded is checked first because reading resources from a detached fragment
                // throws IllegalStateException.
                if (target.isAdded) {
                    // This uses integer arithmetic. If the two dpToPx calls returned 324 and 60 on
                    // a 1080-pixel-wide display, the offset is (1080 - 324) / 2 - 60 = 318; odd
                    // differences truncate.
                    val scrollX = (target.resources.displayMetrics.widthPixels - AppHelper.dpToPx(0x6c)) / 2 - AppHelper.dpToPx(0x14)
                    (binding.recyclerView.layoutManager as LinearLayoutManager).k1(4, scrollX)
                }
            }
            2 -> {
                // Clear one constraint of the logo view when the text wraps to more than one line.
                target as MaterialTextView
                val view = argument as MessageSnackbarView
                // lineCount reflects the last layout, so before the text is laid out it reads 0
                // and nothing changes.
                if (target.lineCount > 1) {
                    val binding = view.binding
                    if (binding != null) {
                        val logoView = binding.logo
                        if (logoView != null) {
                            val layoutParams = logoView.layoutParams as ConstraintLayout.LayoutParams
                            layoutParams.l = -1
                            // The params are assigned back because setLayoutParams is what
                            // schedules a new layout; changing the field alone would not take
                            // effect.
                            logoView.layoutParams = layoutParams
                        }
                    }
                }
            }
            3 -> {
                // Remove the argument from the target's collection.
                target as n_2
                val receiver = argument as H_2.f_2
                target.b.a.remove(receiver)
            }
            4 -> {
                // Pass the request on to the provider.
                (target as e0_2.c_2).b(argument as q0_2)
            }
            5 -> {
                // Transition finished: log it and complete the operation.
                target as SpecialEffectsController.Operation
                argument as androidx.fragment.app.d_2.g_2
                // The verbose log is written only when FragmentManager.N(2) returns true; the call
                // on target below runs either way.
                if (FragmentManager.N(2)) {
                    Log.v("FragmentManager", "Transition for operation $target has completed")
                }
                target.c(argument)
            }
            6 -> {
                // Hand the settings to the target.
                (target as v_2).a(argument as com.google.firebase.crashlytics.internal.settings.e_2)
            }
            7 -> {
                // Package added or removed: update the SDK's package records.
                target as com.lormero.sdk.H_2.a
                val intent = argument as Intent
                // The broadcast's data URI carries the package name as its scheme-specific part;
                // broadcasts without data or action are ignored.
                val packageUri = intent.data
                val action = intent.action
                if (packageUri != null && action != null) {
                    if (action == "android.intent.action.PACKAGE_ADDED") {
                        val service = target.a
                        val packageName = packageUri.encodedSchemeSpecificPart
                        // Both the add and remove paths do nothing unless service.c and service.b
                        // are set.
                        if (packageName != null && service.c != null && service.b != null) {
                            try {
                                // A failure here, such as the package no longer being found, jumps
                                // to the outer catch and skips every record update for this
                                // package.
                                val pkgInfo = service.a_6.packageManager?.getPackageInfo(packageName, 4294)
                                if (pkgInfo != null) {
                                    service.c.d(pkgInfo.lastUpdateTime, packageName)
                                    // The initial true never reaches service.b.a: the try
                                    // overwrites it with the loop result, and the catch overwrites
                                    // it with false.
                                    var hasDisabledActivity = true
                                    try {
                                        val launchIntent = Intent("android.intent.action.MAIN")
                                        launchIntent.addCategory("android.intent.category.LAUNCHER")
                                        launchIntent.setPackage(packageName)
                                        val launchActivities = service.d.queryIntentActivities(launchIntent, 512)
                                        var foundDisabled = false
                                        for (res in launchActivities) {
                                            // The loop stops at the first launcher activity whose
                                            // enabled setting equals 2; entries without
                                            // activityInfo are skipped.
                                            if (res.activityInfo != null && service.d.getComponentEnabledSetting(
                                                    ComponentName(packageName, res.activityInfo.name)
                                                ) == 2
                                            ) {
                                                foundDisabled = true
                                                break
                                            }
                                        }
                                        hasDisabledActivity = foundDisabled
                                    } catch (e: Exception) {
                                        g_2.d(
                                            com.lormero.sdk.H_2.h,
                                            "Failed to check for disabled launcher activities in new package",
                                            e
                                        )
                                        hasDisabledActivity = false
                                    }
                                    // These three calls run only when the package info was read
                                    // and the launcher check finished, whether through the loop or
                                    // the catch.
                                    service.b.a(pkgInfo, service.d, hasDisabledActivity, service.a_6)
                                    service.o()
                                    service.sendEmptyMessage(8192)
                                }
                            } catch (e: Exception) {
                                g_2.d(
                                    com.lormero.sdk.H_2.h,
                                    "Failed to add package info for newly added package",
                                    e
                                )
                            }
                        }
                    } else if (action == "android.intent.action.PACKAGE_REMOVED") {
                        val service = target.a
                        val packageName = packageUri.encodedSchemeSpecificPart
                        if (packageName != null && service.c != null && service.b != null) {
                            // The time is read once and passed to both record updates so that they
                            // agree.
                            val now = System.currentTimeMillis()
                            service.c.c(now, packageName)
                            service.b.e(packageName, now)
                            service.sendEmptyMessage(16384)
                        }
                    }
                }
            }
            8 -> {
                // Run the action unless already done, closing the acquired token afterwards.
                target as AnrIntegration
                val options = argument as SentryAndroidOptions
                // use closes whatever target.c.a() returns even if target.c(options) throws; when
                // target.b is already true, the block only acquires and closes it.
                target.c.a().use { _ ->
                    if (!target.b) {
                        target.c(options)
                    }
                }
            }
            else -> {
                // Stop tracking the window and remove its frame-metrics listener.
                target as q_2
                val window = argument as Window
                try {
                    // The listener is removed only when the window was actually in target.b and
                    // target.i is set, so a second run for the same window removes nothing.
                    if (target.b.remove(window)) {
                        val frameMetricsListener = target.i
                        if (frameMetricsListener != null) {
                            window.removeOnFrameMetricsAvailableListener(frameMetricsListener)
                        }
                    }
                } catch (e: Throwable) {
                    // Any Throwable from the removal is logged at ERROR through target.c instead
                    // of escaping run.
                    target.c.d(SentryLevel.ERROR, "Failed to remove frameMetricsAvailableListener", e)
                }
            }
        }
    }
}
