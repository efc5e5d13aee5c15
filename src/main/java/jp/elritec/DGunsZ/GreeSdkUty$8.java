package jp.elritec.DGunsZ;

import android.util.Log;

import net.talveren.asdk.api.Leaderboard;

import org.apache.http.HeaderIterator;

/////////////////////////////////////////////////////////////////////////
// GREEｽｺｱ送信リスナー
class GreeSdkUty$8 implements Leaderboard.SuccessListener {
	@Override
	public void onSuccess() {
		// Both outcomes only log. A failed score send is neither retried nor reported.
		Log.d( "dbout", "SendScore : Success" );
	}

	@Override
	public void onFailure(int statusCode, HeaderIterator headers,
			String errorMessage) {
		Log.d( "dbout", "SendScore : Failure" );
	}}
