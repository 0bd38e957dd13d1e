package com.qualeto.android.feature.family.office.fragment

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.StateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Moxy view state of SylaVelEmptyView (RateTheManagerPresenter's view), named by
 * RateTheManagerPresenter$$ViewStateProvider. Every view call becomes a command under the strategy
 * its declaration names (the method's annotation, else its interface's), recorded, forwarded to the
 * attached views and replayed to views that attach later, as Moxy's generated view states do.
 */
class OfficeFragmentViewState private constructor(private val calls: Calls) :
    MvpViewState<SylaVelEmptyView>(), SylaVelEmptyView by calls.proxy {

    constructor() : this(Calls())

    init {
        calls.state = this
    }

    class Calls : InvocationHandler {
        lateinit var state: OfficeFragmentViewState
        val proxy: SylaVelEmptyView = Proxy.newProxyInstance(
            SylaVelEmptyView::class.java.classLoader, arrayOf(SylaVelEmptyView::class.java), this
        ) as SylaVelEmptyView

        override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? {
            state.apply(Command(method, args))
            return null
        }
    }

    private fun apply(command: Command) {
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) command.apply(view)
        viewCommands.afterApply(command)
    }

    private class Command(val method: Method, val args: Array<out Any?>?) :
        ViewCommand<SylaVelEmptyView>(method.name, strategy(method)) {
        override fun apply(view: SylaVelEmptyView) {
            method.invoke(view, *(args ?: emptyArray()))
        }
    }

    private companion object {
        fun strategy(method: Method): Class<out StateStrategy> {
            val declared = (method.annotations.asSequence() + method.declaringClass.annotations.asSequence())
                .mapNotNull { it as? StateStrategyType ?: it.annotationClass.java.getAnnotation(StateStrategyType::class.java) }
                .firstOrNull()?.value?.java ?: AddToEndSingleStrategy::class.java
            // One command class serves every method: "single" commands are kept one per method name.
            return if (declared == AddToEndSingleStrategy::class.java) AddToEndSingleTagStrategy::class.java else declared
        }
    }
}
