/*
 * Tells Moxy how to fill BlockFragment's presenter field. It declares one field, presenter, of
 * type BlockPresenter, and builds that presenter from an AuthApi and a ClientRepository resolved
 * through Koin plus the fragment's navigation arguments. bind then assigns the instance back to
 * the fragment.
 */
package com.qualeto.android.ui.fragment.blocking.block

import app.auth.api.AuthApi
import com.qualeto.android.presentation.presenter.blocking.block.BlockPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import org.koin.android.scope.AndroidScopeComponent
import org.koin.core.context.GlobalContext
import bank.repository.ClientRepository

class `BlockFragment$$PresentersBinder` : PresenterBinder<BlockFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<BlockFragment>> {
        val presenters = mutableListOf<PresenterField<BlockFragment>>()

            presenters.add(object : PresenterField<BlockFragment>(
                "presenter",
                null,
                BlockPresenter::class.java
            ) {
                override fun bind(target: BlockFragment, presenter: MvpPresenter<*>?) {
                    // The cast throws if the presenter handed in is null or is not a
                    // BlockPresenter.
                    target.presenter = presenter as BlockPresenter
                }

                // Reading navArgs.value here parses the fragment's arguments, so they must be set
                // before the presenter is created, or IllegalStateException is thrown.
                override fun providePresenter(target: BlockFragment): MvpPresenter<*> {
                    // Dependencies come from the fragment's own scope when it has one, otherwise from the root scope.
                    val authApi = if ((target as Any) is AndroidScopeComponent) {
                        (target as AndroidScopeComponent).scope
                    } else {
                        // GlobalContext.get() throws if Koin has not been started.
                        GlobalContext.get().scopeRegistry.rootScope
                    }.get<AuthApi>()

                    // The scope check is repeated for each dependency; both lookups pick the same
                    // scope, because the target does not change between them.
                    val clientRepository = if ((target as Any) is AndroidScopeComponent) {
                        (target as AndroidScopeComponent).scope
                    } else {
                        GlobalContext.get().scopeRegistry.rootScope
                    }.get<ClientRepository>()

                    return BlockPresenter(authApi, clientRepository, target.navArgs.value)
                }
            })

        return presenters
    }
}
