/*
 * Receives numbered commands with integer parameters through the CmdSub interface and turns them
 * into GreeSdkUty calls. One command sets status bar visibility; the other unlocks an achievement
 * and reports success back through NvIfSend_CMD.
 */
package jp.elritec.DGunsZ;

///////////////////////////////////////////////////////////////////////////////
////	GREEコマンド受信
class Gree_cmd implements NvIfDGunsZ.CmdSub {
///////////////////////////////////////////////////////////////////////////////
///	ステータスバー表示
	private void GreeBar( int []prm ) {
    	// Only a value of 1 shows the bar; any other value in prm[0] hides it.
    	if( prm[0]== 1 ) {
    		GreeSdkUty.SetStatusbar( true );
		} else {
    		GreeSdkUty.SetStatusbar( false );
		}
	}
	private void SetAchievementID( int []prm ) {
		class AListener implements GreeSdkUty.AchievementListener {
			int	m_TgtId = -1;				// 実績id
			public void signalHandler( int no, boolean b ) {
				if( b ) {
					// Failed unlocks send nothing back.
					NvIfSend_CMD.Achievement( m_TgtId );
				}
			}
		} 
		// The numeric id is looked up as its decimal string, so 5 matches the achievement with id
		// "5", and the same 5 is reported back on success.
		final int id = prm[0];
		AListener lsn = new AListener();
		lsn.m_TgtId = id;
    	GreeSdkUty.UnlockAchievementObject obj = new GreeSdkUty.UnlockAchievementObject( String.valueOf( id ), lsn );
    	obj.Unlock(); 
	}
///////////////////////////////////////////////////////////////////////////////
////	コマンド受信
	public int		Cmd( int no, int []Prm ) {
		boolean 			fSts = true;
		
		// Carries out the status bar and achievement commands; any other no answers 0.
		switch( no ) {
		case NvIfDGunsZ.CMD_GREE_BAR			: GreeBar( Prm ); break;
		case NvIfDGunsZ.CMD_GREE_ACHIEVEMENT	: SetAchievementID( Prm ); break;
		default									: fSts = false; break;
		}
		// Returning 1 tells the caller that this handler took the command.
		return (fSts) ? 1 : 0;
	}
};
