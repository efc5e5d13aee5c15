/*
 * Holds server endpoint addresses, each built by appending a script name to SRV_URL when the class
 * is initialized. SRV_URL comes from the system property dgunsz.srv_url, with a fixed fallback, so
 * the property must be set before Fix is first used. Most entries end in a json= query parameter,
 * so callers append its value directly.
 */
package jp.elritec.DGunsZ;

class Fix {
	// http
	static final String SRV_URL						= System.getProperty("dgunsz.srv_url", "http://203.0.113.10/");
	static final String HTTP_PAYINFO				= SRV_URL + "getPayInfo.php?json=";
	/**
	 * No query parameter here, unlike most entries.
	 */
	static final String HTTP_ENTRYDATA				= SRV_URL + "EntryData.php";
	static final String HTTP_USERDATAREQ			= SRV_URL + "UserDataReq.php?json=";
	static final String HTTP_ITEMLIST				= SRV_URL + "getItemList.php?json=";
	static final String HTTP_NOTICE					= SRV_URL + "Notice.php?json=";
	/**
	 * A folder address; callers append an image file name.
	 */
	static final String URL_ITEMIMAGEFILE			= SRV_URL + "testdir/v300/";
	static final String HTTP_BATTLEREWARD			= SRV_URL + "BattleReward.php?json=";
	static final String HTTP_ENTRYUSERDATA			= SRV_URL + "SetUserData.php?json=";
    static final String HTTP_USEITEM                = SRV_URL + "useItem.php?json=";
    static final String HTTP_GETDATA				= SRV_URL + "GetData.php?json=";
    static final String HTTP_SETFRIENDSTS           = SRV_URL + "SetFriendSts.php?json=";
    static final String HTTP_FRIENDREQ              = SRV_URL + "FriendReq.php?json=";
    static final String HTTP_RECOMMENDEDFRIEND      = SRV_URL + "RecommendedFriend.php?json=";
    static final String HTTP_LOGWRITE				= SRV_URL + "LogWrite.php?json=";
    static final String HTTP_GETFILE				= SRV_URL + "GetFile.php?json=";
    static final String HTTP_FRIENDINF              = SRV_URL + "FriendInf.php?json=";

    // PvP
    static final String HTTP_PVPREQRIVAL           		= SRV_URL + "PvPReqRival.php?json=";
    static final String HTTP_PVPGHOSTDEFEAT        		= SRV_URL + "PvPGhostDefeat.php?json=";
    static final String HTTP_PVPREQGHOSTSCORELINE      	= SRV_URL + "PvPReqGhostScoreline.php?json=";

    static final String HTTP_RANKINGSCOREDATA      		= SRV_URL + "RankingScoreData.php?json=";
    static final String HTTP_RANKINGGETUIDRANK          = SRV_URL + "RankingGetUidRank.php?json=";
    static final String HTTP_RANKINGGETRB1         		= SRV_URL + "RankingGetRB1.php?json=";
    static final String HTTP_RANKINGGETRB2              = SRV_URL + "RankingGetRB2.php?json=";
    static final String HTTP_RANKINGGETRB3              = SRV_URL + "RankingGetRB3.php?json=";

    static final String HTTP_GETSERVERDATE              = SRV_URL + "GetServerDate.php?json=";

    /**
     * Another plain address with no query parameter.
     */
    static final String URL_PAYMENT_CALLBACK			= SRV_URL + "callback.php";

}
