/*
 * Tests of HttpRequests against the local server. A signed request arrives with the common
 * parameters the SDK adds and gets a code-0 reply. A released request never calls its listener,
 * and a stopped server gives a failure with status 0. Requests cached in the SQLite history table
 * before launch are resent at init and pruned.
 */
package com.s.core.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pellalix.youma.AgentTestCase;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class HttpRequestsTest extends AgentTestCase {

	private String response;
	/**
	 * This stays null until onFailure runs, so null also means that no failure was reported.
	 */
	private Integer failure;

	private final ResponseListener listener = new ResponseListener() {
		@Override
		public void onSuccess(String body) {
			response = body;
		}

		@Override
		public void onFailure(int statusCode, String errorMessage) {
			failure = statusCode;
		}
	};

	@Test
	public void signedRequestIsAcceptedByServer() throws Exception {
		launch();
		HttpRequests.createForPath(controller.get(), 2, "event", Collections.singletonMap("event", "probe"), listener, true);
		Map<String, String> sent = waitForRequest("event", "event", "probe");
		assertEquals("com.pellalix.youma", sent.get("app_identifier"));
		assertEquals("0", sent.get("debug"));
		assertTrue(sent.containsKey("lang") && sent.containsKey("device") && sent.containsKey("stime"));
		// The test allows up to 60 settles of about half a second each while waiting for the
		// listener to get the reply.
		for (int i = 0; i < 60 && response == null; i++) {
			settle();
		}
		assertTrue(response, response.startsWith("{\"code\":0"));
	}

	@Test
	public void downServerFailsAndReleasedRequestStaysQuiet() {
		launch();
		// The request is released right after it is created, so neither callback may run.
		HttpRequests.createForPath(controller.get(), 2, "event", null, listener, true).release();
		settle();
		assertNull(response);
		assertNull(failure);

		server.stop();
		HttpRequests.createForPath(controller.get(), 2, "event", null, listener, true);
		for (int i = 0; i < 60 && failure == null; i++) {
			settle();
		}
		assertNull(response);
		assertEquals(0, failure.intValue());
	}

	@Test
	public void cachedRequestsAreResentAtInit() {
		// The cache database and table are made before launch, so the SDK's init finds the three
		// rows waiting.
		SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("ht_game_proxy_request_cache.db", 0, null);
		db.execSQL("CREATE TABLE history (req_id CHAR(30), http_mode INTEGER, url TEXT, params TEXT, retry_count INTEGER)");
		String base = "http://127.0.0.1:" + com.sy.server.SdkServer.PORT + "/sdk/k/";
		db.execSQL("INSERT INTO history VALUES ('sent', 2, '" + base + "event/jiuyao', '{event=cached, uid=7}', 0)");
		db.execSQL("INSERT INTO history VALUES ('again', 2, '" + base + "gone/jiuyao', '{event=lost}', 0)");
		// The rows start with retry counts 0, 0 and 4. The expected end state is this: the row for
		// the event path is sent and removed, and the row with count 4 is removed without success.
		// The remaining row fails at the gone path and stays with count 1.
		db.execSQL("INSERT INTO history VALUES ('dropped', 2, '" + base + "gone/jiuyao', '{event=lost}', 4)");
		launch();
		assertEquals("7", waitForRequest("event", "event", "cached").get("uid"));
		Map<String, Integer> rows = new HashMap<String, Integer>();
		for (int i = 0; i < 100 && !rows.equals(Collections.singletonMap("again", 1)); i++) {
			settle();
			rows.clear();
			Cursor cursor = db.rawQuery("SELECT req_id, retry_count FROM history", null);
			while (cursor.moveToNext()) {
				rows.put(cursor.getString(0), cursor.getInt(1));
			}
			cursor.close();
		}
		assertEquals(Collections.singletonMap("again", 1), rows);
	}
}
