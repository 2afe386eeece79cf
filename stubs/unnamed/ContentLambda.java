package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

// Stands in for Compose's composable lambda (od0 is its R8 name): its block runs in a restart group
// under its key, given the composer and its changed flags, after a scope (a layout's or an animated
// content's) and, for a list item, the item's index.
public class ContentLambda implements Function2<pj1, Integer, Unit>, Function3<Object, pj1, Integer, Unit>, Function4<Object, Integer, pj1, Integer, Unit> {
	public final int key;
	public final boolean tracked;
	public final Object block;

	public ContentLambda(int key, boolean tracked, Object block) {
		this.key = key;
		this.tracked = tracked;
		this.block = block;
	}

	@Override
	public Unit invoke(pj1 composer, Integer changed) {
		// Unlike Compose's composable lambda, this stub never reads tracked, so it records no read
		// of the lambda for recomposition.
		composer.Y(this.key);
		((Function2) this.block).invoke(composer, changed);
		composer.r();
		return Unit.INSTANCE;
	}

	@Override
	public Unit invoke(Object scope, pj1 composer, Integer changed) {
		composer.Y(this.key);
		((Function3) this.block).invoke(scope, composer, changed);
		composer.r();
		return Unit.INSTANCE;
	}

	@Override
	public Unit invoke(Object scope, Integer index, pj1 composer, Integer changed) {
		composer.Y(this.key);
		((Function4) this.block).invoke(scope, index, composer, changed);
		composer.r();
		return Unit.INSTANCE;
	}
}
