package unnamed;

import java.util.ArrayList;

// Stands in for the Cast analytics tracker: its entries (d), current stamp (h) and pending event (m).
public class ff5 {
	public final ArrayList<gj5> d = new ArrayList<>();
	public long h;
	public hu m;
}
