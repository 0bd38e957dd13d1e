// Stand-in for the Datadog Android SDK 1.x enum com.datadog.android.v2.api.context.DeviceType
// (not served by any registry). Only the constant the project uses.
package com.datadog.android.v2.api.context;

public enum DeviceType { OTHER }
