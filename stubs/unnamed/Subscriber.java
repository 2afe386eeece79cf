// Stands in for a library subscriber: a java.util.function.Function from a value to its answer.
package unnamed;

import java.util.function.Function;

public interface Subscriber extends Function<Object, Object> {
}
