package app.compat2

/**
 * This adds nothing to BaseAdapter, so every behaviour is inherited.
 */
class DefaultAdapter : BaseAdapter()
