package jp.elritec.DGunsZ;

import net.talveren.asdk.api.auth.Authorizer;

/////////////////////////////////////////////////////////////////////////
// GREEログアウトリスナー
class GreeSdkUty$3 implements Authorizer.LogoutListener {
	@Override
	public void onLogout() {
		// Every outcome sets the flag to 1, so a poll started by ReqLogout always ends. Only a
		// real logout clears the grade.
		GreeSdkUty.m_LogOutProcEnd = 1;
		GreeSdkUty.m_UserGrade = 0;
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
