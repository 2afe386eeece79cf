/*
 * Packs three coroutine bodies into one class selected by kind. The public constructors fill first
 * and second with values of different types, and invoke casts them back according to kind.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class MultiStepCoroutine private constructor(
    private val kind: Byte,
    private val host: InputNode?,
    private val position: Long,
    private val first: Any?,
    private val second: Any?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Always kind 1, with first holding the channel and second the event.
     */
    constructor(host: InputNode, position: Long, channel: SendChannel<PendingEvent>, event: PendingEvent) :
        this(1, host, position, channel, event)

    /**
     * Kind 0 needs a Job as subject and non-null interactions, while kind 2 takes a
     * MutableStateFlow of PressEvent and tolerates null interactions.
     */
    constructor(subject: Any, position: Long, interactions: MutableSharedFlow<Any>?, kind: Byte) :
        this(kind, null, position, subject, interactions)

    // Kind 0 emits a press and its release once a job has finished,
    // kind 1 forwards a pending event, kind 2 replaces the current press.
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            0 -> {
                val interactions = second as MutableSharedFlow<Any>
                (first as Job).join()
                val press = PressEvent(position)
                val release = ReleaseEvent(press)
                interactions.emit(press)
                interactions.emit(release)
            }
            1 -> {
                // The host callback runs first, and send may suspend while the channel is full.
                host!!.beforeSend?.invoke()
                (first as SendChannel<PendingEvent>).send(second as PendingEvent)
            }
            else -> {
                val interactions = second as MutableSharedFlow<Any>?
                val pressState = first as MutableStateFlow<PressEvent?>
                val previous = pressState.value
                // An outstanding press is cancelled and cleared before the new one is stored, so
                // the flow holds at most one press.
                if (previous != null) {
                    val cancel = CancelEvent(previous)
                    interactions?.emit(cancel)
                    pressState.value = null
                }
                val press = PressEvent(position)
                interactions?.emit(press)
                pressState.value = press
            }
        }
    }
}
