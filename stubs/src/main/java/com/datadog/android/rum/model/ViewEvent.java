// Stand-in for the Datadog Android SDK 1.x RUM model class com.datadog.android.rum.model.ViewEvent
// (not served by any registry). The project only checks for it and passes it on.
package com.datadog.android.rum.model;

public class ViewEvent {
}
