/*
 * Static wrappers over two platform calls: one registers fragment lifecycle callbacks, the other
 * requests wide color gamut mode for a window.
 */
package app.ui.window;

import android.app.FragmentManager;
import android.app.FragmentManager.FragmentLifecycleCallbacks;
import android.content.pm.ActivityInfo;
import android.view.Window;

public final class WindowHelper {
    public static void registerCallbacks(FragmentManager fragmentManager, FragmentLifecycleCallbacks fragmentLifecycleCallbacks) {
        // Passing true also delivers callbacks for fragments in nested child fragment managers.
        fragmentManager.registerFragmentLifecycleCallbacks(fragmentLifecycleCallbacks, true);
    }

    public static void enableWideColor(Window window) {
        window.setColorMode(ActivityInfo.COLOR_MODE_WIDE_COLOR_GAMUT);
    }

}
