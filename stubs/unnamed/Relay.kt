// Stand-ins for the state source and the block a StateRelay runs: each state the owner gives is handed to the action.
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

fun interface RelayOwner {
    fun states(): Flow<Any?>
}

class RelayBlock(val enabled: Boolean, val owner: RelayOwner, val action: Function2<*, *, *>) : suspend (CoroutineScope) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Any? {
        if (enabled) scope.launch { owner.states().collect { (action as suspend (Any?) -> Unit)(it) } }
        return Unit
    }
}
