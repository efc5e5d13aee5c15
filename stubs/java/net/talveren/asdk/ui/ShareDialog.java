package net.talveren.asdk.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * Stand-in for the platform SDK's share dialog (not rebuilt): shows the image and the text.
 */
public class ShareDialog extends AlertDialog {
	public ShareDialog(Context context, Bitmap image, String text) {
		super(context);
		setTitle("Share");
		setIcon(new BitmapDrawable(context.getResources(), image));
		setMessage(text);
	}
}
