package app.bridge2

/** The [RemoteSource] app.di6.AppModule registers; it needs no dependencies. */
class RemoteSourceImpl : RemoteSource
