/*
 * Runs the HTTP layer against a local server that serves a temporary folder: GET and POST with and
 * without encryption, an error status, a file download and a cut-off download, then payment
 * checks, the item inquiry and ranking parsing. setUp starts the server on that folder, loads the
 * signed-in user and gives that user the two-item ITEMS list, so each test sees the same server
 * state.
 */
package jp.elritec.DGunsZ;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class HttpTest extends AppTest {
	static final String ITEMS = "[{\"ItemID\":\"3\",\"cnt\":\"2\"},{\"ItemID\":\"5\",\"cnt\":\"1\"}]";
	File files;

	@Before
	public void setUp() throws Exception {
		files = Files.createTempDirectory("srv").toFile();
		ServerStandIn.Start(files);
		GreeSdkUty.LoadMe();
		ServerStandIn.SetItems(GreeSdkUty.GetUserId(), ITEMS);
	}

	@Test
	public void getPostAndFileDownloadAgainstTheServer() throws Exception {
		String req = "{\"user_id\":\"" + GreeSdkUty.GetUserId() + "\"}";
		assertTrue(Fix.HTTP_ITEMLIST.startsWith("http://127.0.0.1:"));
		// Encryption_on takes the raw JSON, while with Encryption_off the caller URL-encodes it
		// first; both return the same list.
		assertEquals(ITEMS, new String(new HttpIf().Get(Fix.HTTP_ITEMLIST, req, HttpIf.opt.Encryption_on, 0)));
		String plain = URLEncoder.encode(req, "UTF-8");
		assertEquals(ITEMS, new String(new HttpIf().Get(Fix.HTTP_ITEMLIST, plain, HttpIf.opt.Encryption_off, 0)));

		HttpIf http = new HttpIf();
		// An unknown notice path answers 404: Get returns null, keeps the code in m_rCode and logs
		// code:404 through HttpErrLog.
		assertNull(http.Get(Fix.HTTP_NOTICE, req, HttpIf.opt.Encryption_on, 0));
		assertEquals(404, http.m_rCode);
		assertEquals("code:404", ShadowLog.getLogsForTag("HTTP").get(ShadowLog.getLogsForTag("HTTP").size() - 1).msg);

		byte[] res = new HttpIf().Post(Fix.HTTP_ENTRYDATA, "{\"type\":1}", HttpIf.opt.Encryption_on, 0);
		assertEquals("{\"status\":\"OK\"}", new String(res));
		// The server records each posted body, so the last entry is the request just sent.
		assertEquals("{\"type\":1}", ServerStandIn.m_Entries.get(ServerStandIn.m_Entries.size() - 1));

		new File(files, "testdir/v300").mkdirs();
		byte[] img = { 1, 2, 3, 0, (byte) 0xFF };
		Files.write(new File(files, "testdir/v300/item3.png").toPath(), img);
		File dst = new File(files, "item3.png");
		// URL_ITEMIMAGEFILE maps to testdir/v300 under the served folder; FileDownLoad returns the
		// 5 bytes written, and the bytes 0 and 0xFF come through unchanged.
		assertEquals(img.length, new HttpIf().FileDownLoad(Fix.URL_ITEMIMAGEFILE, "item3.png", 0, 0, dst.getPath()));
		assertArrayEquals(img, Files.readAllBytes(dst.toPath()));

		// A one-shot socket reads the request, sends a chunked reply with one 3-byte chunk and no
		// end chunk, then closes; FileDownLoad reports 0 for that cut-off body.
		final ServerSocket drop = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		new Thread() {
			public void run() {
				try (Socket s = drop.accept()) {
					s.getInputStream().read(new byte[4096]);
					s.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n3\r\n123\r\n".getBytes());
				} catch (Exception e) {
				}
			}
		}.start();
		assertEquals(0, new HttpIf().FileDownLoad("http://127.0.0.1:" + drop.getLocalPort() + "/", "item3.png", 0, 0, dst.getPath()));
		drop.close();
	}

	@Test
	public void paymentDoneIsCheckedWithTheServerAndOtherResultsPassStraightOn() throws Exception {
		GreePaymentResult pay = new GreePaymentResult();
		pay.setParam("3", "item", 1);
		pay.PaymentResult(GreePaymentResult.BUY_DLG_DONE, "pay-1");
		String end = "NvSendMsg02(" + NvIfSend_CMD.MSG_END_PAYMENT;
		// pay-1 was never marked paid, so after the server check the done result ends with status
		// -6.
		assertEquals(end + ", -6, pay-1)", last(end));

		ServerStandIn.MarkPaid("pay-2");
		pay.PaymentResult(GreePaymentResult.BUY_DLG_DONE, "pay-2");
		// A paid id reports START_PAYMENT first and then END_PAYMENT with 1.
		assertEquals("NvSendMsg02(" + NvIfSend_CMD.MSG_START_PAYMENT + ", 0, pay-2)", last("NvSendMsg02(" + NvIfSend_CMD.MSG_START_PAYMENT));
		assertEquals(end + ", 1, pay-2)", last(end));

		pay.PaymentResult(GreePaymentResult.CANCELLE, "pay-3");
		// pay-3 is not marked paid, yet a cancel still ends with 2.
		assertEquals(end + ", 2, pay-3)", last(end));
	}

	@Test
	public void itemInquiryHandsTheUsersItemsToItsCallback() throws Exception {
		final List<String> got = new ArrayList<String>();
		new ItemInquiry(new ItemInquiry.SignalHttp() {
			public void signalHandler(int no, String url, String JsonStr) {
				got.add(no + " " + JsonStr);
			}
		}).Inquiry();
		// The callback fires once, with number 0 and the server's JSON for the user.
		assertEquals("0 " + ITEMS, got.get(0));
		assertEquals(1, got.size());
	}

	@Test
	public void rankingRowsAndErrorCodes() throws Exception {
		final List<String> rows = new ArrayList<String>();
		ABS_Http_Rnking_GetRB0 obj = new ABS_Http_Rnking_GetRB0() {
			protected void Result(int sts, int num, int no, int rno, int SerialNo, byte[] uid, int score, int data_flg, byte[] data) {
				rows.add(sts + " " + num + " " + no + " " + rno + " " + SerialNo + " " + (uid == null ? null : new String(uid))
						+ " " + score + " " + data_flg + " " + (data == null ? null : new String(data)));
			}
		};
		// Three rows come back: sts carries the second argument 7, SerialNo counts up from 40, and
		// binng 1 marks data to be decoded from Base64.
		obj.RcvRnking(("{\"status\":\"OK\",\"SerialNo\":40,\"rank\":["
				+ "{\"no\":1,\"user_id\":\"u1\",\"score\":900,\"binng\":1,\"data\":\"" + HttpIf.EncByteBase64("abc".getBytes()) + "\"},"
				+ "{\"no\":2,\"user_id\":\"u2\",\"score\":800,\"binng\":1,\"data\":\"x\"},"
				+ "{\"no\":3,\"user_id\":\"u3\",\"score\":700,\"binng\":0,\"data\":\"abcd\"}]}").getBytes(), 7);
		obj.RcvRnking("{\"status\":\"NG\"}".getBytes(), 7);
		obj.RcvRnking("not json".getBytes(), 7);
		obj.RcvRnking(null, 7);
		// Each failure gives one row with every other field zero or null: an NG status gives -1,
		// bad JSON -2, a null body -3, and an OK reply with no rank list -4.
		obj.RcvRnking("{\"status\":\"OK\",\"SerialNo\":0}".getBytes(), 7);
		assertEquals("7 3 0 1 40 u1 900 1 abc", rows.get(0));
		// Row two's data x is passed on as it was sent; row three has binng 0, so its data is
		// null.
		assertEquals("7 3 1 2 41 u2 800 1 x", rows.get(1));
		assertEquals("7 3 2 3 42 u3 700 0 null", rows.get(2));
		assertEquals("-1 0 0 0 0 null 0 0 null", rows.get(3));
		assertEquals("-2 0 0 0 0 null 0 0 null", rows.get(4));
		assertEquals("-3 0 0 0 0 null 0 0 null", rows.get(5));
		assertEquals("-4 0 0 0 0 null 0 0 null", rows.get(6));
	}
}
