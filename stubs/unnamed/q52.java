// Stands in for Compose's LazyColumn (and the TV lists alike): it composes all its items into a list
// node, each in its own group. Up and down move the focused item; OK clicks it.
package unnamed;

import android.view.KeyEvent;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class q52 {
	public static void a(vu2 modifier, s82 state, ma3 padding, Object arrangement, Object o1, Object o2, boolean reverse, Object o3, Object o4, Function1<Object, Object> content, pj1 composer, int changed, int defaults) {
		// Padding, arrangement and reverse are ignored, so items always run first to last, whereas
		// Compose's LazyColumn with reverseLayout puts the first item at the bottom.
		s82 list = state != null ? state : t82.a(composer);
		i82 scope = new i82();
		content.invoke(scope);
		LayoutNode node = composer.begin("list", null, modifier);
		ArrayList<LayoutNode> items = new ArrayList<>();
		for (int i = 0; i < scope.counts.size(); i++) {
			for (int j = 0; j < scope.counts.get(i); j++) {
				int first = node.children.size();
				composer.X(items.size());
				scope.contents.get(i).invoke(scope, j, composer, 0);
				composer.p(false);
				LayoutNode item = first < node.children.size() ? node.children.get(first) : null;
				if (item != null && item.requester != null) {
					item.requester.a = list;
					item.requester.b = items.size();
				}
				items.add(item);
			}
		}
		list.b.setValue(items.size());
		int focused = Math.min((Integer) list.a.getValue(), items.size() - 1);
		if (focused >= 0 && items.get(focused) != null) {
			items.get(focused).focused = true;
		}
		node.addKey(event -> key(list, items, focused, (KeyEvent) event));
		composer.p(true);
	}

	public static boolean key(s82 list, ArrayList<LayoutNode> items, int focused, KeyEvent event) {
		int code = event.getKeyCode();
		boolean down = event.getAction() == KeyEvent.ACTION_DOWN;
		if (code == 19 || code == 20) {
			int now = Math.min((Integer) list.a.stored, items.size() - 1);
			int next = code == 19 ? now - 1 : now + 1;
			if (down && next >= 0 && next < items.size()) {
				list.c(next);
			}
			return true;
		}
		LayoutNode item = focused >= 0 ? items.get(focused) : null;
		if (code != 23 && code != 66 && code != 160 || item == null || item.onClick == null) {
			return false;
		}
		if (!down) {
			item.onClick.invoke();
		}
		return true;
	}
}
