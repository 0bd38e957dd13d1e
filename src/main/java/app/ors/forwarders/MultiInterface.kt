package app.ors.forwarders

/**
 * Registered in AppModule; no caller in the sources names a member, so it declares none.
 */
interface MultiInterface
