package jp.elritec.DGunsZ;

import android.util.Log;

import net.talveren.asdk.api.Leaderboard;

import org.apache.http.HeaderIterator;

/////////////////////////////////////////////////////////////////////////
// GREEﾘｰﾀﾞｰﾎﾞｰﾄﾞ読込リスナー
class GreeSdkUty$7 implements Leaderboard.LeaderboardListener {
	@Override
	public void onSuccess(int index, int totalListSize, Leaderboard[] requestedElements) {
		// This only logs. Leaderboard data from either outcome is discarded.
		Log.d( "dbout", "loadLeaderboards onSuccess" );
	}

	@Override
	public void onFailure(int errorCode, HeaderIterator responseHeaders, String errorBody) {
		Log.d( "dbout", "loadLeaderboards onFailure" );
	}
}
