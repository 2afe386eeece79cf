// Stands in for OkHttp's task queue: runs each NamedTask on a scheduler, again after the delay compute() returns, until it returns -1.
package unnamed;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class gn4 {
    public final ScheduledExecutorService a;
    public long b;

    public gn4(ScheduledExecutorService a) {
        this.a = a;
    }

    public synchronized void c(NamedTask task, long delayNanos) {
        task.owner = this;
        if (task.id == -1L) {
            task.id = ++this.b;
        }
        // Each call adds another run, while OkHttp keeps one pending run per task, at the earlier
        // time.
        this.a.schedule(() -> {
            long next = task.compute();
            if (next != -1L) {
                c(task, next);
            }
        }, delayNanos, TimeUnit.NANOSECONDS);
    }
}
