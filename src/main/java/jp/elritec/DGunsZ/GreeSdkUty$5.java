package jp.elritec.DGunsZ;

import net.talveren.asdk.api.auth.Authorizer;

/////////////////////////////////////////////////////////////////////////
// GREEログイン認証リスナー
class GreeSdkUty$5 implements Authorizer.AuthorizeListener {
	@Override
	public void onAuthorized() {
		// The status is 1 on success and -2 on error or cancel. It is set before Init runs.
		GreeSdkUty.m_LogInSts = 1;
		GreeSdkUty.Init();
	}
		
	@Override
	public void onError() {
		GreeSdkUty.m_LogInSts = -2;
	}
				
	@Override
	public void onCancel() {
		GreeSdkUty.m_LogInSts = -2;
	}
}
