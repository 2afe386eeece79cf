package unnamed;

import android.app.PictureInPictureParams;

// Stands in for the outlined API 26 call that starts the framework's picture-in-picture parameters.
public final class PipParams {
	public static PictureInPictureParams.Builder builder() {
		return new PictureInPictureParams.Builder();
	}
}
