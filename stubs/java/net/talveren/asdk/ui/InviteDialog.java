package net.talveren.asdk.ui;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Stand-in for the platform SDK's invite dialog (not rebuilt).
 */
public class InviteDialog extends AlertDialog {
	public InviteDialog(Context context) {
		super(context);
		setTitle("Invite");
		setMessage("Invite your friends");
	}
}
