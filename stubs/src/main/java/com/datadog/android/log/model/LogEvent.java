// Stand-in for the Datadog Android SDK 1.x model class com.datadog.android.log.model.LogEvent
// (not served by any registry). The project only casts to it.
package com.datadog.android.log.model;

public class LogEvent {
}
