package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;

import kotlin.jvm.functions.Function1;

// Stands in for AndroidX's SystemBarStyle.auto dark-mode lambda (kind 22): whether the resources are
// in night mode.
public final class DarkModeCheck implements Function1<Resources, Boolean> {
	public final byte kind;

	public DarkModeCheck(byte kind) {
		this.kind = kind;
	}

	@Override
	public Boolean invoke(Resources resources) {
		if (this.kind != 22) {
			throw new IllegalStateException("kind " + this.kind);
		}
		return (resources.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
	}
}
