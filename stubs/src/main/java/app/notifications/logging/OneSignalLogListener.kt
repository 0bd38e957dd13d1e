// Stand-in for the push SDK's listener for its log lines, which the served OneSignal 5.1.20 does not
// have. The app only hands listeners on (OneSignalLogController), so no member is called.
package app.notifications.logging

interface OneSignalLogListener
