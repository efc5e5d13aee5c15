/*
 * Reports a failed recommended-friend search to native code as the status with zero counts and
 * null buffers.
 */
package jp.elritec.DGunsZ;

// おすすめ友達の検索
class Http_RecommendedFriend extends ABS_Http_RecommendedFriend {
	//------------------------------------------------------------------
	protected void	ResultNG(int sts) {
		NvResult(sts, 0, 0 , null, 0 , null);
	}
	
	protected native int NvResult(int sts,int kind, int usrh, byte[] usrl,int num, byte[] name);

}
