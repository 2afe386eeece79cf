// Stand-ins for Compose's press interactions, their source and an input node's event channel, on kotlinx flows and channels.
package unnamed

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class InputNode(var beforeSend: (() -> Unit)? = null)

class PendingEvent

class PressEvent(val position: Long)

class ReleaseEvent(val press: PressEvent)

class CancelEvent(val press: PressEvent)

typealias EventChannel = SendChannel<PendingEvent>

typealias InteractionSink = MutableSharedFlow<Any>

typealias PressHolder = MutableStateFlow<PressEvent?>
