package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Stand-in for appcompat-v7's AlertDialog, which is served only as an AAR needing its own
 * resources and an AppCompat theme: the members DialogUtil calls, handed on to the framework's
 * android.app.AlertDialog.
 */
public class AlertDialog {
	private final android.app.AlertDialog dialog;

	private AlertDialog(android.app.AlertDialog dialog) {
		this.dialog = dialog;
	}

	public void setTitle(CharSequence title) {
		dialog.setTitle(title);
	}

	public void setMessage(CharSequence message) {
		dialog.setMessage(message);
	}

	public boolean isShowing() {
		return dialog.isShowing();
	}

	public void dismiss() {
		dialog.dismiss();
	}

	public void show() {
		dialog.show();
	}

	public static class Builder {
		private final android.app.AlertDialog.Builder builder;

		public Builder(Context context) {
			builder = new android.app.AlertDialog.Builder(context);
		}

		public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
			builder.setPositiveButton(text, listener);
			return this;
		}

		public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
			builder.setNegativeButton(text, listener);
			return this;
		}

		public AlertDialog create() {
			return new AlertDialog(builder.create());
		}
	}
}
