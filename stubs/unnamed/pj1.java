package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Stands in for Compose's composer: remembered values are kept per group path across compositions
// (Y and X start groups, p and r end them; L reads the next slot and g0 writes it), the states read
// while composing are noted, and each composition builds the node tree anew.
public final class pj1 {
	public static final ThreadLocal<pj1> current = new ThreadLocal<>();

	// Inserting: every composition builds the node tree anew, so each node is a new one.
	public boolean T = true;
	// The compound key hash: nothing here keys on it.
	public long U;
	public final ContentHostView host;
	public final HashMap<String, ArrayList<Object>> slots = new HashMap<>();
	public final HashSet<ky2> reads = new HashSet<>();
	public final ArrayList<RememberObserver> remembered = new ArrayList<>();
	public final ArrayList<RememberObserver> forgotten = new ArrayList<>();
	public HashSet<String> visited;
	public Group group;

	public pj1(ContentHostView host) {
		this.host = host;
	}

	// A group being composed: its path, its remembered values and the node its nodes go into.
	public static final class Group {
		public final Group parent;
		public final String path;
		public final ArrayList<Object> slots;
		public LayoutNode node;
		public int cursor;
		public final HashMap<Integer, Integer> keyCounts = new HashMap<>();

		public Group(Group parent, String path, ArrayList<Object> slots, LayoutNode node) {
			this.parent = parent;
			this.path = path;
			this.slots = slots;
			this.node = node;
		}
	}

	public LayoutNode compose(Function2 content) {
		LayoutNode root = new LayoutNode("root", null);
		this.reads.clear();
		this.visited = new HashSet<>();
		this.group = new Group(null, "", this.slotsAt(""), root);
		pj1 outer = current.get();
		current.set(this);
		try {
			content.invoke(this, 0);
		} finally {
			current.set(outer);
		}
		this.drop(this.group.slots, this.group.cursor);
		// Groups this composition did not reach are gone, and their values with them.
		Iterator<Map.Entry<String, ArrayList<Object>>> entries = this.slots.entrySet().iterator();
		while (entries.hasNext()) {
			Map.Entry<String, ArrayList<Object>> entry = entries.next();
			if (!this.visited.contains(entry.getKey())) {
				this.drop(entry.getValue(), 0);
				entries.remove();
			}
		}
		this.dispatch();
		return root;
	}

	public void dispose() {
		for (ArrayList<Object> values : this.slots.values()) {
			this.drop(values, 0);
		}
		this.slots.clear();
		this.dispatch();
	}

	public ArrayList<Object> slotsAt(String path) {
		this.visited.add(path);
		ArrayList<Object> values = this.slots.get(path);
		if (values == null) {
			values = new ArrayList<>();
			this.slots.put(path, values);
		}
		return values;
	}

	// A group's path is its parent's, its key and how many groups with that key came before it there.
	public void start(int key) {
		Group parent = this.group;
		Integer count = parent.keyCounts.get(key);
		int index = count == null ? 0 : count + 1;
		parent.keyCounts.put(key, index);
		String path = parent.path + "/" + key + ":" + index;
		this.group = new Group(parent, path, this.slotsAt(path), parent.node);
	}

	public void end() {
		this.drop(this.group.slots, this.group.cursor);
		this.group = this.group.parent;
	}

	public void drop(ArrayList<Object> values, int from) {
		for (int i = values.size() - 1; i >= from; i--) {
			Object value = values.remove(i);
			if (value instanceof RememberObserver) {
				this.forgotten.add((RememberObserver) value);
			}
		}
	}

	public void dispatch() {
		for (int i = this.forgotten.size() - 1; i >= 0; i--) {
			this.forgotten.get(i).onForgotten();
		}
		this.forgotten.clear();
		for (int i = 0; i < this.remembered.size(); i++) {
			this.remembered.get(i).onRemembered();
		}
		this.remembered.clear();
	}

	// Start a restart group.
	public void Y(int key) {
		this.start(key);
	}

	// Start a replaceable group.
	public void X(int key) {
		this.start(key);
	}

	// End a group; isNode ends a node's group.
	public void p(boolean isNode) {
		this.end();
	}

	// End a restart group; no scope is needed since the whole content recomposes.
	public hp3 r() {
		this.end();
		return null;
	}

	// Start a node's group.
	public void a0() {
		this.start(125);
	}

	// Reuse the node: never, as each composition builds the tree anew.
	public void j0() {
	}

	// Start a node's group with a new node of this kind, the modifier applied to it; p(true) ends it.
	public LayoutNode begin(String kind, String text, vu2 modifier) {
		this.a0();
		LayoutNode node = new LayoutNode(kind, text);
		this.k(() -> node);
		if (modifier != null) {
			modifier.a(node);
		}
		return node;
	}

	public LayoutNode leaf(String kind, String text, vu2 modifier) {
		LayoutNode node = this.begin(kind, text, modifier);
		this.p(true);
		return node;
	}

	// Whether a restartable body runs: always, as nothing is skipped (the whole content recomposes).
	public boolean O(int changed, boolean dirty) {
		return true;
	}

	// Skip to the group's end, keeping its values.
	public void R() {
		this.group.cursor = this.group.slots.size();
	}

	// Whether the value differs from the one this call site had in the last composition (h: by identity).
	public boolean f(Object value) {
		return this.changed(value, false);
	}

	public boolean h(Object value) {
		return this.changed(value, true);
	}

	public boolean d(int value) {
		return this.changed(value, false);
	}

	public boolean g(boolean value) {
		return this.changed(value, false);
	}

	// The slot keeps the value wrapped, so a value that is also remembered elsewhere is not forgotten with it.
	public boolean changed(Object value, boolean identity) {
		Object old = this.L();
		if (old instanceof Object[] && (identity ? ((Object[]) old)[0] == value : Objects.equals(((Object[]) old)[0], value))) {
			return false;
		}
		this.g0(new Object[]{value});
		return true;
	}

	// The current value of a composition local.
	public Object j(p11 local) {
		return local.a.invoke(this);
	}

	// The composition locals: none are kept, each local computes its value.
	public hd3 l() {
		return null;
	}

	// Create the node of the group just started, as the last child of the node around it.
	public void k(Function0 factory) {
		LayoutNode node = (LayoutNode) factory.invoke();
		this.group.node.children.add(node);
		this.group.node = node;
	}

	// The remembered value in the next slot.
	public Object L() {
		Group g = this.group;
		int index = g.cursor++;
		return index < g.slots.size() ? g.slots.get(index) : bf0.a;
	}

	// Remember a value in the slot L just read.
	public void g0(Object value) {
		Group g = this.group;
		int index = g.cursor - 1;
		if (index < g.slots.size()) {
			Object old = g.slots.set(index, value);
			if (old == value) {
				return;
			}
			if (old instanceof RememberObserver) {
				this.forgotten.add((RememberObserver) old);
			}
		} else {
			while (g.slots.size() < index) {
				g.slots.add(bf0.a);
			}
			g.slots.add(value);
		}
		if (value instanceof RememberObserver) {
			this.remembered.add((RememberObserver) value);
		}
	}
}
