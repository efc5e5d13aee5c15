package jp.elritec.DGunsZ;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Stand-in for the game server (not rebuilt), on 127.0.0.1 at a free port. It reads the json
 * parameter, AES-encrypted with the engine stand-in's key or plain, and answers the same way:
 * getItemList.php (the items a user holds), getPayInfo.php (NG unless MarkPaid was called for
 * each payment id), EntryData.php (POST, kept), the files below its folder, 404 for the rest.
 */
public class ServerStandIn {
	public static final String URL_PROPERTY = "dgunsz.srv_url";
	static final Map<String, String> m_Items = new HashMap<String, String>();
	static final Set<String> m_Paid = new HashSet<String>();
	public static final List<String> m_Entries = new ArrayList<String>();
	static HttpServer m_Server;
	static File m_Files;
	static byte[] m_Key;

	/** Starts once, serving the files below files, and points Fix.SRV_URL at it; its address. */
	public static synchronized String Start(File files) throws IOException {
		m_Files = files;
		if (m_Server == null) {
			System.loadLibrary("shd_lib");
			m_Key = HttpIf.NvGetKey();
			m_Server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			m_Server.createContext("/", ServerStandIn::Handle);
			m_Server.start();
			System.setProperty(URL_PROPERTY, "http://127.0.0.1:" + m_Server.getAddress().getPort() + "/");
		}
		return System.getProperty(URL_PROPERTY);
	}

	/** The items (a JSON array of ItemID and cnt) that this user holds. */
	public static void SetItems(String userId, String json) {
		m_Items.put(userId, json);
	}

	public static void MarkPaid(String paymentId) {
		m_Paid.add(paymentId);
	}

	static void Handle(HttpExchange ex) throws IOException {
		String query = ex.getRequestURI().getRawQuery();
		if ("POST".equals(ex.getRequestMethod())) query = new String(ex.getRequestBody().readAllBytes());
		String param = null;
		for (String kv : (query == null ? "" : query).split("&")) {
			if (kv.startsWith("json=")) param = URLDecoder.decode(kv.substring(5), "UTF-8");
		}
		int code = 200;
		byte[] answer = null;
		try {
			boolean enc = param != null && !param.startsWith("{") && !param.startsWith("[");
			String json = enc ? new String(Cipher(Cipher.DECRYPT_MODE, Base64.getUrlDecoder().decode(param))) : param;
			String path = ex.getRequestURI().getPath();
			String res = null;
			if (path.equals("/getItemList.php")) {
				res = m_Items.getOrDefault(new JSONObject(json).getString("user_id"), "[]");
			} else if (path.equals("/getPayInfo.php")) {
				Object v = new JSONTokener(json).nextValue();
				JSONArray pays = (v instanceof JSONArray) ? (JSONArray) v : new JSONArray().put(v);
				boolean paid = true;
				for (int i = 0; i < pays.length(); i++) {
					paid &= m_Paid.contains(pays.getJSONObject(i).getString("paymentId"));
				}
				res = new JSONObject().put("status", paid ? "OK" : "NG").toString();
			} else if (path.equals("/EntryData.php") && ex.getRequestMethod().equals("POST")) {
				m_Entries.add(json);
				res = new JSONObject().put("status", "OK").toString();
			} else if (new File(m_Files, path).isFile()) {
				answer = Files.readAllBytes(new File(m_Files, path).toPath());
			} else {
				code = 404;
			}
			if (res != null) {
				answer = enc ? Base64.getUrlEncoder().encode(Cipher(Cipher.ENCRYPT_MODE, res.getBytes())) : res.getBytes();
			}
		} catch (Exception e) {
			code = 400;
		}
		ex.sendResponseHeaders(code, answer == null ? -1 : answer.length);
		if (answer != null) {
			try (OutputStream out = ex.getResponseBody()) {
				out.write(answer);
			}
		}
		ex.close();
	}

	static byte[] Cipher(int mode, byte[] data) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(m_Key, "AES"));
		return cipher.doFinal(data);
	}
}
