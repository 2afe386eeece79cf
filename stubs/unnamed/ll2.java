package unnamed;

import android.util.LruCache;
import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

// Stands in for the Cast media queue (MediaQueue): item ids in order (d), id to index (e), an item
// cache (f), ids awaiting items (g) and listeners (p), kept in step by a QueueCallback of kind 0.
public class ll2 {
	public final ne2 a = new ne2("MediaQueue");
	// The media session id the queue belongs to; 0 is none.
	public long b;
	public final xr3 c;
	public List d = new ArrayList();
	public final SparseIntArray e = new SparseIntArray();
	public final LruCache f = new LruCache(20);
	public final ArrayList<Integer> g = new ArrayList<>();
	public final Set p = Collections.synchronizedSet(new HashSet());

	/** What a listener hears; each event is a no-op until overridden. */
	public abstract static class Listener {
		public void willChange() {}

		public void changed() {}

		/**
		 * This event takes no indexes, unlike Cast's MediaQueue.Callback.itemsUpdatedAtIndexes,
		 * which passes the indexes of the items updated.
		 */
		public void itemsUpdated() {}

		public void reloaded() {}
	}

	public ll2(xr3 client) {
		this.c = client;
	}

	public void a() {
		tell(2);
	}

	// Empties the queue.
	public void c() {
		h();
		d = new ArrayList();
		e.clear();
		f.evictAll();
		g.clear();
		j();
		i();
	}

	// Fetches the item ids again.
	public void d() {
		c.c();
	}

	// Rebuilds the id-to-index map from d.
	public void e() {
		e.clear();
		for (int i = 0; i < d.size(); i++) {
			e.put(((Integer) d.get(i)).intValue(), i);
		}
	}

	public long f() {
		yr2 status = c.e();
		return status == null ? 0L : status.q;
	}

	public void h() {
		tell(0);
	}

	public void i() {
		tell(1);
	}

	public void j() {
		tell(3);
	}

	// Tells every listener: 0 will change, 1 changed, 2 items updated, 3 reloaded.
	private void tell(int event) {
		ArrayList all;
		synchronized (p) {
			all = new ArrayList(p);
		}
		for (int i = 0; i < all.size(); i++) {
			Listener listener = (Listener) all.get(i);
			if (event == 0) {
				listener.willChange();
			} else if (event == 1) {
				listener.changed();
			} else if (event == 2) {
				listener.itemsUpdated();
			} else {
				listener.reloaded();
			}
		}
	}
}
