// Stand-in for the Datadog Android SDK 1.x enum com.datadog.android.DatadogSite (not served by any
// registry). The stand-in sends nothing: the intake endpoint is a local placeholder, so no build or
// run of the project ever addresses the vendor's hosts.
package com.datadog.android;

public enum DatadogSite {
    EU1("eu1", "http://127.0.0.1/datadog-intake/eu1");

    private final String siteName;
    private final String intakeEndpoint;

    DatadogSite(String siteName, String intakeEndpoint) {
        this.siteName = siteName;
        this.intakeEndpoint = intakeEndpoint;
    }

    public String getSiteName() {
        return siteName;
    }

    public String getIntakeEndpoint() {
        return intakeEndpoint;
    }
}
