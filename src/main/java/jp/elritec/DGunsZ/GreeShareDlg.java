/*
 * Keeps an activity, an image and a text, and on each DispDlg call shows a new platform SDK share
 * dialog built from them.
 */
package jp.elritec.DGunsZ;

import android.app.Activity;
import android.graphics.Bitmap;

import net.talveren.asdk.ui.ShareDialog;

// GREE 共有ダイアログ
class GreeShareDlg {
	Activity	m_Activity;
	Bitmap		m_Image;
	String		m_Text;

	GreeShareDlg(Activity act, Bitmap image, String text) {
		m_Activity = act;
		m_Image = image;
		m_Text = text;
	}

	void DispDlg() {
		new ShareDialog(m_Activity, m_Image, m_Text).show();
	}
}
