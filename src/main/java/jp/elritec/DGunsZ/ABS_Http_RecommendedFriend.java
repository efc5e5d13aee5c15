package jp.elritec.DGunsZ;

abstract class ABS_Http_RecommendedFriend extends Http_RcvHandlerJSON {

	int m_Type = 0;

	protected abstract int NvResult( int sts, int RelationCount, int RecommendCount, byte[] UserRelationArray, int num, byte[] RecommendArrayy );
	protected abstract void ResultNG( int sts );

	void Send(  ){
		// Zero counts and null arrays; implementations must accept the nulls.
		NvResult( 1, 0, 0, null, 0, null );
	}
}
