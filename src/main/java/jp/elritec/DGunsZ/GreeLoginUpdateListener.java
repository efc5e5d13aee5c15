/*
 * Local-user update callback that only writes a debug log line; it keeps the activity given to its
 * constructor.
 */
package jp.elritec.DGunsZ;

import android.util.Log;

import net.talveren.asdk.api.auth.Authorizer;

class GreeLoginUpdateListener implements Authorizer.UpdatedLocalUserListener {

	final GreeLoginActivity activity;

	GreeLoginUpdateListener(GreeLoginActivity greeLoginActivity) {
		this.activity = greeLoginActivity;
	}

	@Override
	public void onUpdateLocalUser() {
		Log.d("debout", "login userupdate");

	}

}
