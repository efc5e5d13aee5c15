package jp.elritec.DGunsZ;

abstract class ABS_Http_FriendReq extends Http_RcvHandlerJSON {

	String m_Friend_id;

	ABS_Http_FriendReq( int id_size ){
		byte[] Friend_id = new byte[id_size];
		NvGetFriendId( Friend_id );
		// The whole buffer is decoded, so unused trailing zero bytes remain as NUL characters.
		m_Friend_id = new String( Friend_id );
	}

	void ResultNG( int sts ){
		NvResult( sts );
	}

	protected abstract int NvGetFriendId( byte[] friendId );
	protected abstract int NvResult( int sts );

	void Send(  ){
		NvResult( 1 );
	}
}
