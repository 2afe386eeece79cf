/*
 * Callback whose behaviour is chosen by kind, fixed at construction. With kind 0 the target is an
 * ll2: the callbacks rewrite its id list d, the SparseIntArray e that maps an item id to its
 * position, the cache f and the pending id list g. With kind 1 the target is an m30, and n and o
 * record entries on the ff5 reached through its host l. Kind 2 casts the target to zn5 and calls b
 * from j, k, l, m and n. Queue edits are bracketed by queue.h() and queue.i(); an id missing from
 * e makes the method call queue.d() and return before that bracket.
 */
package unnamed;

import android.util.Log;
import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

public final class QueueCallback extends wr3 {
	public final byte kind;
	public final Object target;

	/**
	 * Fixes kind 1; a null handler throws at once.
	 */
	public QueueCallback(m30 handler) {
		super();
		this.kind = (byte) 1;

		Objects.requireNonNull(handler);
		this.target = handler;
	}

	@Override
	public void j() {
		switch (kind) {
			case 2:
				((zn5) target).b();
				break;
			default:
				break;
		}
	}

	@Override
	public void k() {
		switch (kind) {
			case 2:
				((zn5) target).b();
				break;
			default:
				break;
		}
	}

	@Override
	public void l() {
		switch (kind) {
			case 2:
				((zn5) target).b();
				break;
			default:
				break;
		}
	}

	@Override
	public void m() {
		switch (kind) {
			case 2:
				((zn5) target).b();
				break;
			default:
				break;
		}
	}

	@Override
	public void n() {
		byte currentKind = this.kind;
		Object currentTarget = this.target;

		switch (currentKind) {
			case 0: {
				ll2 queue = (ll2) currentTarget;
				// Acts only when f() differs from the cached b; a new value of 0 is stored but
				// skips d().
				long current = queue.f();
				if (current != queue.b) {
					queue.b = current;
					queue.c();
					if (queue.b != 0L) {
						queue.d();
					}
				}
				return;
			}
			case 1:
				m30 handler = (m30) currentTarget;
				xr3 session = handler.j;
				yr2 info = session != null ? session.e() : null;
				ct4 host = handler.l;
				// Needs both a host and session info; without either, the call does nothing.
				if (host == null || info == null) {
					return;
				}

				ff5 tracker = ((za0) host.n).C();

				f53 event = new f53(0, 0);
				event.m = info.q;

				hu pending = new hu(event);
				hu existing = tracker.m;
				// An existing pending entry whose b is 2 is kept, and the new one is dropped;
				// otherwise the new entry replaces it, stamped with the tracker's h.
				if (existing != null && existing.b == 2) {
					return;
				}

				pending.d = tracker.h;
				tracker.m = pending;
				return;
			default:
				((zn5) currentTarget).b();
				break;
		}
	}

	@Override
	public void o(String name, long firstValue, int intValue, long secondValue, long thirdValue) {
		switch (kind) {
			case 1:
				ct4 host = ((m30) target).l;
				// Without a host the values are dropped; otherwise they are appended to the
				// tracker's d as one entry stamped with the tracker's h.
				if (host != null) {
					ff5 tracker = ((za0) host.n).C();

					fj5 builder = new fj5(name);
					builder.b = firstValue;
					builder.c = intValue;
					builder.d = secondValue;
					builder.e = thirdValue;

					gj5 entry = new gj5(builder);
					entry.f = tracker.h;

					tracker.d.add(entry);
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void p(int[] itemIds) {
		switch (kind) {
			case 0:
				ll2 queue = (ll2) target;

				ArrayList ids = p30.e(itemIds);
				// Acts only when the new id list differs from d; an equal list leaves the caches
				// untouched. On a change, f and g are cleared before d is replaced.
				if (!queue.d.equals(ids)) {
					queue.h();
					queue.f.evictAll();
					queue.g.clear();
					queue.d = ids;
					queue.e();
					queue.j();
					queue.i();
					break;
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void q(int[] itemIds, int beforeItemId) {
		switch (kind) {
			case 0:
				ll2 queue = (ll2) target;
				int size = 0;

				// A beforeItemId of 0 means append at the end. Otherwise the ids are inserted at
				// that item's position: with d = [5, 7, 9] and before 7, e gives 1, so the new ids
				// go in at index 1.
				if (beforeItemId == 0) {
					size = queue.d.size();
				} else {
					size = queue.e.get(beforeItemId, -1);
					if (size == -1) {
						queue.d();
						return;
					}
				}

				ll2 queue2 = (ll2) target;
				queue2.h();
				queue2.d.addAll(size, p30.e(itemIds));
				queue2.e();

				Set listeners = queue2.p;
				synchronized (listeners) {
					Iterator it = listeners.iterator();

					while (it.hasNext()) {
						it.next();
					}
				}

				queue2.i();
				break;
			default:
				break;
		}
	}

	@Override
	public void r(int[] itemIds) {
		switch (kind) {
			case 0:
				ll2 queue = (ll2) target;
				ArrayList indexes = new ArrayList();

				for (int i = 0; i < itemIds.length; i++) {
					// Each id is dropped from f even if a later id turns out to be unknown and the
					// method returns early.
					int itemId = itemIds[i];
					queue.f.remove(itemId);
					int index = queue.e.get(itemId, -1);
					if (index == -1) {
						queue.d();
						return;
					}

					indexes.add(Integer.valueOf(index));
				}

				// Positions are sorted ascending before being passed to p30.d.
				Collections.sort(indexes);

				queue.h();
				p30.d(indexes);
				queue.a();
				queue.i();
				break;
			default:
				break;
		}
	}

	@Override
	public void s(int[] itemIds) {
		switch (kind) {
			case 0:
				ArrayList indexes = new ArrayList();

				for (int i = 0; i < itemIds.length; i++) {
					int itemId = itemIds[i];
					((ll2) target).f.remove(itemId);
					ll2 queue = (ll2) target;

					int index = queue.e.get(itemId, -1);
					// Ids before an unknown one have already been removed from f and e when d() is
					// called.
					if (index == -1) {
						queue.d();
						return;
					}

					((ll2) target).e.delete(itemId);
					indexes.add(Integer.valueOf(index));
				}

				// An empty itemIds array leaves the queue untouched.
				if (!indexes.isEmpty()) {
					Collections.sort(indexes);

					ll2 queue = (ll2) target;
					queue.h();
					queue.d.removeAll(p30.e(itemIds));
					queue.e();
					p30.d(indexes);

					Set listeners = queue.p;
					synchronized (listeners) {
						Iterator it = listeners.iterator();

						while (it.hasNext()) {
							it.next();
						}
					}

					queue.i();
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void t(ol2[] items) {
		switch (kind) {
			case 0:
				HashSet indexSet = new HashSet();
				ArrayList<Integer> pendingIds = ((ll2) target).g;
				SparseIntArray indexById = ((ll2) target).e;

				// Each item is cached in f under its n before its position is checked.
				for (int i = 0; i < items.length; i++) {
					ol2 item = items[i];

					((ll2) target).f.put(item.n, item);

					int index = indexById.get(item.n, -1);
					if (index == -1) {
						((ll2) target).d();
						return;
					}

					// A set, so an item sent twice, or one that is also pending in g, counts once.
					indexSet.add(Integer.valueOf(index));
				}

				// Pending ids in g that now have a position are included; unknown ones are
				// discarded when g is cleared.
				Iterator<Integer> it = pendingIds.iterator();
				while (it.hasNext()) {
					int index = indexById.get(it.next().intValue(), -1);
					if (index != -1) {
						indexSet.add(Integer.valueOf(index));
					}
				}

				pendingIds.clear();

				ArrayList sortedIndexes = new ArrayList(indexSet);
				Collections.sort(sortedIndexes);

				ll2 queue = (ll2) target;
				queue.h();
				p30.d(sortedIndexes);
				queue.a();
				queue.i();
				break;
			default:
				break;
		}
	}

	@Override
	public void u(ArrayList itemIds, ArrayList reorderedIds, int beforeItemId) {
		switch (kind) {
			case 0:
				if (beforeItemId == 0) {
					((ll2) target).d.size();
					break;
				} else if (reorderedIds.isEmpty()) {
					// An empty reordered list only logs a warning; the second switch still runs
					// and replaces d with itemIds.
					Object[] args = new Object[0];

					ll2 queue = (ll2) target;
					ne2 logger = queue.a;
					String tag = logger.a;
					String message = logger.c(
						"Received a Queue Reordered message with an empty reordered items IDs list.",
						args);
					Log.w(tag, message);
					break;
				} else {
					ll2 queue2 = (ll2) target;
					if (queue2.e.get(beforeItemId, -1) == -1) {
						queue2.e.get(((Integer) reorderedIds.get(0)).intValue(), -1);
						break;
					} else {
						break;
					}
				}
			default:
				break;
		}

		switch (kind) {
			case 0:
				ArrayList indexes = new ArrayList();
				Iterator it = reorderedIds.iterator();
				while (it.hasNext()) {
					int intValue = ((Integer) it.next()).intValue();

					ll2 queue3 = (ll2) target;
					// Every reordered id must have a position, or the queue is left unchanged
					// apart from d().
					int index = queue3.e.get(intValue, -1);
					if (index == -1) {
						queue3.d();
						return;
					}

					indexes.add(Integer.valueOf(index));
				}

				ll2 queue4 = (ll2) target;
				queue4.h();
				// The caller's list becomes d itself, with no copy, so later changes to that list
				// show up in the queue.
				queue4.d = itemIds;
				queue4.e();

				Set listeners = queue4.p;
				synchronized (listeners) {
					Iterator it2 = listeners.iterator();

					while (it2.hasNext()) {
						it2.next();
					}
				}

				queue4.i();
				return;
			default:
				return;
		}
	}

	@Override
	public void v() {
		switch (kind) {
			case 0:
				((ll2) target).d();
			default:
				break;
		}
	}

	/**
	 * Accepts any kind and any target without a null check; the target's type must match the kind
	 * or the casts fail.
	 */
	public QueueCallback(Object target, byte kind) {
		super();
		this.kind = kind;
		this.target = target;
	}
}
