/*
 * Runs one of five jobs chosen by type, from up to three untyped values. Type 0 binds a camera
 * preview for a file-selector sheet and is what DeferredAction type 0 registers on the provider
 * future. Type 1 binds a remote service and reports a failed bind to a callback. Types 2 and 3
 * hand their values to static helpers. Any other type calls an EnvelopeFileObserverIntegration
 * under its lock. One outer catch rethrows everything through rethrow, so checked exceptions pass
 * through unwrapped.
 */
package app.dispatch4;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.camera.core.impl.b0_2;
import androidx.camera.core.impl.e0_2;
import androidx.camera.view.PreviewView;
import androidx.fragment.app.I_2;

import com.ekassir.mirpaysdk.client.MirConnectionException;

import io.appmetrica.analytics.AppMetricaLibraryAdapterConfig;
import io.appmetrica.analytics.impl.a0_2;
import io.sentry.SentryOptions;
import io.sentry.android.core.EnvelopeFileObserverIntegration;

import java.util.LinkedHashSet;
import kotlin.Unit;

public final class TaskRunnable implements Runnable {

    public final int type;
    public final Object target;
    public final Object argument;
    public final Object extra;

    public TaskRunnable(Object target, Object argument, Object extra, int type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public final void run() {
        try {
            int kind = type;
            Object extraValue = extra;
            Object argValue = argument;
            Object targetValue = target;

            switch (kind) {
                case 0: {
                    FileSelectorSheet sheet = (FileSelectorSheet) targetValue;
                    H.b_2 providerFuture = (H.b_2) argValue;
                    PreviewView view = (PreviewView) extraValue;

                    // Failures of get are outside the inner try, so they go to the outer catch and
                    // are rethrown instead of logged.
                    U.f_2 cameraProvider = (U.f_2) providerFuture.get();
                    try {
                        // Prefer the first selector, fall back to the second one.
                        int lensFacing;
                        // Selector c maps to lens facing 1 and selector b to 0. When neither is
                        // available, the exception thrown is caught and logged below.
                        if (cameraProvider.g(androidx.camera.core.u_2.c)) {
                            lensFacing = 1;
                        } else {
                            if (!cameraProvider.g(androidx.camera.core.u_2.b)) {
                                throw new IllegalStateException("Back and front camera are unavailable");
                            }
                            lensFacing = 0;
                        }

                        LinkedHashSet selectors = new LinkedHashSet();
                        // lensFacing is only ever 0 or 1 here, so this check always passes.
                        B1.b_2.t("The specified lens facing is invalid.", lensFacing != -1);
                        selectors.add(new e0_2(lensFacing));
                        // The selector holds exactly one lens-facing filter, for the camera chosen
                        // above.
                        androidx.camera.core.u_2 selector = new androidx.camera.core.u_2(selectors);

                        androidx.camera.core.e0_2.a_2 builder = new androidx.camera.core.e0_2.a_2();
                        // Option b0_2.l is set to 0 on the builder's config before the use case is
                        // built.
                        builder.a.O(b0_2.l, 0);
                        androidx.camera.core.e0_2 useCase = builder.c();

                        // h is called on the provider before d receives the sheet, the selector
                        // and the use case; only then is the use case given the view's surface
                        // provider.
                        cameraProvider.h();
                        cameraProvider.d(sheet, selector, useCase);
                        useCase.E(view.getSurfaceProvider());
                        Unit unit = Unit.INSTANCE;
                    } catch (Throwable e) {
                        // Any failure here, including no usable camera, is logged and run returns
                        // normally.
                        Log.e("TaskRunnable", "Camera preview setup failed", e);
                    }
                    return;
                }
                case 1: {
                    Context context = (Context) targetValue;
                    com.ekassir.mirpaysdk.client.b_2 connection = (com.ekassir.mirpaysdk.client.b_2) argValue;
                    com.ekassir.mirpaysdk.client.c_2.c_3 callback = (com.ekassir.mirpaysdk.client.c_2.c_3) extraValue;
                    try {
                        E4.a_2 serviceConnection = new E4.a_2(connection);
                        // An explicit intent names the package from a string resource and a fixed
                        // service class; flag 1 is Context.BIND_AUTO_CREATE, so the service is
                        // created if needed.
                        boolean bound = context.bindService(
                                new Intent().setClassName(
                                        context.getString(2132019038),
                                        "com.ekassir.mirpay.app.services.SdkHostService"),
                                serviceConnection, 1);
                        if (!bound) {
                            throw new MirConnectionException("Failed to bind remote service",
                                    MirConnectionException.ErrorType.INTERNAL_ERROR);
                        }
                    } catch (MirConnectionException e) {
                        // A refused bind reaches the caller only through callback.a; nothing is
                        // thrown from run.
                        callback.a(e);
                    }
                    return;
                }
                case 2: {
                    I_2 controller = (I_2) targetValue;
                    View view = (View) argValue;
                    Rect rect = (Rect) extraValue;
                    // getClass throws NullPointerException for a null controller before the static
                    // j is called.
                    controller.getClass();
                    I_2.j(view, rect);
                    return;
                }
                case 3: {
                    a0_2 handler = (a0_2) targetValue;
                    Context context = (Context) argValue;
                    AppMetricaLibraryAdapterConfig config = (AppMetricaLibraryAdapterConfig) extraValue;
                    a0_2.a(handler, context, config);
                    return;
                }
                default: {
                    EnvelopeFileObserverIntegration integration = (EnvelopeFileObserverIntegration) targetValue;
                    SentryOptions options = (SentryOptions) argValue;
                    String envelopePath = (String) extraValue;

                    // The lock is closed on both paths; if closing fails after an error, that
                    // failure is added as suppressed to the original, as try-with-resources would
                    // do.
                    io.sentry.util.a_2.a_3 lock = integration.d.a();
                    try {
                        boolean closed = integration.c;
                        // c is skipped when the integration's flag c is already set, though the
                        // lock is still taken and released.
                        if (!closed) {
                            integration.c(options, envelopePath);
                        }
                    } catch (Throwable e) {
                        try {
                            lock.close();
                        } catch (Throwable closeError) {
                            e.addSuppressed(closeError);
                        }
                        throw e;
                    }
                    lock.close();
                    return;
                }
            }
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    /**
     * T is inferred as an unchecked type at the call site, and the cast does nothing at runtime,
     * so any Throwable, checked or not, is thrown as is; the throw at the call site only satisfies
     * Java's rule that run cannot fall off without throwing.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
