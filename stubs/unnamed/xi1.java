// Stands in for Kotlin's Function3: the real one (a suspend lambda with a receiver and one argument).
package unnamed;

import kotlin.jvm.functions.Function3;

public interface xi1 extends ri1, Function3<Object, Object, Object, Object> {
}
