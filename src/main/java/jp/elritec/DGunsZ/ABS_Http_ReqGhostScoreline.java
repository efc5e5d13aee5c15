package jp.elritec.DGunsZ;

abstract class ABS_Http_ReqGhostScoreline extends Http_RcvHandlerJSON {

	String m_UserID;

	ABS_Http_ReqGhostScoreline( String id ) {
		m_UserID = id;
	}

	protected abstract void Result( int sts, int num, int top_num );

	void Send(  ){
		// Success with no entries and no top entries.
		Result( 1, 0, 0 );
	}
}
