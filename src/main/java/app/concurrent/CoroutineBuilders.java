package app.concurrent;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.MainCoroutineDispatcher;

/**
 * Starts coroutines for callers written in the call form launch(scope, context, start, block,
 * defaults). block is a suspending lambda of the form (CoroutineScope, Continuation) -> result.
 */
public final class CoroutineBuilders {

    private CoroutineBuilders() {
    }

    /**
     * Launches block in scope, as kotlinx.coroutines launch does. Bit 1 of defaults means "no
     * context given" and bit 2 "no start given"; a null context or start counts the same.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int defaults) {
        CoroutineContext launchContext = ((defaults & 1) != 0 || context == null) ? EmptyCoroutineContext.INSTANCE : context;
        CoroutineStart launchStart = ((defaults & 2) != 0 || start == null) ? CoroutineStart.DEFAULT : start;
        return BuildersKt.launch(scope, launchContext, launchStart, block);
    }

    /**
     * The main-thread dispatcher.
     */
    public static MainCoroutineDispatcher getMain() {
        return Dispatchers.getMain();
    }
}
