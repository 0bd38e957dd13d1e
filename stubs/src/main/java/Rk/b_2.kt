// Stand-in for an obfuscated push SDK interface (Rk.b_2): a listener for the SDK's log lines. The app
// only hands listeners on (OneSignalLogController), so no member is called.
package Rk

interface b_2
