package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Stands in for Compose's composable lambda: its block runs in a restart group under its key.
public final class ContentLambda implements Function2<pj1, Integer, Unit> {
	public final int key;
	public final boolean tracked;
	public final Function2 block;

	public ContentLambda(int key, boolean tracked, Function2 block) {
		this.key = key;
		this.tracked = tracked;
		this.block = block;
	}

	@Override
	public Unit invoke(pj1 composer, Integer changed) {
		composer.Y(this.key);
		this.block.invoke(composer, changed);
		composer.r();
		return Unit.INSTANCE;
	}
}
