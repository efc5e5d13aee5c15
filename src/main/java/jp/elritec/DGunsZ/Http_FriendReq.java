/*
 * Native methods supply the friend ID bytes and receive the request's result status.
 */
package jp.elritec.DGunsZ;

class Http_FriendReq extends ABS_Http_FriendReq {
	Http_FriendReq( int id_size ){
		super( id_size );
	}
	
	protected native int NvGetFriendId( byte[] frdId );
	protected native int NvResult( int sts );
}
