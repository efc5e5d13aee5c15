package jp.elritec.DGunsZ;

class TrnMarketFinisher implements Runnable{

	final DGunsZ.DGHnd.TRN_MARKET  trnMarket;
	
	TrnMarketFinisher(DGunsZ.DGHnd.TRN_MARKET trn_MARKET) {
		this.trnMarket = trn_MARKET;
	}

	@Override
	public void run() {
		DGunsZ.shdAdFinish();
	}

}
