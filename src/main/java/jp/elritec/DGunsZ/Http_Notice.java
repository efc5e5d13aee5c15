/*
 * Passes notice results to native code through two entry points. On failure, NvResult1 receives
 * the status with zero numbers and null texts and URLs.
 */
package jp.elritec.DGunsZ;

class Http_Notice extends ABS_Http_Notice {

	void ResultNG(int sts) {
		 NvResult1( sts, 0, 0, null, null, 0, null, null);
	}
	
	protected native int NvResult1( int sts, int nt_fl, int nt_num, byte[] nt_txt, 
			byte[] nt_imgUrl, int ev_id, byte[] ev_imgUrl, byte[] ev_movUrl);
	protected native int NvResult2( int sts, int nt_kl, int timtout, int data_sz, byte[] nt_url, byte[] data);
	
}
