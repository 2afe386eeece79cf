package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import java.util.HashSet;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

// Stands in for Compose's ComposeView: composes its content into a node tree while attached (no
// measuring or drawing), recomposes on the main thread when a state the content read changes, gives
// keys to the tree's key handlers and prints the tree as text. Effects run in its scope.
public final class ContentHostView extends FrameLayout {
	public final pj1 composer = new pj1(this);
	public final Handler mainHandler = new Handler(Looper.getMainLooper());
	public Function2 content;
	public LayoutNode root;
	public HashSet<ky2> watched = new HashSet<>();
	public CoroutineScope scope;
	public volatile boolean pending;

	public ContentHostView(Context context) {
		super(context);
		this.setFocusable(true);
		this.setFocusableInTouchMode(true);
	}

	// The view fills the room it is given (its content is not measured), so it can hold the focus.
	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		this.setMeasuredDimension(MeasureSpec.getSize(widthSpec), MeasureSpec.getSize(heightSpec));
	}

	// No parent composition: the view composes on its own.
	public void setParentCompositionContext(Object parent) {
	}

	public void setContent(Function2 content) {
		this.content = content;
		if (this.isAttachedToWindow()) {
			this.compose();
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		this.scope = CoroutineScopeKt.MainScope();
		this.requestFocus();
		this.compose();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		this.composer.dispose();
		this.watch(new HashSet<>());
		CoroutineScopeKt.cancel(this.scope, null);
		this.scope = null;
		this.root = null;
	}

	public void recomposeLater() {
		if (!this.pending) {
			this.pending = true;
			this.mainHandler.post(this::compose);
		}
	}

	public void compose() {
		this.pending = false;
		if (this.content != null && this.scope != null) {
			this.root = this.composer.compose(this.content);
			this.watch(new HashSet<>(this.composer.reads));
		}
	}

	public void watch(HashSet<ky2> states) {
		for (ky2 state : this.watched) {
			if (!states.contains(state)) {
				state.readers.remove(this);
			}
		}
		for (ky2 state : states) {
			state.readers.add(this);
		}
		this.watched = states;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		return this.root != null && this.root.key(event) || super.dispatchKeyEvent(event);
	}

	public boolean click(String label) {
		return this.root != null && this.root.click(label);
	}

	public String dump() {
		StringBuilder out = new StringBuilder();
		if (this.root != null) {
			for (int i = 0; i < this.root.children.size(); i++) {
				this.root.children.get(i).print(out, "");
			}
		}
		return out.toString();
	}
}
