// Stands in for Compose's collectAsState state: it takes each value of the flow while it is remembered.
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class FlowState(val flow: Flow<*>, initial: Any?, val scope: CoroutineScope) : ky2(initial), RememberObserver {
    var job: Job? = null

    override fun onRemembered() {
        job = scope.launch { flow.collect { value = it } }
    }

    override fun onForgotten() {
        job?.cancel()
    }
}
