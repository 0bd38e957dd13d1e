// Stand-in for the Datadog Android SDK 1.x enum com.datadog.android.plugin.Feature
// (not served by any registry).
package com.datadog.android.plugin;

public enum Feature { LOG, TRACE, CRASH, RUM }
