/*
 * Reports server-date results to native code; on failure both the date and the data are null.
 */
package jp.elritec.DGunsZ;

class Http_GetServerDate extends ABS_Http_GetServerDate {

	protected void ResultNG(int sts) {
		Result(sts, null, null);
	}

	protected native int Result( int sts, byte[] serverDate, byte[] data);
}
