/*
 * Implements several listener interfaces in one class; the constructor's type and target decide
 * which of them an instance is meant for. Every override casts target to what its caller needs.
 * Only c, e and onConfigureTab branch on type; b, d, i and onFragmentResult always treat target
 * the same way. An instance therefore has to be registered only under the interface its target
 * matches. The jobs cover returning selected files, handling camera frames, storing a recorder
 * callback, capturing a completer, configuring tabs, and forwarding a string and a fragment
 * result.
 */
package app.dispatch4;

import android.media.Image;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.camera.core.V_2;
import androidx.camera.core.b0_2;
import androidx.camera.core.impl.c0_2;
import androidx.camera.core.q0_2;
import androidx.camera.video.Recorder;

import app.binding.item.ConstraintTextBinding2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.core.ui.widget.tab.TabProgress;

import io.sentry.O_2;
import io.sentry.Z0_2;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.collections.ArraysKt;

public final class DispatchCallback implements f.b_2, androidx.fragment.app.FragmentResultListener, c0_2.a_2, com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy, q0_2.e_2, k0.b_2.c_2, Z0_2 {

    public final int type;
    public final Object target;

    public DispatchCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Runs entirely under the lock state.a, so the d check, the timestamp change and the queueing
     * cannot interleave with other code holding that lock.
     */
    private final void queueImage(c0_2 frame) {
        T.a_2 state = (T.a_2) target;
        synchronized (state.a) {
            // Once state.d is set, later frames are skipped and never queued.
            if (!state.d) {
                V_2 imageProxy = frame.g();
                if (imageProxy != null) {
                    Image image = imageProxy.y1();
                    if (image != null) {
                        // The stored timestamp h is applied only while flag g is set.
                        if (state.g) {
                            long h = state.h;
                            // -1 means no timestamp override.
                            if (h != -1L) {
                                image.setTimestamp(h);
                            }
                        }
                        state.b.queueInputImage(image);
                    }
                }
            }
        }
    }

    @Override
    public void b(Object value) {
        FileSelectorSheet sheet = (FileSelectorSheet) target;
        List list = (List) value;
        // A null result, for example when nothing was chosen, is ignored.
        if (list != null) {
            sheet.returnSelectedFiles(list);
        }
    }

    @Override
    public void c(c0_2 frame) {
        switch (type) {
            // Type 2 feeds frames to queueImage; any other type treats target as a consumer.
            case 2:
                queueImage(frame);
                return;
            default: {
                b0_2 consumer = (b0_2) target;
                synchronized (consumer.a) {
                    // The counter is raised under the consumer's own lock before j receives the
                    // frame.
                    consumer.c++;
                }
                consumer.j(frame);
            }
        }
    }

    /**
     * Stores the callback in the recorder's field r, replacing any earlier value.
     */
    @Override
    public void d(q0_2.d_2 callback) {
        ((Recorder) target).r = callback;
    }

    @Override
    public Object e(k0.b_2.a_2 completer) {
        switch (type) {
            // Type 7 keeps the completer in the AtomicReference for whoever reads it later, and
            // returns a fixed string.
            case 7: {
                AtomicReference ref = (AtomicReference) target;
                ref.set(completer);
                return "Data closed";
            }
            default: {
                ((androidx.camera.view.e_2) target).k.set(completer);
                return "textureViewImpl_waitForNextFrame";
            }
        }
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        int kind = type;
        Object receiver = target;

        switch (kind) {
            case 3: {
                // getOrNull yields null past the array's end, e.g. two titles at position 2 set
                // null text instead of throwing.
                String[] titles = (String[]) receiver;
                int defaultPage = TabProgress.DEFAULT_PAGE;
                tab.setText((CharSequence) ArraysKt.getOrNull(titles, position));
                return;
            }
            default: {
                com.qualeto.core.ui.widget.TabLayout layout = (com.qualeto.core.ui.widget.TabLayout) receiver;
                int defaultFlags = com.qualeto.core.ui.widget.TabLayout.DEFAULT_FLAGS;

                // Drops any existing custom view before a fresh binding is inflated for this tab.
                tab.setCustomView((View) null);

                ConstraintTextBinding2 binding = ConstraintTextBinding2.inflate(LayoutInflater.from(layout.getContext()));
                MaterialTextView text = binding.textView;

                // Only positions 0 and 1 get text and an icon; any other position keeps the blank
                // inflated view.
                if (position != 0) {
                    if (position == 1) {
                        String[] texts = layout.titles;
                        // Position 1 needs at least two titles and a non-null second one;
                        // otherwise the text stays as inflated.
                        if ((texts != null ? texts.length : 0) > 1 && (texts != null ? texts[1] : null) != null) {
                            text.setText(texts != null ? texts[1] : null);
                        }

                        List icons = layout.drawables;
                        if ((icons != null ? icons.size() : 0) > 1) {
                            List icon1 = layout.drawables;
                            if ((icon1 != null ? icon1.get(1) : null) != null) {
                                List icon2 = layout.drawables;
                                // The drawables list holds resource ids as Integer, used as the
                                // start compound drawable.
                                text.setCompoundDrawablesWithIntrinsicBounds((icon2 != null ? (Integer) icon2.get(1) : null).intValue(), 0, 0, 0);
                            }
                        }
                    }
                } else {
                    String[] texts = layout.titles;
                    // (length == 0 ? 1 : 0) ^ 1 is 1 exactly when the array has elements, so this
                    // tests for non-null, non-empty titles with a non-null first entry.
                    if ((texts != null && ((texts.length == 0 ? 1 : 0) ^ 1) == 1 ? 1 : 0) != 0
                            && (texts != null ? texts[0] : null) != null) {
                        text.setText(texts != null ? texts[0] : null);
                    }

                    Collection icons = layout.drawables;
                    // Mirrors the title check: a non-null, non-empty drawables list is required
                    // before index 0 is read.
                    if ((icons == null || icons.isEmpty() ? 0 : 1) != 0) {
                        List icon1 = layout.drawables;
                        if ((icon1 != null ? icon1.get(0) : null) != null) {
                            List icon2 = layout.drawables;
                            text.setCompoundDrawablesWithIntrinsicBounds((icon2 != null ? (Integer) icon2.get(0) : null).intValue(),
                                    0, 0, 0);
                        }
                    }
                }

                // The inflated root becomes the tab's custom view, with or without text or icon.
                tab.setCustomView(binding.root);
                return;
            }
        }
    }

    @Override
    public void i(O_2 scope) {
        // Passes the target, which must be a String, to the scope's D.
        scope.D((String) target);
    }

    @Override
    public void onFragmentResult(String s, Bundle bundle) {
        // Forwards the request key and bundle unchanged, with the target as the first argument.
        ru.fendatia.cbr.internal.presentation.screen.preview.photo.identity.a_2.gi(
                (ru.fendatia.cbr.internal.presentation.screen.preview.photo.identity.a_2) target, s, bundle);
    }
}
