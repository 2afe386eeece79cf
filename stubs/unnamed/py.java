// Stands in for Compose's effects: c is DisposableEffect, d, e and f LaunchedEffect with one, two or
// three keys (the block runs in the content's scope, anew when a key changes, and stops when the
// call site leaves the composition).
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class py {
	public static void c(Object key1, Object key2, Function1<Object, Object> effect, pj1 composer) {
		boolean changed = composer.f(key1) | composer.f(key2);
		Object slot = composer.L();
		if (changed || slot == bf0.a) {
			composer.g0(new Disposer(effect));
		}
	}

	public static void d(Function2<Object, Object, Object> block, pj1 composer, Object key) {
		launch(composer, block, composer.f(key));
	}

	public static void e(Object key1, Object key2, Function2<Object, Object, Object> block, pj1 composer) {
		launch(composer, block, composer.f(key1) | composer.f(key2));
	}

	public static void f(Object key1, Object key2, Object key3, Function2<Object, Object, Object> block, pj1 composer) {
		launch(composer, block, composer.f(key1) | composer.f(key2) | composer.f(key3));
	}

	public static void launch(pj1 composer, Function2<Object, Object, Object> block, boolean changed) {
		Object slot = composer.L();
		if (changed || slot == bf0.a) {
			composer.g0(new EffectJob(composer.host.scope, block));
		}
	}

	// A DisposableEffect while remembered: the effect runs, and what it gives back runs when it goes.
	public static final class Disposer implements RememberObserver {
		public final Function1<Object, Object> effect;
		public Object onDispose;

		public Disposer(Function1<Object, Object> effect) {
			this.effect = effect;
		}

		@Override
		public void onRemembered() {
			this.onDispose = this.effect.invoke(this);
		}

		@Override
		public void onForgotten() {
			((Function0) this.onDispose).invoke();
		}
	}
}
