/*
 * Abstract task holding a required name, an enabled flag, an owner and an id that starts at -1
 * until set; subclasses supply compute() and toString returns the name.
 */
package unnamed;

import java.util.Objects;

public abstract class NamedTask {
    public final boolean enabled;
    public long id;
    public final String name;
    public gn4 owner;

    public NamedTask(String name, boolean enabled) {
        this.name = Objects.requireNonNull(name);
        this.enabled = enabled;
        this.id = -1L;
    }

    public abstract long compute();

    public final String toString() {
        return this.name;
    }
}
