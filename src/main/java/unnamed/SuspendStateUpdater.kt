/*
 * A suspend lambda with two behaviours, chosen by variant according to which constructor built it.
 * invoke builds a fresh instance bound to the given continuation and runs it, and invokeSuspend
 * uses started to tell the first entry from a resumption. Variant 0 stores target in owner.f and
 * awaits n4.L. Afterwards it applies target to owner.k, owner.e and owner.d, but only when owner.b
 * accepts it. Variant 1 hands a no0 body to fb3.B and returns its outcome.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class SuspendStateUpdater : SuspendLambdaBase, (Any?) -> Any? {
    /**
     * Set just before the first suspending call, so a resumption skips the setup and goes on from
     * the result.
     */
    var started = false
    val variant: Byte
    val owner: Any?
    val target: Any?
    val handler: Function<*>

    constructor(owner: o7, target: i94, handler: Function3<Any?, Any?, Any?, Any?>, lj: Continuation<Any?>) : super(1, lj) {
        this.variant = 0
        this.owner = owner
        this.target = target
        this.handler = handler
    }

    constructor(owner: ro0, option: rm3?, target: lk0, handler: Function2<Any?, Any?, Any?>, lj: Continuation<Any?>) : super(1, lj) {
        this.variant = 1
        this.owner = owner
        this.target = target
        this.handler = handler
    }

    override fun invoke(o: Any?): Any? {
        val lj = o as Continuation<Any?>
        // Each invocation gets its own instance, so started is never shared between runs.
        return when (variant.toInt()) {
            0 -> SuspendStateUpdater(owner as o7, target as i94, handler as Function3<Any?, Any?, Any?, Any?>, lj).invokeSuspend(Unit)
            else -> SuspendStateUpdater(owner as ro0, null, target as lk0, handler as Function2<Any?, Any?, Any?>, lj).invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (variant.toInt()) {
            0 -> {
                val target = this.target as i94
                val owner = this.owner as o7
                if (started) {
                    if (!started) {
                        mn.k("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    x42.M(result)
                } else {
                    x42.M(result)
                    (owner.f as lb3).setValue(target)
                    val inputs = j7(owner, 3)
                    val block = l(handler as Function3<Any?, Any?, Any?, Any?>, owner, null, 4)
                    started = true
                    // On suspension this returns the marker. The resumed call comes back with
                    // started true and continues at the owner.b check.
                    if (n4.L(inputs, block, this) === suspended) {
                        return suspended
                    }
                }
                if (owner.b.invoke(target) as Boolean) {
                    val value = owner.e().f(target)
                    (owner.k as n7).a(value, (owner.j as hb3).h())
                    (owner.e as lb3).setValue(target)
                    (owner.d as lb3).setValue(target)
                }
                return Unit
            }
            else -> {
                val scope = this.owner as ro0
                var outcome: Any? = result
                if (started) {
                    if (started) {
                        x42.M(result)
                    } else {
                        mn.k("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    x42.M(result)
                    val body = no0(scope, target as lk0, handler as Function2<Any?, Any?, Any?>, null)
                    started = true
                    // The result of fb3.B, including the suspension marker, is returned unchanged.
                    outcome = fb3.B(body, this)
                }
                return outcome
            }
        }
    }
}
