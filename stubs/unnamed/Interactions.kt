// Stand-ins for Compose's press interactions, their source and an input node's event channel, on kotlinx flows and channels.
package unnamed

class InputNode(var beforeSend: (() -> Unit)? = null)

class PendingEvent

class PressEvent(val position: Long)

class ReleaseEvent(val press: PressEvent)

class CancelEvent(val press: PressEvent)
