package app.bridge

/**
 * The remote source app.di.AppModule binds to [RemoteSourceImpl]. No caller injects it or calls a
 * member of it.
 */
interface RemoteSource
