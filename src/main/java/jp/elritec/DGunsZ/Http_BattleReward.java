/*
 * Native methods supply reward data by index and receive the final status.
 */
package jp.elritec.DGunsZ;

class Http_BattleReward extends ABS_Http_BattleReward {

	Http_BattleReward( int dat_num ) {
		super(dat_num);
	}
	
	protected native int NvGetData(int idx, int RewardId, byte[] ItemId, int[] Num);
	protected native int NvResult(int sts);
}
