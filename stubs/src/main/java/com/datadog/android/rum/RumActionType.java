// Stand-in for the Datadog Android SDK 1.x enum com.datadog.android.rum.RumActionType
// (not served by any registry). The project only passes values of this type around; the
// constants are the kinds of user action a gesture tracker reports.
package com.datadog.android.rum;

public enum RumActionType { TAP, SCROLL, SWIPE, CUSTOM }
