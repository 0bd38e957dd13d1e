/*
 * Concrete subclass of BaseAdapter that declares no members of its own.
 */
package app.compat

class DefaultAdapter : BaseAdapter()
