/*
 * Only the title, items and negative button text reach the dialog, unlike AppCompat's builder,
 * which applies every param.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

// Stands in for AppCompat's AlertDialog.Builder over the framework's AlertDialog; theme 0 is the
// context's default dialog theme.
public final class DialogBuilder {
	public final Context context;
	public final int theme;
	public final Object params = new DialogParams();

	public DialogBuilder(Context context, byte theme) {
		this.context = context;
		this.theme = theme;
	}

	public AlertDialog create() {
		DialogParams p = (DialogParams) this.params;
		AlertDialog.Builder builder = new AlertDialog.Builder(this.context, this.theme).setTitle(p.title);
		if (p.singleChoice) {
			builder.setSingleChoiceItems(p.items, p.checkedItem, p.onClickListener);
		} else if (p.items != null) {
			builder.setItems(p.items, p.onClickListener);
		}
		if (p.negativeButtonText != null) {
			builder.setNegativeButton(p.negativeButtonText, null);
		}
		return builder.create();
	}
}
