package jp.elritec.DGunsZ;

import net.talveren.asdk.api.auth.Authorizer;

/////////////////////////////////////////////////////////////////////////
// GREEローカルユーザー更新リスナー
class GreeSdkUty$6 implements Authorizer.UpdatedLocalUserListener {
	/**
	 * Nothing is done when the local user is updated.
	 */
	@Override
	public void onUpdateLocalUser() {
	}
}
