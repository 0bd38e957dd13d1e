/*
 * Wraps the Context's PackageManager for package and application lookups and answers whether the
 * current binder caller is an instant app.
 */
package app.packageinfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Process;

import com.google.android.gms.common.util.PlatformVersion;

public final class PackageQuery {
    public final Context context;

    public PackageQuery(Context context) {
        this.context = context;
    }

    /**
     * The flags come first and the package name second, the reverse of PackageManager's order; an
     * unknown package throws NameNotFoundException.
     */
    public final ApplicationInfo getApplicationInfo2(int i2, String packageName) throws PackageManager.NameNotFoundException {
        ApplicationInfo applicationInfo = this.context.getPackageManager().getApplicationInfo(packageName, i2);
        return applicationInfo;
    }

    public final PackageInfo getPackageInfo2(int i2, String packageName) throws PackageManager.NameNotFoundException {
        PackageInfo packageInfo = this.context.getPackageManager().getPackageInfo(packageName, i2);
        return packageInfo;
    }

    public final boolean isCallerInstantApp() {
        // Outside an incoming binder call the calling UID equals this process's own, so the
        // question is about this app itself.
        if (Binder.getCallingUid() == Process.myUid()) {
            return AppUtils.isInstantApp2(this.context);
        }
        // PackageManager.isInstantApp(String) needs API 26, so older devices report false; a UID
        // with no package name also gives false.
        if (!PlatformVersion.isAtLeastO()) {
            return false;
        }
        PackageManager packageManager = this.context.getPackageManager();
        String nameForUid = packageManager.getNameForUid(Binder.getCallingUid());
        if (nameForUid == null) {
            return false;
        }
        return packageManager.isInstantApp(nameForUid);
    }
}
