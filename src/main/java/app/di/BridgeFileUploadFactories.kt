package app.di

import app.bridge.FileUploadSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// The definition AppModule.module registers for FileUploadSourceImpl (kept apart from the other
// app.bridge sources: it builds on the attachments upload).

internal class FileUploadSourceImplFactory : Function2<Scope, ParametersHolder, FileUploadSourceImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FileUploadSourceImpl = FileUploadSourceImpl(scope.get())
}
