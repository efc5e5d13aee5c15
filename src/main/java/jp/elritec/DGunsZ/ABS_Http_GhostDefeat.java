package jp.elritec.DGunsZ;

abstract class ABS_Http_GhostDefeat extends Http_RcvHandlerJSON {

	String m_UserID;

	ABS_Http_GhostDefeat( String id ) {
		m_UserID = id;
	}

	protected abstract void Result( int sts );

	void Send(  ){
		// Reports status 1 at once; m_UserID is not read.
		Result( 1 );
	}
}
