/*
 * Runnable that keeps a TRN_MARKET event and, when run, calls the native shdAdFinish.
 */
package jp.elritec.DGunsZ;

class TrnMarketFinisher implements Runnable{

	final DGunsZ.DGHnd.TRN_MARKET  trnMarket;
	
	TrnMarketFinisher(DGunsZ.DGHnd.TRN_MARKET trnMarket) {
		this.trnMarket = trnMarket;
	}

	@Override
	public void run() {
		DGunsZ.shdAdFinish();
	}

}
