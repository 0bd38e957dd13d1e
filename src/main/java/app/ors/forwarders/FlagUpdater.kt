package app.ors.forwarders

/**
 * Registered for the meeting screen (MeetingPresenter takes one); no caller in the sources names a
 * member, so it declares none.
 */
interface FlagUpdater
