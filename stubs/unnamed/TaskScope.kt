// Stands in for kotlinx.coroutines' CoroutineScope(...) and SupervisorJob() under their R8 names.
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

class TaskScope(
    override val coroutineContext: CoroutineContext,
) : CoroutineScope

object Scopes {
    @JvmStatic fun create(context: CoroutineContext) = TaskScope(if (context[Job] != null) context else context + Job())
}

object Jobs {
    @JvmStatic fun supervisor(): Job = SupervisorJob()
}
