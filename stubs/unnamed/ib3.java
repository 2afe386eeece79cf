// Stands in for Compose's mutableIntStateOf: h reads it, i sets it.
package unnamed;

public final class ib3 extends ky2 {
	public ib3(int value) {
		super(value);
	}

	public int h() {
		return (Integer) this.getValue();
	}

	public void i(int value) {
		this.setValue(value);
	}
}
