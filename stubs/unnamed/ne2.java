package unnamed;

import java.util.Locale;

// Stands in for the Cast internal logger: a tag and a message formatter.
public class ne2 {
	public final String a;

	public ne2(String tag) {
		this.a = tag;
	}

	public String c(String message, Object... args) {
		return args.length == 0 ? message : String.format(Locale.ROOT, message, args);
	}
}
