/*
 * Uses the same `kind`/`target` dispatch as CallbackDispatcher2, this time for multi-Uri activity
 * results, an audio source release, a component factory, a session-start flag and bottom insets
 * for a tab progress widget. Only `onActivityResult` reads `kind`; every other override casts
 * `target` to a single fixed type.
 */
package app.dispatch4

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultCallback
import androidx.camera.video.internal.audio.AudioSource
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.qualeto.core.ui.R
import com.qualeto.core.ui.widget.tab.TabProgress
import io.sentry.O_2
import io.sentry.Z0_2
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import ru.fendatia.cbr.internal.core.android.PickerLifecycleObserver
import scanner.ActionRunner

/**
 * Shared listener implementation; [kind] selects which handler runs for [target].
 */
@Suppress("UNCHECKED_CAST")
class ListenerDispatcher(val kind: Int, val target: Any?) :
    ActivityResultCallback<Any?>,
    J5.g_2<Any?>,
    T4.b_2.a_2<Any?>,
    com.google.android.material.internal.ViewUtils.OnApplyWindowInsetsListener,
    CallbackToFutureAdapter.Resolver<Any?>,
    Z0_2,
    P6.e_2<Any?> {

    override fun onActivityResult(value: Any?) {
        // Kind 0 goes to the file sheet; any other kind goes to the picker observer's multi-Uri
        // handler.
        when (kind) {
            0 -> {
                val sheet = target as FileSelectorSheet
                val list = value as List<Uri>?
                if (list != null) {
                    sheet.returnSelectedFiles(list)
                }
            }
            else -> PickerLifecycleObserver.onPickedUris(target as PickerLifecycleObserver, value as List<Uri>?)
        }
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        val source = target as AudioSource
        // Release work is queued on the source's executor and receives the completer; the returned
        // string is the future's tag.
        source.a.execute(androidx.camera.video.internal.audio.g_2(source, completer))
        return "AudioSource-release"
    }

    override fun execute(): Any? {
        (target as R4.i_2).i.c()
        return null
    }

    override fun onSuccess(value: Any?) {
        (target as ActionRunner).invoke(value)
    }

    override fun i(scope: O_2) {
        val flag = target as AtomicBoolean
        val session = scope.session
        // The flag is only ever set to true here, never cleared, so once any scope shows a started
        // session it stays true.
        if (session != null && session.started != null) {
            flag.set(true)
        }
    }

    override fun f(container: P6.y_2): Any? {
        val qualified = target as P6.x_2
        return com.google.firebase.heartbeatinfo.a_2(
            container.a(Context::class.java),
            container.a(J6.e_2::class.java).d(),
            container.h(j7.d_2::class.java),
            container.d(u7.f_2::class.java),
            container.f(qualified) as Executor,
        )
    }

    override fun onApplyWindowInsets(
        view: View,
        properties: androidx.core.view.WindowInsetsCompat,
        padding: com.google.android.material.internal.ViewUtils.RelativePadding,
    ): androidx.core.view.WindowInsetsCompat {
        with(target as TabProgress) {
            val insetHorizontal = resources.getDimensionPixelSize(R.dimen.horizontalPadding)
            val insetsImpl = properties
            // Bottom margin is the dimension plus the bottom inset for mask 519; for example 16 px
            // + 48 px gives 64 px.
            val margin = insetHorizontal + insetsImpl.getInsets(519).bottom

            val doneParams = btnDone.layoutParams as ViewGroup.MarginLayoutParams
            doneParams.bottomMargin = margin
            // Reassigning layoutParams makes the button lay out again with the new margin.
            btnDone.layoutParams = doneParams

            val nextParams = btnNext.layoutParams as ViewGroup.MarginLayoutParams
            nextParams.bottomMargin = margin
            btnNext.layoutParams = nextParams

            with(binding.contentContainer) {
                val bottomInset = insetsImpl.getInsets(527).bottom
                // Only the bottom padding is replaced; the other three sides keep their current
                // values.
                setPadding(paddingLeft, paddingTop, paddingRight, bottomInset)
            }
        }

        // The insets are returned unchanged, so views further down still receive all of them.
        return properties
    }
}
