/*
 * Runs RelayBlock in a fresh child scope through coroutineScope, which returns only after every
 * coroutine it starts has completed.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class StateRelay(
    val owner: RelayOwner,
    val enabled: Boolean,
    val action: Function2<*, *, *>,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        coroutineScope(RelayBlock(enabled, owner, action))
}
