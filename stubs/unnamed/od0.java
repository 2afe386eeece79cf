// Stands in for Compose's ComposableLambdaImpl under its R8 name: ContentLambda is it.
package unnamed;

public final class od0 extends ContentLambda {
	public od0(int key, boolean tracked, Object block) {
		super(key, tracked, block);
	}
}
