package unnamed;

import java.util.ArrayDeque;

// Stands in for Kotlin's ArrayDeque, whose size R8 left as the public field count.
public final class KeyDeque extends ArrayDeque<Object> {
	public int count;

	@Override
	public void addLast(Object element) {
		super.addLast(element);
		this.count++;
	}

	@Override
	public Object removeFirst() {
		Object first = super.removeFirst();
		this.count--;
		return first;
	}

	@Override
	public void clear() {
		super.clear();
		this.count = 0;
	}
}
