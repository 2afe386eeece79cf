// R8's merged function reference class (kind 8: e50::toggleInitial).
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Calls e50.toggleInitial on the receiver with the argument and returns Unit; the receiver must be
 * an e50 and the argument a String, or invoke throws ClassCastException.
 */
public final class k extends FunctionReferenceImpl implements Function1 {
	public k(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
		super(arity, receiver, owner, name, signature, flags);
	}

	@Override
	public Object invoke(Object initial) {
		((e50) this.receiver).toggleInitial((String) initial);
		return Unit.INSTANCE;
	}
}
