/*
 * Runs ten coroutine bodies held in one class, picked by a variant byte. They cover staging and
 * committing a downloaded update through the platform package installer, publishing a computed
 * value, forwarding stream events, applying sharing commands to a state holder, binding view tags,
 * running pointer gestures, scrolling a drag and waiting on a lifecycle before prompting an
 * install. invoke calls create to build a fresh instance bound to its argument, then runs that
 * instance's invokeSuspend with Unit. Every body follows one protocol: on first entry resumed is
 * false, it is set true just before a suspending call, and on re-entry the outcome is checked and
 * used as that call's result. slot0 and slot1 carry values across the suspension, while captured0
 * and captured1 stay fixed from construction.
 */
package unnamed

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingCommand
import lol.jns.nuvia.data.ApkInstallReceiver

/**
 * Several suspend lambda bodies merged into one class; [variant] selects the body.
 * [resumed] is set once the body has suspended, [slot0] and [slot1] hold state across
 * suspensions and [captured0] and [captured1] hold captured values.
 */
class MergedSuspendLambda : SuspendLambdaBase, Function2<Any?, Any?, Any?> {
    /**
     * Starts false in every instance create builds. When true, the next invokeSuspend takes the
     * resume path and treats outcome as the result of the call that suspended.
     */
    var resumed = false
    /**
     * Values 0 through 8 pick their own body. Any other value runs the lifecycle-hosted body, and
     * create maps it to 9.
     */
    val variant: Byte
    /**
     * For variants 0, 1, 3, 4, 6 and 7, create stores the invoke argument here, such as a scope or
     * a SharingCommand. Several bodies null it before suspending once they no longer need it.
     */
    var slot0: Any? = null
    /**
     * create copies this from the template for every variant except 3 and 7. Those two only use it
     * to hold the shared Ref while suspended.
     */
    var slot1: Any? = null
    val captured0: Any?
    val captured1: Any?

    constructor(
        slot0: Any?,
        slot1: Any?,
        captured0: Any?,
        captured1: Any?,
        completion: Continuation<Any?>?,
        variant: Byte,
    ) : super(2, completion) {
        // Both slots come from the caller. create uses this form for variants 5, 8 and 9 so they
        // keep the template's own slot state.
        this.variant = variant
        this.slot0 = slot0
        this.slot1 = slot1
        this.captured0 = captured0
        this.captured1 = captured1
    }

    /**
     * Leaves slot0 null. create fills it with the invoke argument afterwards when the variant
     * needs it.
     */
    constructor(
        slot1: Any?,
        captured0: Any?,
        captured1: Any?,
        completion: Continuation<Any?>?,
        variant: Byte,
    ) : super(2, completion) {
        this.variant = variant
        this.slot1 = slot1
        this.captured0 = captured0
        this.captured1 = captured1
    }

    /**
     * Leaves both slots null. Used by variants 3 and 7, which set slot0 to the argument and use
     * slot1 only to hold a Ref while suspended.
     */
    constructor(
        captured0: Any?,
        captured1: Any?,
        completion: Continuation<Any?>?,
        variant: Byte,
    ) : super(2, completion) {
        this.variant = variant
        this.captured0 = captured0
        this.captured1 = captured1
    }

    /**
     * Never runs the template itself. Each call builds a new instance with fresh resumed and slot
     * state and starts its body with Unit as the first outcome.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        val variant = this.variant
        val done = Unit
        when (variant.toInt()) {
            // The body's return value is dropped and COROUTINE_SUSPENDED is reported. The variant
            // 0 body ends by calling NothingErrors.raise() and has no normal result.
            0 -> {
                (create(completion as Continuation<Any?>?, value) as MergedSuspendLambda).invokeSuspend(done)
                return COROUTINE_SUSPENDED
            }
            else -> return (create(completion as Continuation<Any?>?, value) as MergedSuspendLambda).invokeSuspend(done)
        }
    }

    /**
     * The variant and both captures are always copied. Which slot state comes along depends on the
     * variant, so a template can be invoked many times without sharing progress between runs.
     */
    override fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> {
        val variant = this.variant
        val captured1 = this.captured1
        val captured0 = this.captured0
        when (variant.toInt()) {
            0 -> {
                val lambda = MergedSuspendLambda(slot1, captured0, captured1, completion, 0)
                lambda.slot0 = value
                return lambda
            }
            1 -> {
                val lambda = MergedSuspendLambda(slot1, captured0, captured1, completion, 1)
                lambda.slot0 = value
                return lambda
            }
            // Variant 2 ignores the invoke argument. Its body works only from slot1 and the
            // captures.
            2 -> return MergedSuspendLambda(slot1, captured0, captured1, completion, 2)
            3 -> {
                val lambda = MergedSuspendLambda(captured0, captured1, completion, 3)
                lambda.slot0 = value
                return lambda
            }
            4 -> {
                val lambda = MergedSuspendLambda(slot1, captured0, captured1, completion, 4)
                lambda.slot0 = value
                return lambda
            }
            // Variants 5, 8 and 9 ignore the argument and reuse the template's slot0 and slot1 on
            // every invoke.
            5 -> return MergedSuspendLambda(slot0, slot1, captured0, captured1, completion, 5)
            6 -> {
                val lambda = MergedSuspendLambda(slot1, captured0, captured1, completion, 6)
                lambda.slot0 = value
                return lambda
            }
            7 -> {
                val lambda = MergedSuspendLambda(captured0, captured1, completion, 7)
                lambda.slot0 = value
                return lambda
            }
            8 -> return MergedSuspendLambda(slot0, slot1, captured0, captured1, completion, 8)
            else -> return MergedSuspendLambda(slot0, slot1, captured0, captured1, completion, 9)
        }
    }

    /**
     * Called once with Unit and again with the result of each suspended call.
     * ResultChecks.throwOnFailure rethrows a failed outcome before any body uses it.
     */
    override fun invokeSuspend(outcome: Any?): Any? {
        val variant = this.variant
        val callerContext = this.callerContext
        val done = Unit
        val suspended = COROUTINE_SUSPENDED
        val captured0 = this.captured0
        val captured1 = this.captured1
        when (variant.toInt()) {
            // Runs a ScopedLambda built from the argument, slot1 and the captures through
            // ScopeRunner.runScoped. slot0 is cleared first so the argument is not held while
            // suspended.
            0 -> {
                val value = slot0
                val resumed = this.resumed
                if (resumed) {
                    if (!resumed) {
                        StateErrors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(outcome)
                } else {
                    ResultChecks.throwOnFailure(outcome)
                    val block = ScopedLambda(value, slot1, captured0, captured1, null, 0)
                    slot0 = null
                    this.resumed = true
                    if (ScopeRunner.runScoped(block, this) === suspended) {
                        return suspended
                    }
                }
                // Reached after runScoped finishes on either entry path. This body produces no
                // value of its own.
                NothingErrors.raise()
                return null
            }
            // Stages an update. An install session is built on the IO dispatcher and its id
            // recorded. The session is then committed with a broadcast PendingIntent aimed at
            // ApkInstallReceiver.
            1 -> {
                val release = slot1 as UpdateRelease
                val updater = captured1 as UpdateEnvironment
                val app = updater.app
                val scope = slot0
                val resumed = this.resumed
                // Stays null until a session id is known, so the catch block abandons a session
                // only after one exists.
                var sessionId: Int? = null
                if (!resumed) {
                    ResultChecks.throwOnFailure(outcome)
                }
                try {
                    val created: Any?
                    if (!resumed) {
                        // Fails with IllegalArgumentException, which is caught below, before any
                        // work is done. For example, revision 1 or size 0 resets the status and
                        // logs without creating a session.
                        require(release.revision > 1 && release.size > 0L)
                        val source = release.resolve(captured0 as String)
                        val dispatcher = Dispatchers.IO
                        // IoLambda runs on Dispatchers.IO and returns the new session id as a
                        // Number. The scope stays in slot0 across the dispatcher switch.
                        val task = IoLambda(updater, source, release, null, 0)
                        slot0 = scope
                        this.resumed = true
                        created = ContextSwitch.switchTo(dispatcher, task, this)
                        if (created === suspended) {
                            return suspended
                        }
                    } else {
                        if (!resumed) {
                            StateErrors.fail("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        ResultChecks.throwOnFailure(outcome)
                        created = outcome
                    }
                    // One id does three jobs. It is stored in preferences, passed as an extra and
                    // used as the PendingIntent request code. For session 42, the request code is
                    // 42 and the extra updateSessionId is 42, so each session gets its own
                    // broadcast.
                    val intValue = (created as Number).toInt()
                    sessionId = intValue
                    updater.prefs.edit().putInt("updateSessionId", intValue).apply()
                    val intent = Intent(app, ApkInstallReceiver::class.java)
                        .putExtra("updateSessionId", intValue)
                    // FLAG_UPDATE_CURRENT replaces the extras of an existing matching
                    // PendingIntent. FLAG_MUTABLE is added from API 31, where an explicit
                    // mutability flag is required. It also lets the installer add its result
                    // extras to the intent.
                    val broadcast = PendingIntent.getBroadcast(
                        app,
                        intValue,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or
                            (if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_MUTABLE else 0),
                    )
                    // The status becomes InstallPending before commit, so observers see the
                    // pending state while the installer works.
                    updater.status.updateState(null, InstallPending.INSTANCE)
                    // use closes the session handle right after commit. The install result arrives
                    // later through the broadcast, not here.
                    updater.packageInstaller().openSession(intValue).use { session ->
                        session.commit(broadcast.intentSender)
                    }
                    return done
                } catch (e: Exception) {
                    if (sessionId != null) {
                        try {
                            // Abandoning can itself throw, for example when the session is already
                            // gone. That is swallowed so the status reset and the log still
                            // happen.
                            updater.packageInstaller().abandonSession(sessionId)
                        } catch (ignored: Throwable) {
                            // The session may already be gone; nothing else to clean up.
                        }
                    }
                    updater.resetStatus()
                    Log.w("NuviaUpdate", "Could not stage or commit update", e)
                    return done
                }
            }
            // Computes a value on Dispatchers.Default through IoLambda and publishes it to the
            // MutableStateFlow in captured1. The flow is kept in slot0 so the resume path can find
            // it.
            2 -> {
                val resumed = this.resumed
                val target: MutableStateFlow<Any?>
                val loaded: Any?
                if (resumed) {
                    if (!resumed) {
                        StateErrors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    target = slot0 as MutableStateFlow<Any?>
                    ResultChecks.throwOnFailure(outcome)
                    loaded = outcome
                } else {
                    ResultChecks.throwOnFailure(outcome)
                    target = captured1 as MutableStateFlow<Any?>
                    val dispatcher = Dispatchers.Default
                    val task = IoLambda(slot1, captured0, null, 3)
                    slot0 = target
                    this.resumed = true
                    loaded = ContextSwitch.switchTo(dispatcher, task, this)
                    if (loaded === suspended) {
                        return suspended
                    }
                }
                // Assigned on whichever path produced the value, so the flow updates exactly once
                // per run.
                target.value = loaded
                return done
            }
            // Forwards StreamItem events to the sink. The current event lives in the shared Ref,
            // and the next one comes from the source's channel until a closed or failed event
            // appears.
            3 -> {
                var result: Any? = done
                val ref = captured0 as Ref.ObjectRef<Any?>
                val sink = slot0 as EventSink
                val resumed = this.resumed
                if (resumed) {
                    if (!resumed) {
                        StateErrors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    val pendingRef = slot1 as Ref.ObjectRef<Any?>
                    ResultChecks.throwOnFailure(outcome)
                    // On resume, the received event replaces the current one in the shared Ref,
                    // and the loop checks it first.
                    pendingRef.element = outcome as StreamEvent?
                } else {
                    ResultChecks.throwOnFailure(outcome)
                }
                // Forward items until the stream is closed or failed.
                while (true) {
                    val current = ref.element
                    if (current is StreamClosed || current is StreamFailed) {
                        break
                    }
                    // Events that are not StreamItem are not forwarded, but the loop still fetches
                    // the next one.
                    val item = current as? StreamItem
                    if (item != null) {
                        sink.accept(item)
                    }
                    val channel = (captured1 as EventSource).events
                    val next: StreamEvent?
                    if (channel != null) {
                        // The sink and Ref are kept in the slots so the resume path can restore
                        // them after receive suspends.
                        slot0 = sink
                        slot1 = ref
                        this.resumed = true
                        val received = channel.receive(this)
                        // On suspension the loop stops and COROUTINE_SUSPENDED is returned.
                        // receive later re-enters with the next event as outcome.
                        if (received === suspended) {
                            result = suspended
                            break
                        }
                        next = received as StreamEvent?
                    } else {
                        next = null
                    }
                    ref.element = next
                }
                return result
            }
            // Applies a kotlinx SharingCommand to the holder. START (ordinal 0) collects the
            // upstream into it, STOP (ordinal 1) does nothing, and STOP_AND_RESET_REPLAY_CACHE
            // (ordinal 2) resets it to the initial value in captured1.
            4 -> {
                var result: Any? = done
                val stateHolder = captured0 as MutableFlow<Any?>
                val command = slot0 as SharingCommand?
                val resumed = this.resumed
                if (resumed) {
                    if (resumed) {
                        ResultChecks.throwOnFailure(outcome)
                    } else {
                        StateErrors.fail("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    ResultChecks.throwOnFailure(outcome)
                    val ordinal = command!!.ordinal
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal == 2) {
                                // A reset needs an initial value. When captured1 is the NO_VALUE
                                // marker there is none, so the reset is refused with
                                // UnsupportedOperationException.
                                if (captured1 === CoroutineStatics.NO_VALUE) {
                                    throw UnsupportedOperationException("MutableStateFlow.resetReplayCache is not supported")
                                }
                                stateHolder.updateState(null, captured1)
                            } else {
                                throw NoWhenBranchMatchedException()
                                result = null
                            }
                        }
                    } else {
                        // The upstream collects straight into the holder. The command in slot0 is
                        // cleared before the possibly long collection suspends.
                        val upstream = slot1 as UpstreamFlow
                        slot0 = null
                        this.resumed = true
                        if (upstream.collectInto(stateHolder, this) === suspended) {
                            result = suspended
                        }
                    }
                }
                return result
            }
            // Binds a model to a view through its tag. A different previous model with capability
            // 27 is detached first. The new model is then attached through captured0 and stored as
            // the tag only if it also has capability 27.
            5 -> {
                var result: Any? = done
                val onDetach = captured1 as Function2<Any?, Any?, Any?>
                val view = slot1 as View
                val model = slot0 as ViewTagModel?
                val resumed = this.resumed
                if (resumed) {
                    if (resumed) {
                        ResultChecks.throwOnFailure(outcome)
                    } else {
                        StateErrors.fail("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    ResultChecks.throwOnFailure(outcome)
                    if (model != null) {
                        val previous = view.tag as? ViewTagModel
                        // The comparison uses equals, so rebinding an equal model does not detach
                        // it. A previous tag without capability 27 is left without a detach call.
                        if (previous != null && previous != model && previous.hasCapability(27)) {
                            onDetach.invoke(previous, view)
                        }
                        if (model.hasCapability(27)) {
                            (captured0 as Function2<Any?, Any?, Any?>).invoke(model, view)
                            view.tag = model
                        }
                    } else {
                        // With no model, MainLambda is given the view and the detach callback and
                        // runs on the main dispatcher, where view state is touched.
                        val main = Dispatchers.Main
                        val task = MainLambda(view, onDetach, null, 4)
                        this.resumed = true
                        if (ContextSwitch.switchTo(main, task, this) === suspended) {
                            result = suspended
                        }
                    }
                }
                return result
            }
            // Runs GestureLambda inside the host's pointer input scope. The scope argument goes to
            // the gesture and is then cleared from slot0 before suspending.
            6 -> {
                var result: Any? = done
                val inputHost = slot1 as PointerInputHost
                val scope = slot0 as CoroutineScope?
                val resumed = this.resumed
                if (resumed) {
                    if (resumed) {
                        ResultChecks.throwOnFailure(outcome)
                    } else {
                        StateErrors.fail("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    ResultChecks.throwOnFailure(outcome)
                    val adapter = PointerScopeAdapter(inputHost)
                    val gesture = GestureLambda(scope, adapter, captured0 as GestureTracker, captured1 as EventSink, null)
                    slot0 = null
                    this.resumed = true
                    if (ScopeRunner.runPointerScope(inputHost, gesture, this) === suspended) {
                        result = suspended
                    }
                }
                return result
            }
            // Drives a drag. It scrolls by the first delta, then for each later one records
            // velocity samples, merges any event already queued, and scrolls by the merged offset
            // until a delta is marked done.
            7 -> {
                val ref = captured1 as Ref.ObjectRef<Any?>
                val scroller = captured0 as DragScroller
                val target = slot0 as ScrollSink
                val resumed = this.resumed
                var pendingRef: Ref.ObjectRef<Any?>
                var received: Any?
                if (resumed) {
                    if (!resumed) {
                        StateErrors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    pendingRef = slot1 as Ref.ObjectRef<Any?>
                    ResultChecks.throwOnFailure(outcome)
                    received = outcome
                } else {
                    ResultChecks.throwOnFailure(outcome)
                    // Each offset packs two Float bit patterns into one Long. The high 32 bits are
                    // horizontal and the low 32 bits vertical, as the velocity sampling below
                    // unpacks them.
                    val offset = (ref.element as DragDelta).offset
                    val adjusted = scroller.deltaMapper.adjust(offset)
                    val mapper = scroller.deltaMapper
                    mapper.adjust(target.scrollBy(1, mapper.toOffset(adjusted)))
                    // A drag that is done on its first delta scrolls once and returns without
                    // waiting on the channel.
                    if ((ref.element as DragDelta).done) {
                        return done
                    }
                    val channel = scroller.events
                    slot0 = target
                    slot1 = ref
                    this.resumed = true
                    // ReceiveLambda takes the next event from the channel. The target and Ref are
                    // kept in the slots first so the resume path can restore them.
                    received = ScopeRunner.runScoped(ReceiveLambda(channel, null, 17), this)
                    if (received === suspended) {
                        return suspended
                    }
                    pendingRef = ref
                }
                // Track velocity and scroll for each delta until the drag is done.
                while (true) {
                    // pendingRef and ref are the same object, so the received event becomes the
                    // current delta read on the next line.
                    pendingRef.element = received
                    val delta = ref.element as DragDelta
                    val velocity = scroller.velocity
                    val mapper = scroller.deltaMapper
                    val uptime = delta.uptime
                    val offset = delta.offset
                    // For example, an offset whose high half holds the bits of 3.0f and whose low
                    // half holds the bits of -2.0f records 3.0 horizontally and -2.0 vertically at
                    // the delta's uptime.
                    velocity.horizontal.addSample(Float.fromBits((offset shr 32).toInt()), uptime)
                    velocity.vertical.addSample(Float.fromBits((offset and 0xffffffffL).toInt()), uptime)
                    // An event already waiting is taken without suspending. Its sample is recorded
                    // too, then it is merged, so a burst of deltas ends in one scrollBy call.
                    val pending = DragScroller.drainEvents(scroller.events)
                    if (pending != null) {
                        val pendingVelocity = scroller.velocity
                        val pendingUptime = pending.uptime
                        val pendingOffset = pending.offset
                        pendingVelocity.horizontal.addSample(
                            Float.fromBits((pendingOffset shr 32).toInt()),
                            pendingUptime,
                        )
                        pendingVelocity.vertical.addSample(
                            Float.fromBits((pendingOffset and 0xffffffffL).toInt()),
                            pendingUptime,
                        )
                        ref.element = (ref.element as DragDelta).merge(pending)
                    }
                    // Scrolls by the merged offset, passed through adjust and toOffset as on the
                    // first delta.
                    mapper.adjust(target.scrollBy(1, mapper.toOffset(mapper.adjust((ref.element as DragDelta).offset))))
                    if ((ref.element as DragDelta).done) {
                        return done
                    }
                    val channel = scroller.events
                    slot0 = target
                    slot1 = ref
                    this.resumed = true
                    received = ScopeRunner.runScoped(ReceiveLambda(channel, null, 17), this)
                    // On suspension the loop exits and COROUTINE_SUSPENDED is returned. The next
                    // entry restores the target and Ref from the slots.
                    if (received === suspended) {
                        break
                    }
                    pendingRef = ref
                }
                return suspended
            }
            // Prompts to install an available update once the lifecycle is at least RESUMED,
            // suspending until then. Any other status in the flow finishes at once with Unit.
            8 -> {
                var result: Any? = done
                val resumed = this.resumed
                if (resumed) {
                    if (resumed) {
                        ResultChecks.throwOnFailure(outcome)
                    } else {
                        StateErrors.fail("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    ResultChecks.throwOnFailure(outcome)
                    val status = (slot1 as MutableStateFlow<Any?>).value
                    val available = status as? UpdateAvailable
                    if (available != null) {
                        val lifecycle = slot0 as LifecycleTracker
                        val updater = captured0 as UpdateEnvironment
                        val context = captured1 as Context
                        val immediate = Dispatchers.Main.immediate
                        // When the caller already runs where Main.immediate needs no dispatch, the
                        // state is checked and the observer added synchronously. Otherwise adding
                        // the observer is dispatched.
                        val dispatchNeeded = immediate.isDispatchNeeded(callerContext)
                        if (!dispatchNeeded) {
                            if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
                                // A destroyed lifecycle will never resume, so the wait is refused
                                // with LifecycleDestroyedError instead of suspending forever.
                                throw LifecycleDestroyedError(null, 2)
                            }
                            // Already resumed, so the prompt happens at once without suspending.
                            if (lifecycle.currentState >= Lifecycle.State.RESUMED) {
                                updater.promptInstall(available, ContextLauncher(context))
                                return done
                            }
                        }
                        // Wait until the lifecycle is resumed before prompting.
                        val action = PromptAction(updater, available, context, 1)
                        this.resumed = true
                        // The waiter wraps the intercepted continuation. StateObserver is handed
                        // the lifecycle, the waiter and the prompt action.
                        val waiter = CancellableWaiter(1, this.intercepted())
                        waiter.initCancellability()
                        val observer = StateObserver(lifecycle, waiter, action)
                        if (dispatchNeeded) {
                            val registration = ObserverRegistration(lifecycle, observer, 0)
                            immediate.dispatch(EmptyCoroutineContext, registration)
                        } else {
                            lifecycle.addObserver(observer)
                        }
                        // Registered before getResult, so a cancellation while waiting runs
                        // ObserverCleanup with the same dispatcher, lifecycle and observer.
                        waiter.invokeOnCancellation(ObserverCleanup(immediate, lifecycle, observer, 3))
                        if (waiter.getResult() === suspended) {
                            result = suspended
                        }
                    }
                }
                return result
            }
            else -> {
                // Runs hosted work on its own dispatcher, passing the caller's Job to
                // HostedRunner. The observer is removed from the owner's lifecycle on every exit,
                // normal or failing.
                val observer = captured1 as LifecycleObserver
                val owner = captured0 as LifecycleOwner
                val work = slot1 as HostedWork
                val resumed = this.resumed
                if (resumed) {
                    if (!resumed) {
                        StateErrors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        ResultChecks.throwOnFailure(outcome)
                    } catch (e: Throwable) {
                        // A failed resume still removes the observer before rethrowing, matching
                        // the normal exit below.
                        owner.lifecycle.removeObserver(observer)
                        throw e
                    }
                } else {
                    ResultChecks.throwOnFailure(outcome)
                    // When the Ref holds a JobSlot, it gets a new Job whose parent is the Job in
                    // the work's parent context. It replaces any earlier Job, and a missing parent
                    // gives a root Job.
                    val slot = (slot0 as Ref.ObjectRef<Any?>).element as JobSlot?
                    if (slot != null) {
                        slot.job = Job(work.parentContext[Job])
                    }
                    try {
                        this.resumed = true
                        val step = HostedStep(work, null)
                        val job = callerContext[Job]
                        // A result that is not COROUTINE_SUSPENDED becomes Unit, so the return
                        // value of the hosted work is not passed on.
                        var switched = ContextSwitch.switchTo(work.dispatcher, HostedRunner(work, step, job, null), this)
                        if (switched !== suspended) {
                            switched = done
                        }
                        if ((if (switched !== suspended) done else switched) === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        // An exception thrown while starting the work removes the observer before
                        // it propagates.
                        owner.lifecycle.removeObserver(observer)
                        throw e
                    }
                }
                // Reached after the hosted work completes on either entry path, so the observer is
                // removed exactly once.
                owner.lifecycle.removeObserver(observer)
                return done
            }
        }
    }
}
