/*
 * Gathers many small callback bodies into one class: each method casts target to the single type
 * it serves and forwards the call, so an instance works only for the interface it was created for.
 * Only attachCompleter and i read kind, each choosing between two target types. The other methods
 * ignore kind. The callbacks cover keyboard content insertion, camera and encoder futures,
 * fragment results, tab styling, crash-reporting setup, review and QR-scan failures, messaging
 * success, directory creation and a contacts permission result.
 */
package phonebook;

import compat.ContentInfo;
import compat.ViewHelper;

import app.review.task.FailureListener;
import tasks.SuccessListener;

import callbacks.ThrowableCallback;

import capture.CaptureCheck;

import cloudmessages.CloudMessage;

import crashevents.EventHandler;
import crashevents.HandlerSource;
import crashevents.PlaceholderSource;

import crashproxy.HandlerProxy;

import deferred.Deferred;
import deferred.Provider;

import futures.CallbackFutureAdapter;

import futureutils.AsyncTransform;
import futureutils.TimeoutResolver;

import inputcontent.InputContentInfo;

import logging.Logger;

import messagingutils.MessagingUtils;

import nativecrash.NativeCrashHolder;
import nativecrash.NativeCrashReport;

import results.ResultCallback;

import review.ReviewFailureHandler;

import surface.SurfaceOutputImpl;

import app.ui.helpers.ContextUtils;

import gestures.GestureEventHandler;

import qrscanner.QrScannerView;
import qrscanner.TaskRunnable;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import androidx.camera.camera2.internal.H_2;
import androidx.camera.camera2.internal.n_2;
import androidx.camera.core.impl.utils.executor.SequentialExecutor;
import androidx.camera.video.VideoEncoderSession;
import androidx.fragment.app.FragmentResultListener;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.FirebaseMessaging;
import com.qualeto.android.feature.common.phonebook.BasePhonebookPresenter;
import com.qualeto.android.feature.common.phonebook.PhonebookView;
import com.qualeto.android.feature.common.scanner.BaseQrScannerPresenter;
import com.qualeto.android.payments.ui.widget.PaginatorSection;

import io.sentry.O_2;
import io.sentry.Session;
import io.sentry.Z0_2;
import io.sentry.android.core.F_2;
import io.sentry.android.core.internal.gestures.SentryGestureListener;

import java.io.File;
import java.util.Date;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import ru.fendatia.cbr.internal.presentation.screen.CBRAppActivity;

import widget.ContentReceiverView;

// Shared callback object; kind selects the behaviour where one interface serves several targets.
public final class MultiCallback implements ResultCallback, FragmentResultListener, CallbackFutureAdapter.Resolver, SuccessListener, HandlerSource, Deferred.Handler, AsyncTransform,
        io.sentry.util.runtime.a_2.a_3, Z0_2, FailureListener, ThrowableCallback, com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy {
  /**
   * Read only by attachCompleter (3 versus any other value) and by i (10 versus any other value).
   */
  public final int kind;

  /**
   * The receiver each callback forwards to. Its expected type depends on which method is invoked.
   */
  public final Object target;

  public MultiCallback(int i, Object obj) {
    this.kind = i;
    this.target = obj;
  }

  /**
   * Turns keyboard-supplied content into a ContentInfo and offers it to the view. It returns true
   * only when receiveContent returns null, meaning no part of the content is handed back.
   */
  public boolean commitContent(InputContentInfo contentInfo, int flags, Bundle bundle) {
    ContentReceiverView receiverView = (ContentReceiverView) this.target;
    int sdkInt = Build.VERSION.SDK_INT;
    // Flag bit 1 asks for read permission on the content URI. The request is made only on API 25
    // and newer, and if it fails the method returns false before anything reaches the view.
    if (sdkInt >= 25 && (flags & 1) != 0) {
      try {
        contentInfo.impl.requestPermission();
      } catch (Exception e) {
        Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
        return false;
      }
      Parcelable parcelable = (Parcelable) contentInfo.impl.getInfo();
      // The caller's bundle is copied rather than changed, so adding the content info leaves the
      // caller's extras untouched.
      if (bundle == null) {
        bundle = new Bundle();
      } else {
        bundle = new Bundle(bundle);
      }
      bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
    }
    InputContentInfo.Impl impl = contentInfo.impl;
    ClipData clipData = new ClipData(impl.getDescription(), new ClipData.Item(impl.getContentUri()));
    ContentInfo.Builder builder;
    // API 31 and newer use the platform builder. Older versions fill the compat builder's clip and
    // source fields directly, with the same source value 2.
    if (sdkInt >= 31) {
      builder = new ContentInfo.PlatformBuilder(clipData, 2);
    } else {
      ContentInfo.CompatBuilder compatBuilder = new ContentInfo.CompatBuilder();
      builder = compatBuilder;
      compatBuilder.clip = clipData;
      compatBuilder.source = 2;
    }
    builder.setLinkUri(impl.getLinkUri());
    builder.setExtras(bundle);
    return ViewHelper.receiveContent(receiverView, builder.build()) == null;
  }

  @Override
  public Object attachCompleter(CallbackFutureAdapter.Completer completer) {
    switch (this.kind) {
      case 3:
        ((SurfaceOutputImpl) this.target).closeCompleter = completer;
        return "SurfaceOutputImpl close future complete";
      default:
        VideoEncoderSession videoEncoderSession = (VideoEncoderSession) this.target;
        // Same pattern for the encoder session: the completer is stored in k, and the label
        // includes the session's string form.
        videoEncoderSession.k = completer;
        return "ReleasedFuture " + videoEncoderSession;
    }
  }

  @Override // androidx.fragment.app.FragmentResultListener
  public void onFragmentResult(String str, Bundle bundle) {
    // Every fragment result is passed on unchanged, with its key and bundle, to a static method on
    // the activity.
    CBRAppActivity.Uh((CBRAppActivity) this.target, str, bundle);
  }

  @Override // com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
  public void onConfigureTab(TabLayout.Tab tab, int position) {
    View paginatorSection = (PaginatorSection) this.target;
    int tabCount = PaginatorSection.TAB_COUNT;
    // Every tab gets the same background drawable, whatever its position.
    tab.view.setBackground(ContextUtils.getDrawableCompat(paginatorSection.getContext(), 2131230867));
  }

  @Override
  public void handle(Provider provider) {
    NativeCrashHolder holder = (NativeCrashHolder) this.target;
    // The debug line is written only when the tag is loggable at level 3, which is Log.DEBUG.
    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
      Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
    }
    // Installs the native component once the deferred provider makes it available.
    holder.component.set((NativeCrashReport) provider.get());
  }

  @Override
  public void onFailure(Throwable th) {
    ((ReviewFailureHandler) this.target).invoke(th);
    // The review handler sees the failure first, and only then is the throwable logged under the
    // AppReview tag.
    Logger.Tree tree = Logger.tree;
    tree.tag("AppReview");
    tree.error(th);
  }

  @Override // io.sentry.Z0_2
  public void i(O_2 scope) {
    switch (this.kind) {
      case 10:
        // Only the first scope that has a session with a start date sets the value. Once the value
        // is non-zero, later calls skip it. Example: a value of 0 and a session started at epoch
        // 1700 ms results in 1700 being stored.
        AtomicLong atomicLong = ((F_2) this.target).a;
        // Record the session start time only once.
        if (atomicLong.get() == 0L) {
          Session session = scope.getSession();
          if (session != null) {
            Date started = session.a;
            Date date = null;
            if ((started == null ? null : (Date) started.clone()) != null) {
              atomicLong.set((started != null ? (Date) started.clone() : date).getTime());
            }
          }
        }
        return;
      default:
        SentryGestureListener gestureListener = (SentryGestureListener) this.target;
        // Installs a GestureEventHandler that is tied to both this listener and the given scope.
        scope.H(new GestureEventHandler(gestureListener, scope));
        return;
    }
  }

  @Override
  public com.google.common.util.concurrent.d_2 apply(Object obj) {
    H_2.g_2 pipeline = (H_2.g_2) this.target;
    Void unused = (Void) obj;
    // The timeout constant is in nanoseconds and is converted to milliseconds below. For example,
    // 1,000,000,000 ns becomes 1000 ms.
    long timeoutNanos = H_2.g_2.f;
    ScheduledExecutorService scheduler = pipeline.c;
    n_2 camera = pipeline.a;
    CaptureCheck check = new CaptureCheck();
    long toMillis = TimeUnit.NANOSECONDS.toMillis(timeoutNanos);
    H_2.f_2 listener = new H_2.f_2(check);
    // The listener is registered with the camera before anything waits on it. TaskRunnable is
    // attached to the listener's future and runs on the camera's sequential executor when that
    // future completes.
    camera.n(listener);
    TaskRunnable task = new TaskRunnable(3, camera, listener);
    SequentialExecutor executor = camera.c;
    CallbackFutureAdapter.SafeFuture future = listener.b;
    future.delegate.addListener(task, executor);
    // The returned future is driven by TimeoutResolver around the listener's future, the scheduler
    // and the timeout in milliseconds.
    return CallbackFutureAdapter.getFuture(new TimeoutResolver(future, scheduler, toMillis));
  }

  @Override
  public void register(EventHandler handler) {
    HandlerProxy proxy = (HandlerProxy) this.target;
    // The source check and the registration happen under the proxy's lock. While the source is
    // still a PlaceholderSource, the handler is also queued in pendingHandlers. In both cases it
    // is registered with the current source.
    synchronized (proxy) {
      // Handlers registered before the real source arrives are kept for later.
      if (proxy.source instanceof PlaceholderSource) {
        proxy.pendingHandlers.add(handler);
      }
      proxy.source.register(handler);
    }
  }

  @Override
  public void onSuccess(Object obj) {
    FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
    CloudMessage message = (CloudMessage) obj;
    com.google.firebase.messaging.a_2 shared = FirebaseMessaging.l;
    // A null message is ignored. Otherwise its payload is processed before e() is called on the
    // messaging instance.
    if (message != null) {
      MessagingUtils.process(message.payload);
      firebaseMessaging.e();
    }
  }

  @Override
  public Object run() {
    // The result is true only if this call created the directory. It is false when the directory
    // already existed or could not be created.
    return Boolean.valueOf(((File) this.target).mkdirs());
  }

  @Override
  public void onFailure(Exception exc) {
    BaseQrScannerPresenter baseQrScannerPresenter = (BaseQrScannerPresenter) this.target;
    // The view state is fetched again and null-checked before each step, so each step is skipped
    // when no view is present.
    QrScannerView qrScannerView = (QrScannerView) baseQrScannerPresenter.getViewState();
    if (qrScannerView != null) {
      qrScannerView.setLoading(false);
    }
    QrScannerView qrScannerView2 = (QrScannerView) baseQrScannerPresenter.getViewState();
    if (qrScannerView2 != null) {
      qrScannerView2.onError();
    }
  }

  @Override
  public void onResult(Object obj) {
    PhonebookFragment2 phonebookFragment2 = (PhonebookFragment2) this.target;
    boolean granted = (Boolean) obj;
    // A result that arrives after the fragment is no longer added is dropped.
    if (!phonebookFragment2.isAdded()) {
      return;
    }
    if (granted) {
      // Permission granted: more loading is allowed, the message resource is shown, and contacts
      // are reloaded with the fragment's context. Each step calls createPresenter() again.
      BasePhonebookPresenter presenter = phonebookFragment2.createPresenter();
      presenter.hasMore = true;
      PhonebookView phonebookView = (PhonebookView) presenter.getViewState();
      if (phonebookView != null) {
        phonebookView.showErrorMessage(2132018745);
      }
      phonebookFragment2.createPresenter().loadContacts(phonebookFragment2.getContext());
      return;
    }
    // Denied, but a rationale may still be shown: a load error is reported and the rationale is
    // displayed.
    if (phonebookFragment2.shouldShowRequestPermissionRationale("android.permission.READ_CONTACTS")) {
      phonebookFragment2.createPresenter().showLoadError();
      phonebookFragment2.showPermissionRationale();
      return;
    }
    // Denied without a rationale: the content is shown, progress is turned off, and a different
    // message resource is displayed.
    BasePhonebookPresenter presenter2 = phonebookFragment2.createPresenter();
    PhonebookView phonebookView2 = (PhonebookView) presenter2.getViewState();
    if (phonebookView2 != null) {
      phonebookView2.setContentVisible(true);
    }
    PhonebookView phonebookView3 = (PhonebookView) presenter2.getViewState();
    if (phonebookView3 != null) {
      PhonebookView.ProgressHelper.setProgress(phonebookView3, false);
    }
    PhonebookView phonebookView4 = (PhonebookView) presenter2.getViewState();
    if (phonebookView4 != null) {
      phonebookView4.showErrorMessage(2132018744);
    }
  }
}
