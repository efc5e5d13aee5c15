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
		String str = "login success";
		Log.d("debout", str);

	}

	@Override
	public void onCancel() {
		String str = "login cancel";
		Log.d("debout", str);

	}

	@Override
	public void onError() {
		String str = "login error";
		Log.d("debout", str);

	}

}
