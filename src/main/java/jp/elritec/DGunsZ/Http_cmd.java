/*
 * Dispatches numbered commands from native code to HTTP request objects, each built from the int
 * parameter array and sent at once. Cmd maps codes 500 to 512 to a request and returns 1 when the
 * code is handled, 0 otherwise. While the shared static m_Test is 0, the next call runs SmdTest in
 * place of the command and sets m_Test to 1, so that command itself is dropped. Item inquiry
 * results go back to native code through NvIfSend_CMD.
 */
package jp.elritec.DGunsZ;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class Http_cmd implements NvIfDGunsZ.CmdSub {
	//----	----------------------------------------
	public int Cmd(int cmd, int[] prm) {
		// Stays 1 for every listed code and for the test call; only the default case clears it to
		// 0, telling the caller the command was not handled.
		int sts = 1;
		Log.d("DGZZ-PATCH", "Http_cmd.Cmd: "+cmd);
		if (m_Test == 0) {
			m_Test = 1;
			SmdTest();
		}
		else {
			switch (cmd) {
				case 502	: sub_HTTP_NOTICE(prm); break;
				case 503	: sub_HTTP_USERDATAREQ(prm); break;	//ユーザーデータ要求
				case 501	: sub_HTTP_ENTRYUSERDATA(prm); break;	//ユーザーデータのアップロード
				case 504	: sub_HTTP_FRIENDREQ(prm); break;	//友達の関係性の要求
				case 505	: sub_HTTP_SETFRIENDSTS(prm); break;	// 友達の関係性の変更
				case 506	: sub_HTTP_FRIENDINF(prm); break;		// 友達の情報
				case 507	: sub_HTTP_RECOMMENDEDFRIEND(prm); break;	// おすすめ友達検索
				case 508	: sub_HTTP_BATTLEREWARD(prm); break;	// 対戦報酬の送信
				case 509	: sub_HTTP_ENTRYDATA(prm); break;	// データの登録
				case 510	: sub_HTTP_GETDATA(prm); break;			// データのダウンロード
				case 511	: sub_FILEDOWNLOAD(prm); break;			// ファイルのダウンロード
				case 512	: sub_HTTP_GETSERVERDATE(prm); break;	// サーバーの時間
				case 500	: ReqIteminquiry(); break;				// アイテムの問合せ
				default	: sts = 0; break;
			}
		}
		return sts;
	}
	//----	テスト ----------------------------
	static int	m_Test = 1;
	private void	SmdTest() {
		// Only the block whose number equals TestCode runs; with 12, a single log entry is built
		// and sent.
		int TestCode = 12;
		int[] prm= new int[12];
		if (TestCode == 1) {
			sub_HTTP_NOTICE(prm);
		}
		if (TestCode == 2) {
			prm[0] = 10;
			prm[1] = 20;
			sub_HTTP_ENTRYUSERDATA(prm);
		}
		if (TestCode == 3) {
			prm[0] = 1;
			sub_HTTP_USERDATAREQ(prm);
		}
		if (TestCode == 4) {
			String uid = "10001";
			ABS_GreeUtyGetNickName obj = new ABS_GreeUtyGetNickName() {
				protected int RcvNicName(int Sts, String usr_id, int id, byte[] NickName) {
					return 1;
				}
			};
			obj.SetUser_id(uid);
			obj.GetNicName();
		}
		if (TestCode == 5) {
			TEST_Http_GetFile obj = new TEST_Http_GetFile("test.txt");
			obj.Send();
		}
		if (TestCode == 6) {
			TEST_Http_GetServerDate obj = new TEST_Http_GetServerDate();
			obj.Send();
		}
		if (TestCode == 7) {
			Test_Http_Rnking_SendScore obj = new Test_Http_Rnking_SendScore(); 
			obj.TastSend();
		}
		if (TestCode == 8) {
			ABS_Http_PvPReqRival obj = new ABS_Http_PvPReqRival() {
				@Override
				protected void Result(int sts, byte[] user_id) {
				}
			};
			obj.setParam(1, 250);
			obj.Send();
		}
		if (TestCode == 9) {
			String id = "10002";
			ShdUty.GetPvPRaivalData(id.getBytes(), 2);
		}
		if (TestCode == 10) {
			String id = "10002";
			ABS_Http_ReqGhostScoreline obj = new ABS_Http_ReqGhostScoreline(id) {
				@Override
				protected void Result(int sts, int Sally, int Defeat) {
				}
			};
			obj.Send();
		}
		if (TestCode == 11) {
			String id = "10002";
			ABS_Http_GhostDefeat obj = new ABS_Http_GhostDefeat(id) {
				@Override
				protected void Result(int sts) {
				}
			};
			obj.Send();
		}
		if (TestCode == 12) {
			ABS_Http_Log obj = new ABS_Http_Log() {
				@Override
				protected void Result(int sts) {
				}
			};
			obj.InitParam();
			obj.setLog("yyyy-mm-dd hh:nn:ss", "dmy1", "null", "null", "null");
			obj.Send();
		}
	}
	//----	----------------------------------------
	private void sub_HTTP_ENTRYUSERDATA(int[] prm) {
		// ユーザーデータのアップロード
		int Pubsz = prm[0];
		int Prisz = prm[1];
		Http_EntryUserData obj = new Http_EntryUserData(Pubsz, Prisz);
		obj.Send();
	}
	private void sub_HTTP_NOTICE(int[] prm) {
		// お知らせ受信
		Http_Notice obj = new Http_Notice();
		obj.Send();
	}
	//----	ユーザーデータ要求 ----------------------------
	private void sub_HTTP_USERDATAREQ(int[] prm) {
		// Values of 4096 or more ask for another user's data: the revision is the value minus
		// 4096, and prm[1] holds the address passed to native code for that user's ID; e.g. 4099
		// gives revision 3.
		int rev = prm[0];
		if (rev >= 4096) {
			// 自分以外のIDを使う場合は4096を引いた値を使う
			rev = rev - 4096;
		}
		Http_UserDataReq obj = new Http_UserDataReq(rev);
		// Tests the raw prm[0], since rev has already been reduced; the user ID must be set before
		// Send.
		if (prm[0] >= 4096) {
			obj.GetUsrId(prm[1]);
		}
		obj.Send();
	}
	// ------ ------------------------------
	private void sub_HTTP_FRIENDREQ(int[] prm) {
		// 友達の関係性の要求
		Http_FriendReq obj = new Http_FriendReq(prm[0]);
		obj.Send();
	}
	//----	----------------------------------------
	private void sub_HTTP_SETFRIENDSTS(int[] prm) {
		//	友達の関係性の変更
		Http_SetFriendSts obj = new Http_SetFriendSts(prm[0]);
		obj.Send();
	}
	//----	友達情報の要求 ----------------------------
	private void sub_HTTP_FRIENDINF(int[] prm) {
		Http_FriendInf	obj = new Http_FriendInf();
		obj.Send();
	}
	//----	おすすめ友達の検索 ----------------------------
	private void sub_HTTP_RECOMMENDEDFRIEND(int[] prm) {
		Http_RecommendedFriend	obj = new Http_RecommendedFriend();
		obj.Send();
	}
	//----	対戦報酬 ----------------------------
	private void sub_HTTP_BATTLEREWARD(int[] prm) {
		Http_BattleReward obj = new Http_BattleReward(prm[0]);
		obj.Send();
	}
	//----	データの登録 ----------------------------
	private void sub_HTTP_ENTRYDATA(int[] prm) {
		Http_EntryData obj = new Http_EntryData(prm[0]);
		obj.Send();
	}
	private void sub_HTTP_GETDATA(int[] prm) {
		Http_GetData obj = new Http_GetData(prm[0]);
		obj.Send();
	}
	private void sub_FILEDOWNLOAD(int[] prm) {
		Http_GetFile obj = new Http_GetFile(null);
		obj.Send();
	}
	private void sub_HTTP_GETSERVERDATE(int[] prm) {
		Http_GetServerDate obj = new Http_GetServerDate(); 
		obj.Send();
	}
	//----	アイテムをサーバーに問合せ ----------------------------
	private void ReqIteminquiry() {
		// Parses an item list reply into [count, id0, cnt0, id1, cnt1, ...]; e.g. two items give a
		// 5-element array. Each ItemID and cnt is read as a string and parsed to int.
		class Signal implements ItemInquiry.SignalHttp {
			public void	signalHandler(int no, String url, String JsonStr) {
				// Any code other than OK, or a JSON parse failure, falls through without sending a
				// result.
				try {
					if (no == Http_RcvHandlerJSON.Result.OK) {
						int idx = 0;
						JSONArray jsons = new JSONArray(JsonStr);
						int     num = jsons.length();
						int[] prm = new int[num * 2 + 1];
						prm[idx] = num;
						idx++;
						for (int i = 0; i < num; i++) {
							JSONObject jsonObj = jsons.getJSONObject(i);
							if (jsonObj instanceof JSONObject) {
								String strID = jsonObj.getString("ItemID");
								String strCnt = jsonObj.getString("cnt");
								int id = Integer.parseInt(strID);
								int cnt = Integer.parseInt(strCnt);
								prm[idx + 0] = id;
								prm[idx + 1] = cnt;
								idx += 2;
							}
						}
						NvIfSend_CMD.ItemInquiry(num, prm);
						return;
					}
				}
				catch (JSONException e) {
				}
			}
		}
		// Reports an empty item list: count 0 with a one-element buffer.
		NvIfSend_CMD.ItemInquiry(0, new int[1]);
	}
}
