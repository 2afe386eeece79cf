package unnamed;

import java.util.ArrayList;
import java.util.List;

// Stands in for the Cast utilities' int array/list conversions.
public final class p30 {
	public static int[] d(List values) {
		int[] out = new int[values.size()];
		for (int i = 0; i < out.length; i++) {
			out[i] = ((Integer) values.get(i)).intValue();
		}
		return out;
	}

	public static ArrayList e(int[] values) {
		ArrayList out = new ArrayList(values.length);
		for (int i = 0; i < values.length; i++) {
			out.add(Integer.valueOf(values[i]));
		}
		return out;
	}
}
