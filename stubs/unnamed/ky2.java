package unnamed;

import java.util.Objects;
import java.util.concurrent.CopyOnWriteArraySet;

// Stands in for Compose's mutable state: a read while composing subscribes the composing view, and a
// different value recomposes every view that read it.
public class ky2 implements ag4 {
	public volatile Object stored;
	public final CopyOnWriteArraySet<ContentHostView> readers = new CopyOnWriteArraySet<>();

	public ky2(Object value) {
		this.stored = value;
	}

	@Override
	public Object getValue() {
		pj1 composer = pj1.current.get();
		if (composer != null) {
			composer.reads.add(this);
		}
		return this.stored;
	}

	public void setValue(Object value) {
		if (Objects.equals(this.stored, value)) {
			return;
		}
		this.stored = value;
		for (ContentHostView host : this.readers) {
			host.recomposeLater();
		}
	}
}
