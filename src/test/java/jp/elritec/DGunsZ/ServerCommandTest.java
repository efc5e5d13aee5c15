/*
 * Drives the engine's server commands 500 to 512 and checks the reply each one hands back to the
 * engine. ShdLibControl.SetData primes what the engine returns when the Java side asks it for
 * data, so it must be called before the command is issued. Further tests cover a user data request
 * for another user's id, battle rewards read entry by entry, a file download into a new folder,
 * and the rival data request.
 */
package jp.elritec.DGunsZ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class ServerCommandTest extends AppTest {
	@Test
	public void eachServerCommandAnswersTheEngine() throws Exception {
		launch(true);
		ShdLibControl.SetData("NvGetSndData", new int[] { 7, 8 }, "PUBKpri".getBytes());
		ShdLibControl.SetData("GetSndData", new int[] { 3 }, "data".getBytes());
		ShdLibControl.SetData("NvGetFriendId", new int[] { 0 }, "friend9".getBytes());
		// The ints are read in pairs per entry, here (10, 1) and (20, 2), and the user ids are
		// separated by a NUL byte.
		ShdLibControl.SetData("NvGetData", new int[] { 10, 1, 20, 2 }, "userA\0userB".getBytes());
		// GetFileName takes no ints, so null is passed.
		ShdLibControl.SetData("GetFileName", null, "file.dat".getBytes());
		// Each row gives a command number, its parameters and the start of the engine call
		// expected in answer.
		Object[][] cases = {
			{ 500, new int[0], "NvSendMsg03(" + NvIfSend_CMD.MSG_ITEM_INQUIRY + ", 0, [0])" },
			{ 501, new int[] { 4, 3 }, "Http_EntryUserData.NvResult(1)" },
			{ 502, new int[0], "Http_Notice.NvResult2(1, 0, 1, 0, Destroy Gunners ZZ v3.0.0a, Fan-made offline patch." },
			{ 503, new int[] { 1 }, "Http_UserDataReq.NvResult(0, 0, 0, 1, , )" },
			{ 504, new int[] { 7 }, "Http_FriendReq.NvResult(1)" },
			{ 505, new int[] { 7 }, "Http_SetFriendSts.NvResult(1)" },
			{ 506, new int[0], "Http_FriendInf.NvResult(1, 0, 0, null, 0, null)" },
			{ 507, new int[0], "Http_RecommendedFriend.NvResult(1, 0, 0, null, 0, null)" },
			{ 508, new int[] { 2 }, "Http_BattleReward.NvResult(1)" },
			{ 509, new int[] { 4 }, "Http_EntryData.Result(1)" },
			{ 510, new int[] { 3 }, "Http_GetData.Result(1, offline_player, 0)" },
			{ 511, new int[0], "Http_GetFile.Result(0, )" },
			{ 512, new int[0], "Http_GetServerDate.Result(1, 2025-01-01, 00:00:00)" },
		};
		for (Object[] c : cases) {
			// Clearing the log first means a match can only come from this command's answer.
			ShadowLog.clear();
			issue((Integer) c[0], (int[]) c[1]);
			String expect = (String) c[2];
			// startsWith lets a row give only the start of a longer call; on failure the message
			// shows the command and every logged call.
			assertTrue(c[0] + " " + engine(), engine().stream().anyMatch(l -> l.startsWith(expect)));
		}
	}

	@Test
	public void userDataRequestTakesAnotherUsersIdFromTheEngineFrom4096On() throws Exception {
		launch(true);
		ShdLibControl.SetData("NvSetUsrId", null, "rival01".getBytes());
		// A first parameter below 4096 reads no other user's id. With 4096 + 2 = 4098 the 4096
		// flag is set, and the next parameter, 77, is passed with the id rival01 fetched from the
		// engine.
		issue(503, 2);
		assertEquals(null, last("Http_UserDataReq.NvSetUsrId"));
		issue(503, 4096 + 2, 77);
		assertEquals("Http_UserDataReq.NvSetUsrId(77, rival01)", last("Http_UserDataReq.NvSetUsrId"));

		Http_UserDataReq req = new Http_UserDataReq(2);
		req.GetUsrId(77);
		assertEquals("rival01", req.m_UserID);
		ShdLibControl.SetData("NvSetUsrId", null, new byte[] { 1 });		// 1: the user's own id
		req.GetUsrId(77);
		// With the byte 1 as the engine's answer, GetUsrId fills m_UserID with
		// GreeSdkUty.GetUserId().
		assertEquals(GreeSdkUty.GetUserId(), req.m_UserID);
	}

	@Test
	public void battleRewardReadsEachEntryFromTheEngine() throws Exception {
		ShdLibControl.SetData("NvGetData", new int[] { 10, 1, 20, 2 }, "userAlong\0userB".getBytes());
		// Entry i takes cash and ticket from the i-th int pair, so entry 1 gets 20 and 2. Ids of
		// different lengths, userAlong and userB, show each one is cut at its NUL.
		Http_BattleReward obj = new Http_BattleReward(2);
		assertEquals("userAlong", obj.m_User_id[0]);
		assertEquals("userB", obj.m_User_id[1]);
		assertEquals(20, obj.m_Cash[1]);
		assertEquals(2, obj.m_Ticket[1]);
	}

	@Test
	public void fileDownloadRequestAndRivalData() throws Exception {
		// nanoTime makes the dl folder new and unique, so the file existing afterwards shows the
		// request also creates the missing folder.
		File file = new File(File.createTempFile("download", "").getParentFile(), "dl" + System.nanoTime() + "/item.png");
		assertEquals(0, Http_FileDownLoad.FileDownLoadReq("item.png".getBytes(), file.getPath().getBytes()));
		assertTrue(file.isFile());
		assertEquals(2, new Http_FileDownLoad().GetStatus());

		// The rival id 10002 goes to the engine unchanged in Http_GetData.Result.
		ShdUty.GetPvPRaivalData("10002".getBytes(), 2);
		assertEquals("Http_GetData.Result(1, 10002, 0)", last("Http_GetData.Result"));
	}
}
