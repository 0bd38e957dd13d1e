/*
 * Runs one of several deferred tasks picked by kind, casting two untyped payloads to the types
 * that case expects. The tasks place a cursor, scroll the rate screen to its footer, pass
 * completion or state to repository and camera callbacks, release a surface with its texture, and
 * forward an intent to a receiver. One case registers a frame-metrics listener on a window and
 * logs any failure at ERROR level instead of throwing. Any kind that no case matches runs the
 * intent-forwarding branch.
 */
package app.ui.listener;

import app.dispatch.MiscUtils;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.Surface;
import android.view.Window;
import android.widget.ScrollView;

import androidx.camera.core.impl.m0_2;
import androidx.camera.video.internal.BufferProvider;
import androidx.fragment.app.Fragment;

import app.binding.item.BankCardInputBinding;

import com.lormero.sdk.H_2;

import intents.IntentReceiver;

import io.sentry.SentryLevel;
import io.sentry.android.core.internal.util.o_2;
import io.sentry.android.core.internal.util.q_2;

import java.util.List;
import java.util.Map;

import processing.MessageRepository;

import peltaria.PeltariaRepositoryImpl;

import app.flow.RateFragmentBinding;

import app.dispatch.RateFragment;

public final class MultiRunnable implements Runnable {
    // Selects which of the tasks below runs.
    public final int kind;
    public final Object first;
    public final Object second;

    public MultiRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                BankCardInputBinding binding = (BankCardInputBinding) this.first;
                CharSequence charSequence = (CharSequence) this.second;
                // A null sequence puts the cursor at 0; otherwise it goes at the sequence's
                // length, which must not exceed the field's text length or setSelection throws.
                binding.trailingInput.setSelection(charSequence != null ? charSequence.length() : 0);
                return;
            case 1:
                RateFragmentBinding rateBinding = (RateFragmentBinding) this.first;
                Fragment rateFragment = (RateFragment) this.second;
                ScrollView scrollView = rateBinding.scrollView;
                int bottom = rateBinding.footerView.getBottom();
                // Scroll target is footer bottom plus a dimension margin minus the scroll view
                // height, so the footer plus the margin sits at the visible bottom. Example:
                // footer bottom 1800, margin 48, height 1000 gives 848.
                scrollView.smoothScrollTo(0, rateFragment.getResources().getDimensionPixelSize(2131166130) + bottom - rateBinding.scrollView.getHeight());
                return;
            case 2:
                ((MessageRepository) this.first).onExecuted((PeltariaRepositoryImpl) this.second, false);
                return;
            case 3:
                Surface surface = (Surface) this.first;
                SurfaceTexture surfaceTexture = (SurfaceTexture) this.second;
                // The surface is released first, then the texture it was built on.
                surface.release();
                surfaceTexture.release();
                return;
            case 4:
                Map.Entry entry = (Map.Entry) this.first;
                BufferProvider.State state = (BufferProvider.State) this.second;
                ((m0_2.a_2) entry.getKey()).a(state);
                return;
            case 5:
                ((androidx.camera.video.internal.encoder.j.c_2.a_2) this.first).a((Surface) this.second);
                return;
            case 6:
                ((H_2) this.first).k((List) this.second);
                return;
            case 7:
                q_2 collector = (q_2) this.first;
                Window window = (Window) this.second;
                // Registration runs only when add reports that b changed, so a window already
                // present is not registered again.
                if (collector.b.add(window)) {
                    try {
                        MiscUtils miscUtils = collector.h;
                        o_2 listener = collector.i;
                        Handler handler = collector.d;
                        miscUtils.getClass();
                        // A null listener skips registration, but the window stays in b.
                        if (listener != null) {
                            window.addOnFrameMetricsAvailableListener(listener, handler);
                            return;
                        }
                        return;
                    } catch (Throwable th) {
                        collector.c.d(SentryLevel.ERROR, "Failed to add frameMetricsAvailableListener", th);
                        return;
                    }
                }
                return;
            default:
                ((IntentReceiver) this.first).onIntent((Intent) this.second);
                return;
        }
    }
}
