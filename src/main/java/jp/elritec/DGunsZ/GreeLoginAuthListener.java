/*
 * Authorization callback that writes a debug log line for success, cancel or error and takes no
 * other action; it keeps the activity given to its constructor.
 */
package jp.elritec.DGunsZ;

import android.util.Log;

import net.talveren.asdk.api.auth.Authorizer;

class GreeLoginAuthListener implements Authorizer.AuthorizeListener {

	final GreeLoginActivity activity;

	GreeLoginAuthListener(GreeLoginActivity greeLoginActivity) {
		this.activity = greeLoginActivity;
	}

	@Override
	public void onAuthorized() {
		Log.d("debout", "login success");

	}

	@Override
	public void onCancel() {
		Log.d("debout", "login cancel");

	}

	@Override
	public void onError() {
		Log.d("debout", "login error");

	}

}
