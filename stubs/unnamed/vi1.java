// Stands in for Kotlin's Function2: the real one (a suspend lambda with one argument, or a suspend receiver block).
package unnamed;

import kotlin.jvm.functions.Function2;

public interface vi1 extends ri1, Function2<Object, Object, Object> {
}
