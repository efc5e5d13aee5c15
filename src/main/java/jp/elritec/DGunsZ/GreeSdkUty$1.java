package jp.elritec.DGunsZ;

import net.talveren.asdk.api.auth.Authorizer;

/////////////////////////////////////////////////////////////////////////
// GREE認証リスナー(失敗時はアプリ終了)
class GreeSdkUty$1 implements Authorizer.AuthorizeListener {
	/**
	 * Authorization leads to Init, which loads user data.
	 */
	@Override
	public void onAuthorized() {
		GreeSdkUty.Init();
	}
		
	@Override
	public void onError() {
		// An error or cancel posts APP_FINISH, which ends the app.
		gInfo.m_DGunsZ.m_Hnd.SendEVT( gInfo.m_DGunsZ.m_Hnd.new APP_FINISH() );
	}
		
	@Override
	public void onCancel() {
		gInfo.m_DGunsZ.m_Hnd.SendEVT( gInfo.m_DGunsZ.m_Hnd.new APP_FINISH() );
	}
}
