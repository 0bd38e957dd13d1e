package injection

/**
 * The object ui.adapters.ViewHolderFactory(8) provides. Nothing reads a member of it; only the
 * no-argument constructor is called.
 */
class ProvidedComponent
