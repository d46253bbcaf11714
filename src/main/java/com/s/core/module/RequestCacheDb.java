/*
 * Stores queued requests in a local SQLite table and sends them again through CachedRequest. It
 * opens the same database file and table name as RequestCacheStore. init must be called before
 * anything else; without it, loads return null and the delete and update calls return false. Each
 * resent request gets a listener that removes its row on success and raises its retry count on
 * failure until the limit of five, after which the row is dropped.
 */
package com.s.core.module;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.s.core.http.ResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RequestCacheDb {

	private static RequestCacheDb instance;

	private final String dbName = "ht_game_proxy_request_cache.db";
	private final int dbVersion = 1;
	private final String tableName = "history";
	private int maxRetryCount = 5;

	private List<CachedRequest> cachedRequests = new ArrayList<CachedRequest>();

	private SQLiteOpenHelper dbHelper;

	/**
	 * The constructor is public, so a caller may hold an instance apart from getInstance, with its
	 * own helper that needs its own init.
	 */
	public RequestCacheDb() {

	}

	public static RequestCacheDb getInstance() {
		if (instance == null) {
			instance = new RequestCacheDb();
		}
		return instance;
	}

	public void init(Context context) {
		dbHelper = new SQLiteOpenHelper(context, dbName, null, dbVersion) {
			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

			}

			@Override
			public void onCreate(SQLiteDatabase db) {
				// loadRequests reads columns by index, so their order here is fixed.
				db.execSQL("CREATE TABLE IF NOT EXISTS " + tableName + " (req_id CHAR(30), http_mode INTEGER, url TEXT, params TEXT, retry_count INTEGER)");
			}
		};
	}

	public List<CachedRequest> loadRequests() {
		List<CachedRequest> result = null;
		// 检查数据库是否可用
		if (isReady()) {
			result = new ArrayList<CachedRequest>();
			Cursor cursor = dbHelper.getReadableDatabase().query(tableName, null, null, null, null, null, null);
			while (cursor.moveToNext()) {
				CachedRequest request = new CachedRequest();
				request.requestId = cursor.getString(0).trim();
				request.method = cursor.getInt(1);
				request.url = cursor.getString(2).trim();
				request.params = parseParams(cursor.getString(3).trim());
				request.retryCount = cursor.getInt(4);
				result.add(request);
			}
			cursor.close();
		}
		return result;
	}

	public boolean deleteRequest(String requestId) {
		boolean result = false;
		// 检查数据库是否可用
		if (isReady()) {
			SQLiteDatabase sqliteDatabase = dbHelper.getReadableDatabase();
			int affectedRows = sqliteDatabase.delete(tableName, "req_id = ?", new String[] { requestId });
			// Only a -1 result gives false; a delete that matched no row still returns true.
			if (affectedRows != -1) {
				result = true;
			}
		}
		return result;
	}

	public boolean updateRetryCount(String requestId, int count) {
		boolean result = false;
		// 检查数据库是否可用
		if (isReady()) {
			SQLiteDatabase sqliteDatabase = dbHelper.getReadableDatabase();
			ContentValues values = new ContentValues();
			values.put("retry_count", count);
			int affectedRows = sqliteDatabase.update(tableName, values, "req_id = ?", new String[] { requestId });
			// Same rule as deleteRequest: zero rows updated still counts as true.
			if (affectedRows != -1) {
				result = true;
			}
		}
		return result;
	}

	public void resend(final CachedRequest requestCache) {
		if (requestCache == null) {
			return;
		}
		requestCache.release();
		// Installed before execute runs, replacing any listener the request held before.
		requestCache.setListener(new ResponseListener() {
			@Override
			public void onSuccess(String response) {
				deleteRequest(requestCache.requestId);
			}

			@Override
			public void onFailure(int statusCode, String errorMessage) {
				int retryTimes = requestCache.retryCount + 1;
				// With the limit of 5, a stored count of 4 becomes 5 on failure and the row is
				// deleted instead of updated.
				if (retryTimes >= maxRetryCount) {
					deleteRequest(requestCache.requestId);
				} else {
					updateRetryCount(requestCache.requestId, retryTimes);
				}
			}
		});
		requestCache.execute();
	}

	public void resendAll() {
		List<CachedRequest> requestCaches = loadRequests();
		if (requestCaches == null)
			return;
		for (CachedRequest requestCache : requestCaches) {
			resend(requestCache);
		}
	}

	private boolean isReady() {
		return dbHelper != null && dbHelper.getReadableDatabase() != null;
	}

	/**
	 * Parses "{a=1, b=2}" to a mapped to 1 and b to 2: braces stripped, pairs split on ",", key
	 * and value split on "=", and each side trimmed.
	 */
	private Map<String, String> parseParams(String mapString) {
		Map<String, String> paramsMap = new HashMap<String, String>();
		mapString = mapString.replace("{", "");
		mapString = mapString.replace("}", "");
		mapString = mapString.trim();
		String[] paramStrings = mapString.split(",");
		for (String ps : paramStrings) {
			String[] kv = ps.split("=");
			paramsMap.put(kv[0].trim(), kv[1].trim());
		}
		return paramsMap;
	}

}
