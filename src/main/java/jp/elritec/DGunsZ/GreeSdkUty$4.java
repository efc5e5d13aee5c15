package jp.elritec.DGunsZ;

import net.talveren.asdk.api.auth.Authorizer;

/////////////////////////////////////////////////////////////////////////
// GREE認証リスナー(ログアウト処理用)
class GreeSdkUty$4 implements Authorizer.AuthorizeListener {
	@Override
	public void onAuthorized() {
		// The grade is cleared only on authorization. Every outcome marks logout processing
		// finished.
		GreeSdkUty.m_UserGrade = 0;
		GreeSdkUty.m_LogOutProcEnd = 1;
	}
				
	@Override
	public void onError() {
		GreeSdkUty.m_LogOutProcEnd = 1;
	}
				
	@Override
	public void onCancel() {
		GreeSdkUty.m_LogOutProcEnd = 1;
	}
}
