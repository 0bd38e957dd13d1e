package app.bridge

/** The [RemoteSource] app.di.AppModule registers; it needs no dependencies. */
class RemoteSourceImpl : RemoteSource
