package app.async;

import app.camera.CompleterRunnable;

import app.internal.RunnableLambda;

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

import androidx.navigation.ActivityNavigator;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavOptions;
import androidx.navigation.ui.NavigationUI;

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
        NavController navController = (NavController) this.target;
        NavController navImpl = navController;
        boolean matchesType = navImpl.getCurrentDestination().getParent().findNode(item.getItemId()) instanceof ActivityNavigator.Destination;
        int enterAnim = 2130837538;
        int exitAnim = 2130837539;
        int popEnterAnim = 2130837540;
        int popExitAnim = 2130837541;
        if (matchesType) {
            enterAnim = androidx.navigation.ui.R.anim.nav_default_enter_anim;
            exitAnim = androidx.navigation.ui.R.anim.nav_default_exit_anim;
            popEnterAnim = androidx.navigation.ui.R.anim.nav_default_pop_enter_anim;
            popExitAnim = androidx.navigation.ui.R.anim.nav_default_pop_exit_anim;
        }
        if ((item.getOrder() & 196608) == 0) {
            popUpToId = NavGraph.Companion.findStartDestination(navImpl.getGraph()).getId();
            saveState = true;
        } else {
            popUpToId = -1;
            saveState = false;
        }
        NavOptions navOptions = new NavOptions(true, true, popUpToId, false, saveState, enterAnim, exitAnim, popEnterAnim, popExitAnim);
        try {
            navController.navigate(item.getItemId(), null, navOptions);
            NavDestination current = navImpl.getCurrentDestination();
            if (current != null) {
                return NavigationUI.matchDestination$navigation_ui_release(current, item.getItemId());
            }
            return false;
        } catch (IllegalArgumentException e) {
            Context context = navController.getContext();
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
            message.append(navImpl.getCurrentDestination());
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
