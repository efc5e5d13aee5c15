/*
 * Native methods provide the entry data to send and receive the result status.
 */
package jp.elritec.DGunsZ;

class Http_EntryData extends ABS_Http_EntryData {
	Http_EntryData(int data_sz){
		super(data_sz);
	}
	
	protected native int GetSndData( int[] size, byte[] data );
	protected native int Result( int sts );
}
