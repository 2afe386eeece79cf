// Stands in for Kotlin's FunctionReferenceImpl under its R8 name.
package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

public abstract class gj1 extends FunctionReferenceImpl {
	public gj1(int arity, Object receiver, Class owner, String name, String signature, int flags) {
		super(arity, receiver, owner, name, signature, flags);
	}
}
