package jp.elritec.DGunsZ;

/**
 * Stand-in control: how the run and the tests steer the engine stand-in
 * (stubs/engine/shd_lib.c), which commands it issues and which data it hands out.
 */
public final class ShdLibControl {
	static {
		System.loadLibrary("shd_lib");
	}

	/** Adds a command of this kind with its parameters to the list that the next frame reads. */
	public static native void Issue(int kind, int[] prm);

	/**
	 * What the native named here hands out when the Java side asks the engine for data:
	 * NvGetSndData, GetSndData, NvGetFriendId, NvGetData, NvSetUsrId, GetFileName, shdAdGetErrString.
	 */
	public static native void SetData(String name, int[] ints, byte[] bytes);
}
