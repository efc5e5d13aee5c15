/*
 * Wraps the game's GREE account, leaderboard, achievement and dialog calls in static methods that
 * share static state across every caller. SetActivity must run first: it stores the activity and
 * creates the handler. Every Req*, Set* and DispDlg call then posts an Evt object through that
 * handler, so the work runs later on the thread that created it. Init loads fixed offline user
 * values, then asks the SDK for the leaderboard and achievement lists; their listeners store
 * results in static fields that the getters and UnlockAchievementObject read. Login and logout
 * outcomes are reported only through the m_LogInSts and m_LogOutProcEnd flags, which callers poll.
 */
package jp.elritec.DGunsZ;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import java.io.UnsupportedEncodingException;

import net.talveren.asdk.R;
import net.talveren.asdk.api.Achievement;
import net.talveren.asdk.api.GreeUser;
import net.talveren.asdk.api.Leaderboard;
import net.talveren.asdk.api.auth.Authorizer;

import org.apache.http.HeaderIterator;

/////////////////////////////////////////////////////////////////////////
// GREE関連クラス
class GreeSdkUty {
	/**
	 * Events that open dialogs or look up views read this, so it must be set by SetActivity before
	 * any of them run.
	 */
	private static Activity		m_Activity = null;
	/**
	 * MakeStatusbar is the only method that assigns this, which is why DspStatusbar checks it for
	 * null before use.
	 */
	private static View			m_Statusbar = null;
	private static View 		m_ScreenShotBtn = null;
	private	static GreeUser 	m_GreeUser = null;
	private	static String 		m_UserId = null;
	private	static String 		m_Nickname = null;
	/**
	 * LoadMe sets this to 2, and a successful logout resets it to 0.
	 */
	static int 					m_UserGrade = 0;
	/**
	 * Null until SetActivity runs, and every request method dereferences it, so calling any of
	 * them earlier throws NullPointerException.
	 */
	public static GreeSdkUtyHandler	m_Handler;
	/**
	 * Logout completion flag: ReqLogout clears it to 0, and either logout listener sets it to 1 on
	 * any outcome, so callers can poll for 1.
	 */
	static int					m_LogOutProcEnd = 0;
	/**
	 * Login result: 1 after LoginAuthorizeListener reports success, -2 after an error or cancel,
	 * and 0 before either.
	 */
	static int					m_LogInSts = 0;
	/**
	 * Filled by AchievementLoadListener; it stays null until the list arrives or after a failed
	 * load, and while null every unlock does nothing.
	 */
	static Achievement[] 		m_Achievements = null;
	
	/////////////////////////////////////////////////////////////////////////
	// アクティビティｾｯﾄ
    public static void	SetActivity( Activity Act ) {
        m_Activity = Act;
    	// A new handler is made on each call and binds to the calling thread's looper, so call
    	// this from the thread that should run the posted events.
    	m_Handler = new GreeSdkUtyHandler();
    }
	/////////////////////////////////////////////////////////////////////////
	// ﾕｰｻﾞｰIDの取得
	public static String	GetUserId() {
		return m_UserId;
	}
	/////////////////////////////////////////////////////////////////////////
	// ﾆｯｸﾈｰﾑの取得
	public static String	GetNickname() {
		return m_Nickname;
	}
	/////////////////////////////////////////////////////////////////////////
	// ﾆｯｸﾈｰﾑの取得(SJISﾊﾞｲﾄ列)
	public static byte[]	GetNicknameByte() {
		byte[] name;
		try {
			// Falls back to the platform default charset if Shift_JIS is unavailable. m_Nickname
			// is null until LoadMe has run, and calling this before then throws.
			name = m_Nickname.getBytes("sjis");
		} catch (UnsupportedEncodingException e) {
			name = m_Nickname.getBytes();
		}
		return name;
	}
	/////////////////////////////////////////////////////////////////////////
	// ﾕｰｻﾞｰGRADEの取得
	public static int	GetUserGrade() {
		return m_UserGrade;
	}
	/////////////////////////////////////////////////////////////////////////
	// GreeUserﾃﾞｰﾀの取得
	public static GreeUser	GetGreeUser() {
		return m_GreeUser;
	}	
	/////////////////////////////////////////////////////////////////////////
	// GREEレベルチェック
	public static int GreeisAuthorized() {
		// Always returns 2, whatever the login state.
		return 2;
	}
	/////////////////////////////////////////////////////////////////////////
	// APP ID取得
	public static String GetAppId() {
		return "YOUR_GREE_APP_ID";
	}
	/////////////////////////////////////////////////////////////////////////
	// GREE初期化
	public static void Init() {
		// User values are set first so the getters return data at once; the two list loads are
		// asynchronous and their results arrive later in the listeners.
		LoadMe();
		InitLeaderboard();
		InitAchievement();
	}
	/////////////////////////////////////////////////////////////////////////
	// GREE認証リスナー(失敗時はアプリ終了)
	static class InitAuthorizeListener implements Authorizer.AuthorizeListener {
		@Override
		public void onAuthorized() {
			Init();
		}

		@Override
		public void onError() {
			// An authorization error shuts the app down by posting APP_FINISH to the main
			// activity's handler, and a cancel does the same.
			gInfo.m_DGunsZ.m_Hnd.SendEVT( gInfo.m_DGunsZ.m_Hnd.new APP_FINISH() );
		}

		@Override
		public void onCancel() {
			gInfo.m_DGunsZ.m_Hnd.SendEVT( gInfo.m_DGunsZ.m_Hnd.new APP_FINISH() );
		}
	}
	/////////////////////////////////////////////////////////////////////////
	// GREEローカルユーザー更新リスナー
	static class LocalUserListener implements Authorizer.UpdatedLocalUserListener {
		@Override
		public void onUpdateLocalUser() {
		}
	}
	/////////////////////////////////////////////////////////////////////////
	// GREEﾕｰｻﾞｰ情報設定(オフライン用の固定値)
	public static void LoadMe() {
		// These are fixed offline values; no SDK call is made, so the user object stays null.
		m_GreeUser = null;
		m_Nickname = "Player";
		m_UserGrade = 2;
		m_UserId   = "offline_player";
	}
	/////////////////////////////////////////////////////////////////////////
	// GREEログイン
	public static void ReqLogin() {
		// The request is posted rather than run directly so that OpenLoginDlg runs on the
		// handler's thread.
		m_Handler.SendEVT( new GreeSdkUtyHandler.GreeLogin() );
	}
	/////////////////////////////////////////////////////////////////////////
	// GREE テンプレート指定ﾛｸﾞｲﾝ
	static void ReqLoginTp( int tp ) {
		// tp travels on the event and is passed to OpenLoginDlgTp when the handler runs it.
		GreeSdkUtyHandler.GreeLoginTp obj = new GreeSdkUtyHandler.GreeLoginTp();
		obj.tp = tp;
		m_Handler.SendEVT( obj );
	}
	/////////////////////////////////////////////////////////////////////////
	// GREE LOGIN(初期化のみ)
	static void OpenLoginDlg(Activity activity) {
		Init();
	}
	/////////////////////////////////////////////////////////////////////////
	// GREE LOGIN TEMPLATE(初期化のみ)
	static void OpenLoginDlgTp( int tp ) {
		Init();
	}
	/////////////////////////////////////////////////////////////////////////
	// ログインﾁｪｯｸ
	static int	LoginSts() {
		// Always returns 1, regardless of m_LogInSts.
		return 1;
	}
	/////////////////////////////////////////////////////////////////////////
	// GREEログイン認証リスナー
	static class LoginAuthorizeListener implements Authorizer.AuthorizeListener {
		@Override
		public void onAuthorized() {
			m_LogInSts = 1;
			Init();
		}

		@Override
		public void onError() {
			m_LogInSts = -2;
		}

		@Override
		public void onCancel() {
			m_LogInSts = -2;
		}
	}
	/////////////////////////////////////////////////////////////////////////
	// GREE ﾛｸﾞｱｳﾄﾘｸｴｽﾄ
	public static void ReqLogout() {
		// The flag is cleared before posting so a leftover 1 from an earlier logout is not taken
		// as this one's completion.
		m_LogOutProcEnd = 0;
		m_Handler.SendEVT( new GreeSdkUtyHandler.GreeLogout() );
	}
	/////////////////////////////////////////////////////////////////////////
	// GREE LOGOUT
	static void Logout(Activity activity) {
		// Both listeners set m_LogOutProcEnd to 1 on success, error or cancel, but only their
		// success callbacks also reset the grade to 0.
		Authorizer.logout( activity, new LogoutEndListener(), new LogoutAuthorizeListener() );
	}
	/////////////////////////////////////////////////////////////////////////
	// GREEログアウトリスナー
	static class LogoutEndListener implements Authorizer.LogoutListener {
		@Override
		public void onLogout() {
			m_LogOutProcEnd = 1;
			m_UserGrade = 0;
		}

		@Override
		public void onError() {
			m_LogOutProcEnd = 1;
		}

		@Override
		public void onCancel() {
			m_LogOutProcEnd = 1;
		}
	}
	/////////////////////////////////////////////////////////////////////////
	// GREE認証リスナー(ログアウト処理用)
	static class LogoutAuthorizeListener implements Authorizer.AuthorizeListener {
		@Override
		public void onAuthorized() {
			m_UserGrade = 0;
			m_LogOutProcEnd = 1;
		}

		@Override
		public void onError() {
			m_LogOutProcEnd = 1;
		}

		@Override
		public void onCancel() {
			m_LogOutProcEnd = 1;
		}
	}
	/////////////////////////////////////////////////////////////////////////
	// GREE STATUSBAR(生成なし)
	public static View MakeStatusbar(Activity activity) {
		// Always returns null, so no status bar is created and later DspStatusbar events change
		// nothing.
		m_Statusbar = null;
		return m_Statusbar;
	}
	/////////////////////////////////////////////////////////////////////////
	/// GREE STATUSBAR表示ﾘｸｴｽﾄ
	public static void SetStatusbar(boolean vis) {
		if( vis ) {
			// VISIBLE or GONE is passed straight to setVisibility when the event runs.
			m_Handler.SendEVT( new GreeSdkUtyHandler.DspStatusbar( View.VISIBLE ) );
		} else {
			m_Handler.SendEVT( new GreeSdkUtyHandler.DspStatusbar( View.GONE ) );
		}
	}
 	/////////////////////////////////////////////////////////////////////////
	/// GREE テンプレートUI表示ﾘｸｴｽﾄ(スクリーンショットﾎﾞﾀﾝ)
	public static void SetScrShotBtn(boolean vis) {
		if( vis ) {
			m_Handler.SendEVT( new GreeSdkUtyHandler.DspScrShtBtn( View.VISIBLE ) );
		} else {
			m_Handler.SendEVT( new GreeSdkUtyHandler.DspScrShtBtn( View.GONE ) );
		}
	}
	/////////////////////////////////////////////////////////////////////////
	// GREE 共有ﾀﾞｲｱﾛｸﾞ表示ﾘｸｴｽﾄ
	public static void DispDlg( int no ) {
		// A value of 1 opens the share dialog and 2 the invite dialog; any other number posts an
		// event that does nothing.
		m_Handler.SendEVT( new GreeSdkUtyHandler.DspDlg( no ) );
	}
    
	/////////////////////////////////////////////////////////////////////////
	// GREE収得ﾘｰﾀﾞｰﾎﾞｰﾄﾞについて
	public static void InitLeaderboard() {
		// The results are only logged; nothing from the leaderboard list is stored.
		Leaderboard.loadLeaderboards( 1, 10, new LeaderboardLoadListener() );
	}
	/////////////////////////////////////////////////////////////////////////
	// GREEﾘｰﾀﾞｰﾎﾞｰﾄﾞ読込リスナー
	static class LeaderboardLoadListener implements Leaderboard.LeaderboardListener {
		@Override
		public void onSuccess(int index, int totalListSize, Leaderboard[] requestedElements) {
			Log.d( "dbout", "loadLeaderboards onSuccess" );
		}

		@Override
		public void onFailure(int errorCode, HeaderIterator responseHeaders, String errorBody) {
			Log.d( "dbout", "loadLeaderboards onFailure" );
		}
	}
	/////////////////////////////////////////////////////////////////////////
	// GREEｽｺｱ送信
	public static void _SendScore( byte[] id, long Score ) {
		String LeaderBoardId = null;
		try {
			// The leaderboard id arrives as Shift_JIS bytes, so bytes 0x31 0x30 become "10"; the
			// default charset is used if Shift_JIS is unavailable.
			LeaderBoardId = new String( id, "SJIS" );
		} catch (UnsupportedEncodingException e) {
			LeaderBoardId = new String( id );
		}
		SendScore( LeaderBoardId, Score );
	}
	public static void SendScore(String LeaderBoardId, long Score ) {
		Leaderboard.createScore( LeaderBoardId, Score, new SendScoreListener() );
	}
	/////////////////////////////////////////////////////////////////////////
	// GREEｽｺｱ送信リスナー
	static class SendScoreListener implements Leaderboard.SuccessListener {
		@Override
		public void onSuccess() {
			Log.d( "dbout", "SendScore : Success" );
		}

		@Override
		public void onFailure(int statusCode, HeaderIterator headers,
				String errorMessage) {
			Log.d( "dbout", "SendScore : Failure" );
		}
	}
	/////////////////////////////////////////////////////////////////////////
	// GREE実績について
	interface AchievementListener {
		/**
		 * Receives (1, true) after an unlock succeeds and (-1, false) after it fails.
		 */
		void signalHandler( int no, boolean success );
	}
	public static void InitAchievement() {
		// Unlock can only find ids that this load returned, because its result replaces
		// m_Achievements.
		Achievement.loadAchievements( 1, 100, new AchievementLoadListener() );
	}
	/////////////////////////////////////////////////////////////////////////
	// GREE実績一覧読込リスナー
	static class AchievementLoadListener implements Achievement.AchievementListUpdateListener {
		@Override
		public void onSuccess(int index, int totalListSize,	Achievement[] requestedElements) {
			// Replaces any earlier list; UnlockAchievementObject reads the array directly without
			// copying it.
			m_Achievements = requestedElements;
		}

		@Override
		public void onFailure(int errorCode, HeaderIterator responseHeaders, String errorBody) {
			m_Achievements = null;
		}
	}
    public static class UnlockAchievementObject {
        int m_no;
        String m_id;
		AchievementListener m_lsn;
		UnlockAchievementObject( String id, AchievementListener lsn ) {
			m_id = id;
			m_lsn = lsn;
		}
		/**
		 * Searches the loaded list linearly by id. If the list is null or no id matches, nothing
		 * is unlocked and the listener is never called. Every matching entry is unlocked, and m_no
		 * ends as the index of the last match.
		 */
		void Unlock() {
	        if( m_Achievements != null ) {
	            for( int i=0 ; i<m_Achievements.length ; i++ ) {
	                if( m_id.equals( m_Achievements[i].getId() ) ) {
	                    m_no = i;
	                    m_Achievements[i].unlock( new Achievement.SuccessListener() {
							@Override
							public void onSuccess() {
								m_lsn.signalHandler( 1, true );
							}
							@Override
							public void onFailure(int statusCode, HeaderIterator headers, String errorMessage) {
								m_lsn.signalHandler( -1, false );
							}
						});
	                }
	            }
	        }
		}
    }
    /////////////////////////////////////////////////////////////////////////
	// GREEｲﾍﾞﾝﾄ関連の定義(UIｽﾚｯﾄﾞに実行要求)
    static class GreeSdkUtyHandler extends Handler {
		public	void SendEVT( Evt evt ) {
			// what = -1 marks messages built here; handleMessage ignores any other what value or a
			// null obj.
			Message msg = new Message();
			msg.what = -1;
			msg.obj = evt;
			this.sendMessage(msg);
		}
    	public GreeSdkUtyHandler() {
    	}
    	@Override
    	public void handleMessage(Message msg) {
			Evt EvtObj = (Evt) msg.obj;
			if( msg.what == -1 && EvtObj != null ) {
				// Runs on the handler's thread, in the order the events were sent.
				EvtObj.run();
	    	}
    	}
		/////////////////////////////////////////////////////////////////////////
		// GREE 共有ﾀﾞｲｱﾛｸﾞ表示
		static class DspDlg extends Evt {
			int m_no;
			DspDlg( int cmd ) {
				m_no = cmd;
			}
			protected void run() {
				if( m_no == 1 ) {
	                // The share dialog gets the app icon decoded from resources and a fixed title,
	                // and it needs m_Activity to be set.
	                GreeShareDlg shdlg = new GreeShareDlg( m_Activity, BitmapFactory.decodeResource( m_Activity.getResources(), ResIf.drawable.icon() ), "Destroy Gunners ZZ" );
	                shdlg.DispDlg();
	            } else if( m_no == 2 ) {
	            	GreeInviteDlg givdlg = new GreeInviteDlg( m_Activity );
	            	givdlg.DispDlg();
	            }
			}
		}
		/////////////////////////////////////////////////////////////////////////
		// GREE テンプレートUI表示
		static class DspScrShtBtn extends Evt {
			int m_cmd;				// 0x00:表示　0x08:非表示
			DspScrShtBtn(int cmd) {
				m_cmd = cmd;
			}
			protected void run() {
				// The button is looked up in the activity's current layout each time the event
				// runs.
				View v = m_Activity.findViewById(R.id.gree_screenshot_button);
				v.setVisibility( View.GONE );
				v.setVisibility( m_cmd );
			}
		}
		/////////////////////////////////////////////////////////////////////////
		/// GREE STATUSBAR表示
		static class DspStatusbar extends Evt {
			int m_cmd;				// 0x00:表示　0x08:非表示
			DspStatusbar(int cmd) {
				m_cmd = cmd;
			}
			protected void run() {
				// ステータスバー未生成時は何もしない
				if( m_Statusbar != null ) {
					// Applies the VISIBLE or GONE value that was passed to SetStatusbar.
					m_Statusbar.setVisibility( m_cmd );
				}
			}
		}
		/**
		 * Base for all posted work: each subclass carries its arguments as fields and does its
		 * work in run.
		 */
		static abstract class Evt {
			protected abstract void run();
		}
		static class GreeLogin extends Evt {
			protected void run() {
				OpenLoginDlg(m_Activity);
			}
		}
		static class GreeLoginTp extends Evt {
			int tp;
			protected void run() {
				OpenLoginDlgTp( tp );
			}
		}
		static class GreeLogout extends Evt {
			protected void run() {
				Logout(m_Activity);
			}
		}
    }
}
