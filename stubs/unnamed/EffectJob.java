package unnamed;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

// Stands in for Compose's LaunchedEffect implementation: the block runs in the content's scope while
// the effect stays remembered, and is cancelled when its keys change or the content goes. It starts as
// the composition that launched it ends, as in Compose's frame, so it reads the state that composition saw.
public final class EffectJob implements RememberObserver {
	public final CoroutineScope scope;
	public final Function2 block;
	public Job job;

	public EffectJob(CoroutineScope scope, Function2 block) {
		this.scope = scope;
		this.block = block;
	}

	@Override
	public void onRemembered() {
		this.job = BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.UNDISPATCHED, this.block);
	}

	@Override
	public void onForgotten() {
		if (this.job != null) {
			// Cancels with no cause; Compose's LaunchedEffect cancels with its own
			// left-composition exception.
			this.job.cancel((java.util.concurrent.CancellationException) null);
		}
	}
}
