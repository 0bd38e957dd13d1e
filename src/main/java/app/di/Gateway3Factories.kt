package app.di

import app.gateway.ProfileGatewayImpl
import app.gateway.RequestGatewayImpl
import app.gateway.SessionSupplierImpl
import app.gateway.TransferGatewayImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Definitions AppModule.module registers, one class per registration. Each builds its object with
// the constructor's dependencies taken from the scope in parameter order, by their declared types;
// none of them reads parameters.

internal class RequestGatewayImplFactory : Function2<Scope, ParametersHolder, RequestGatewayImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RequestGatewayImpl = RequestGatewayImpl(scope.get())
}

internal class ProfileGatewayImplFactory : Function2<Scope, ParametersHolder, ProfileGatewayImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProfileGatewayImpl = ProfileGatewayImpl(scope.get())
}

internal class TransferGatewayImplFactory : Function2<Scope, ParametersHolder, TransferGatewayImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TransferGatewayImpl = TransferGatewayImpl(scope.get())
}

internal class SessionSupplierImplFactory : Function2<Scope, ParametersHolder, SessionSupplierImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SessionSupplierImpl = SessionSupplierImpl(scope.get())
}
