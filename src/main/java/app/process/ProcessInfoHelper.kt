/*
 * Lists the processes running under this app's UID as Crashlytics ProcessDetails records and picks
 * out the calling process. getAppProcesses queries ActivityManager, and getCurrentProcess matches
 * its result by PID, building a record itself when the list lacks the current process.
 */
package app.process

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport.Session.Event.Application.ProcessDetails

/**
 * Access to current process information
 */
object ProcessInfoHelper {

    fun getAppProcesses(context: Context): List<ProcessDetails> {
        // Only processes with this UID are kept, and a process is marked default when its name
        // equals the application's declared process name.
        val appUid = context.applicationInfo.uid
        val defaultProcessName = context.applicationInfo.processName

        // A missing ActivityManager or a null process list both yield an empty list, never null.
        val processes = (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)
            ?.let { activityManager -> activityManager.runningAppProcesses ?: emptyList() }
            ?.filterNotNull()
            ?.filter { it.uid == appUid }
            ?.map {
                ProcessDetails.builder()
                    .setProcessName(it.processName)
                    .setPid(it.pid)
                    .setImportance(it.importance)
                    .setIsDefaultProcess(it.processName == defaultProcessName)
                    .build()
            } ?: emptyList()

        return processes
    }

    fun getCurrentProcess(context: Context): ProcessDetails {
        val pid = Process.myPid()
        val processes = getAppProcesses(context)
        // If the list is empty, for example because ActivityManager was unavailable, this is null
        // and the fallback below is used.
        val currentAppProcess = processes.firstOrNull { it.pid == pid }

        /*
         * Return the current app process if the system specified it.
         *
         * Otherwise, return the current app process from a synthetically constructed details object if
         * these are not available for our current app process.
         */
        return currentAppProcess ?: run {
            // The fallback takes the name from the newest API for the running SDK level and sets
            // importance to 0 and the default flag to false.
            ProcessDetails.builder()
                .setProcessName(
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                        Process.myProcessName()
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        Application.getProcessName() ?: ""
                    } else {
                        ""
                    }
                )
                .setPid(pid)
                .setImportance(0)
                .setIsDefaultProcess(false)
                .build()
        }
    }
}
