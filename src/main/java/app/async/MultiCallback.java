package app.async;

import app.camera.CompleterRunnable;

import app.internal.RunnableLambda;

import Mo.o_2;
import Mo.s_2;

import app.ui.helpers.ModuleInitializer;

import text.ParcelBooleanWriter;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.MenuItem;

import androidx.camera.camera2.internal.Camera2CameraImpl;
import androidx.camera.video.internal.encoder.EncoderImpl;

import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.common.l_2;

import h1.B_2;
import h1.D_2;
import h1.H_2;
import h1.w_2;

import java.util.concurrent.RejectedExecutionException;

public final class MultiCallback implements J5.b_2, k0.b_2.c_2, io.sentry.util.f_2.a_2, h6.g_2.b_2 {
    public final int kind;
    public final Object target;

    public MultiCallback(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public Object b(Task task) throws Exception {
        l_2 report = (l_2) this.target;
        return (Task) report.call();
    }

    @Override
    public boolean a(MenuItem item) {
        int popUpToId;
        boolean saveState;
        w_2 navController = (w_2) this.target;
        k1.h_2 navImpl = navController.b;
        boolean matchesType = navImpl.g().c.l(item.getItemId()) instanceof h1.b_2.a_2;
        int enterAnim = 2130837538;
        int exitAnim = 2130837539;
        int popEnterAnim = 2130837540;
        int popExitAnim = 2130837541;
        if (matchesType) {
            enterAnim = 2130772014;
            exitAnim = 2130772015;
            popEnterAnim = 2130772016;
            popExitAnim = 2130772017;
        }
        if ((item.getOrder() & 196608) == 0) {
            int ignored = D_2.h;
            popUpToId = ((B_2) s_2.B(o_2.w(navImpl.h(), new ModuleInitializer(3)))).b.e;
            saveState = true;
        } else {
            popUpToId = -1;
            saveState = false;
        }
        H_2 navOptions = new H_2(true, true, popUpToId, false, saveState, enterAnim, exitAnim, popEnterAnim, popExitAnim);
        try {
            navController.c(item.getItemId(), null, navOptions);
            B_2 current = navImpl.g();
            if (current != null) {
                return l1.b_2.a(item.getItemId(), current);
            }
            return false;
        } catch (IllegalArgumentException e) {
            int ignoredValue = B_2.f;
            Context context = navController.a;
            int itemId = item.getItemId();
            String valueOf;
            if (itemId > 16777215) {
                try {
                    valueOf = context.getResources().getResourceName(itemId);
                } catch (Resources.NotFoundException unused) {
                    valueOf = String.valueOf(itemId);
                }
            } else {
                valueOf = String.valueOf(itemId);
            }
            StringBuilder message = ParcelBooleanWriter.concat("Ignoring onNavDestinationSelected for MenuItem ", valueOf, " as it cannot be found from the current destination ");
            message.append(navImpl.g());
            String sb = message.toString();
            Log.i("NavigationUI", sb, e);
            return false;
        }
    }

    @Override
    public Object e(k0.b_2.a_2 requestContext) {
        switch (this.kind) {
            case 1:
                Camera2CameraImpl camera2CameraImpl = (Camera2CameraImpl) this.target;
                try {
                    camera2CameraImpl.c.execute(new CompleterRunnable(1, camera2CameraImpl, requestContext));
                } catch (RejectedExecutionException e) {
                    requestContext.d(new RuntimeException("Unable to check if MeteringRepeating is attached. Camera executor shut down."));
                }
                return "isMeteringRepeatingAttached";
            default:
                EncoderImpl.a_2 encoderPart = (EncoderImpl.a_2) this.target;
                encoderPart.this$0.h.execute(new RunnableLambda(10, encoderPart, requestContext));
                return "fetchData";
        }
    }

    @Override
    public Object h() {
        return ((io.sentry.cache.b_2) this.target).a.getSerializer();
    }
}
