package unnamed;

import android.view.KeyEvent;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Stands in for Compose's layout node: what a composition emits. A text holds its string, an image
// its URL, a list item its click and selected state; rows, columns and boxes nest their children.
public final class LayoutNode {
	public String kind;
	public String text;
	public Boolean selected;
	public boolean focused;
	public ie1 requester;
	public Function0 onClick;
	public Function1 onKey;
	public final ArrayList<LayoutNode> children = new ArrayList<>();

	public LayoutNode(String kind, String text) {
		this.kind = kind;
		this.text = text;
	}

	// A handler added later sits closer to the content, so it sees the event first.
	public void addKey(Function1 handler) {
		Function1 outer = this.onKey;
		this.onKey = outer == null ? handler : (Function1) event -> (Boolean) handler.invoke(event) || (Boolean) outer.invoke(event);
	}

	// The innermost key handler that takes the event wins.
	public boolean key(KeyEvent event) {
		// The event is offered to every child in turn; Compose sends key events only along the
		// focused node and its ancestors.
		for (int i = 0; i < this.children.size(); i++) {
			if (this.children.get(i).key(event)) {
				return true;
			}
		}
		return this.onKey != null && (Boolean) this.onKey.invoke(event);
	}

	// Clicks the innermost clickable node that shows the label.
	public boolean click(String label) {
		for (int i = 0; i < this.children.size(); i++) {
			if (this.children.get(i).click(label)) {
				return true;
			}
		}
		if (this.onClick != null && this.shows(label)) {
			this.onClick.invoke();
			return true;
		}
		return false;
	}

	public boolean shows(String label) {
		if (label.equals(this.text)) {
			return true;
		}
		for (int i = 0; i < this.children.size(); i++) {
			if (this.children.get(i).shows(label)) {
				return true;
			}
		}
		return false;
	}

	public void print(StringBuilder out, String indent) {
		out.append(indent).append(this.kind);
		if (this.text != null) {
			out.append(" \"").append(this.text).append('"');
		}
		if (this.selected != null) {
			out.append(this.selected ? " [x]" : " [ ]");
		}
		if (this.focused) {
			out.append(" <");
		}
		out.append('\n');
		for (int i = 0; i < this.children.size(); i++) {
			this.children.get(i).print(out, indent + "  ");
		}
	}
}
