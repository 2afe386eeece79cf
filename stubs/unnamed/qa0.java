// Stands in for a static holder of Kotlin collection helpers: only the members called are here.
package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class qa0 {
    // getOrNull: the element at index, or null when there is none.
    public static Object x0(int index, List<?> list) {
        return CollectionsKt.getOrNull(list, index);
    }
}
