// Stand-in for the Datadog Android SDK 1.x enum com.datadog.android.privacy.TrackingConsent
// (not served by any registry).
package com.datadog.android.privacy;

public enum TrackingConsent { GRANTED, NOT_GRANTED, PENDING }
