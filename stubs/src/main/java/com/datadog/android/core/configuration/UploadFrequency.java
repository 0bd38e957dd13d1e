// Stand-in for the Datadog Android SDK 1.x enum com.datadog.android.core.configuration.UploadFrequency
// (not served by any registry). The project only passes it through; nothing is ever uploaded.
package com.datadog.android.core.configuration;

public enum UploadFrequency { FREQUENT, AVERAGE, RARE }
