package app.dispatch2

/**
 * A listener NotificationInteractor keeps (one at a time) for a single value of type [T]. Nothing
 * registers one or calls it yet, so it declares no callback.
 */
interface SingleValueListener<T>
