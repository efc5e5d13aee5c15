/*
 * Shows the platform SDK's invite dialog over the stored activity; each DispDlg call builds a new
 * one.
 */
package jp.elritec.DGunsZ;

import android.app.Activity;

import net.talveren.asdk.ui.InviteDialog;

// GREE 招待ダイアログ
class GreeInviteDlg {
	Activity	m_Activity;

	GreeInviteDlg(Activity act) {
		m_Activity = act;
	}

	void DispDlg() {
		new InviteDialog(m_Activity).show();
	}
}
