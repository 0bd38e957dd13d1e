/*
 * Adapts one target object to several callback interfaces used by camera, tab, data source,
 * permission and crash-reporting code. Each interface method casts target to the type it needs, so
 * a caller must pair the target with the interface it registers the instance under; a mismatch
 * throws ClassCastException when that method is called. Only onResult reads variant, which chooses
 * between a picked file and a camera permission answer.
 */
package app.dispatch4;

import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.net.Uri;
import android.os.BaseBundle;

import androidx.camera.core.F_2;
import androidx.camera.core.impl.M_2;
import androidx.camera.core.j0_2;

import com.google.android.material.tabs.TabLayout;
import com.qualeto.android.R;
import com.qualeto.android.presentation.presenter.card_account.management.CardManagementPresenter;
import com.qualeto.core.ui.widget.tab.TabProgressGroup;

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable;
import io.appmetrica.analytics.impl.J2_2;
import io.appmetrica.analytics.impl.k2_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ru.fendatia.cbr.internal.core.domain.camera.CameraX;

import app.cardmanagement.LoadBankAccountCoroutine;
import app.concurrent.CoroutineBuilders;
import app.dispatch2.ActionDispatcher4;
import app.ui.helpers.FragmentUtilsKt;
import cameraprovider.CameraProviderHolder;
import chains.FutureResult;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import compat.ContextHelper;
import datasource.DataSource;
import futures.CallbackFutures;
import qrscanner.QrScanFragment;
import qrscanner.ViewTask;
import results.ResultCallback;

public final class CallbackDispatcher implements ResultCallback, DataSource.ChangeListener, com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy,
        CallbackFutures.Attacher, FunctionWithThrowable, io.sentry.util.runtime.a_2.a_3, F_2.a_2 {
    public final int variant;
    public final Object target;

    public CallbackDispatcher(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object run() {
        // Builds only the path of a sentry folder inside the app cache directory; the File
        // constructor does not create the folder.
        Context context = (Context) this.target;
        return new File(context.getCacheDir(), "sentry").getAbsolutePath();
    }

    @Override
    public final void onDataChanged() {
        CardManagementPresenter cardManagementPresenter = (CardManagementPresenter) this.target;
        // Each change starts a new bank account load in the presenter's scope, so several quick
        // changes start one load each.
        CoroutineBuilders.launch(cardManagementPresenter.scope, null, null, new LoadBankAccountCoroutine(cardManagementPresenter, null), 3);
    }

    @Override
    public final Object apply_2(Object obj) {
        return J2_2.c((k2_2) this.target, (UsageStatsManager) obj);
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        // getOrNull yields null for a position past the end of pageTitles, so with three titles
        // the tab at position 4 gets null text instead of throwing.
        tab.setText((CharSequence) ArraysKt.getOrNull(((TabProgressGroup) this.target).pageTitles, i));
    }

    @Override
    public final Object attach(CallbackFutures.Handle handle) {
        M_2 deferrableSurface = (M_2) this.target;
        // The handle is stored in d while holding the lock on field a, which orders the write with
        // any other code that synchronizes on that object.
        synchronized (deferrableSurface.a) {
            deferrableSurface.d = handle;
        }
        return "DeferrableSurface-termination(" + deferrableSurface + ")";
    }

    @Override
    public final void a(j0_2 image) {
        CameraX.a((CameraX) this.target, image);
    }

    @Override
    public final void onResult(Object obj) {
        switch (this.variant) {
            case 0:
                FileSelectorSheet fileSelectorSheet = (FileSelectorSheet) this.target;
                Uri uri = (Uri) obj;
                // A null Uri means nothing was picked, and the branch returns without touching the
                // sheet.
                if (uri != null) {
                    // The new Uri goes first, followed by the files already in the SELECTED_FILES
                    // argument: previous [a, b] plus new c yields [c, a, b].
                    ArrayList selectedFiles = CollectionsKt.arrayListOf(new Uri[]{uri});
                    BaseBundle arguments = fileSelectorSheet.getArguments();
                    selectedFiles.addAll((Collection) (List) (arguments != null ? arguments.get("SELECTED_FILES") : null));
                    fileSelectorSheet.returnSelectedFiles(selectedFiles);
                    return;
                }
                return;
            default:
                QrScanFragment qrScanFragment = (QrScanFragment) this.target;
                // A true result means camera permission was granted, so the camera provider is
                // fetched and ViewTask runs on the main executor once that future completes.
                if ((Boolean) obj) {
                    CameraProviderHolder providerHolder = CameraProviderHolder.instance;
                    FutureResult providerFuture = CameraProviderHolder.Companion.getInstance(qrScanFragment.requireContext());
                    providerFuture.addListener(new ViewTask(0, qrScanFragment, providerFuture), ContextHelper.getMainExecutor(qrScanFragment.requireContext()));
                } else if (qrScanFragment.shouldShowRequestPermissionRationale("android.permission.CAMERA")) {
                    qrScanFragment.showPermissionRationale();
                } else {
                    // Denied with no rationale to show, as after the user chose not to be asked
                    // again, so a dialog points to settings and gets ActionDispatcher4 variant 2
                    // as an action.
                    FragmentUtilsKt.showDialog(qrScanFragment, R.string.qr_no_permissions_text, R.string.camera_permission_title, R.string.qr_settings_button, R.string.dialog_button_cancel, null, null, new ActionDispatcher4(2, qrScanFragment), null, null, true);
                    return;
                }
                return;
        }
    }
}
