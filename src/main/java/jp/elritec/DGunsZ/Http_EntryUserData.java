/*
 * Native methods fill public and private send buffers, sized by the constructor arguments, and
 * receive the result.
 */
package jp.elritec.DGunsZ;

class Http_EntryUserData extends ABS_Http_EntryUserData {
	
	Http_EntryUserData(int pub_sz, int pri_sz){
		super( pub_sz, pri_sz );
	}
	
	protected native int NvGetSndData( int[] size, byte[] pubdata, byte[] pridata );
	protected native int NvResult(int sts);
}
