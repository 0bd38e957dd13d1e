// Stand-in for the Datadog Android SDK 1.x enum com.datadog.android.rum.RumResourceKind
// (not served by any registry). Only the constants the project uses.
package com.datadog.android.rum;

public enum RumResourceKind { NATIVE, UNKNOWN, IMAGE, MEDIA, FONT, CSS, JS }
