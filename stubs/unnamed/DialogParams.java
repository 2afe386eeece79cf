package unnamed;

import android.content.DialogInterface;

// Stands in for AppCompat's AlertController.AlertParams: what the dialog builder collects.
public final class DialogParams {
	public CharSequence title;
	public CharSequence[] items;
	public DialogInterface.OnClickListener onClickListener;
	public int checkedItem = -1;
	public boolean singleChoice;
	public CharSequence negativeButtonText;
}
