// Stands in for Kotlin's lazy (SynchronizedLazyImpl) under its R8 names: produced once, on first value.
package unnamed

open class LazyValue(
    initializer: () -> Any?,
) : Lazy<Any?> by lazy(initializer)

class LazyProvider(
    initializer: () -> Any?,
) : LazyValue(initializer)
