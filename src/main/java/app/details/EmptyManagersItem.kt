package app.details

/**
 * The row shown in place of the managers list when the client has no manager yet. It carries no
 * data, so it compares by identity.
 */
class EmptyManagersItem
