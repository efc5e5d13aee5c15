package jp.elritec.DGunsZ;

import net.talveren.asdk.api.Achievement;

import org.apache.http.HeaderIterator;

/////////////////////////////////////////////////////////////////////////
// GREE実績一覧読込リスナー
class GreeSdkUty$9 implements Achievement.AchievementListUpdateListener {
	@Override
	public void onSuccess(int index, int totalListSize,	Achievement[] requestedElements) {
	// Each success replaces the whole list with this batch. index and totalListSize are ignored.
	GreeSdkUty.m_Achievements = requestedElements;
}

	@Override
	public void onFailure(int errorCode, HeaderIterator responseHeaders, String errorBody) {
	// Clearing the list makes later Unlock calls do nothing.
	GreeSdkUty.m_Achievements = null;
}}
