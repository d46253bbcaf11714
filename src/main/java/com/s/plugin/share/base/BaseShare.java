/*
 * Holds the context and content for one share request. initialize stores the activity, share type
 * and JSON configuration. doShare then copies each share field out of a key-value map and derives
 * flags that say whether text, an image, a thumbnail or a link is present. It also records the
 * target id. The intent and activity-result callbacks do nothing here.
 */
package com.s.plugin.share.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.s.core.plugin.share.SIShareFinal;

import java.util.Map;

import org.json.JSONObject;

public class BaseShare implements SIShareFinal {

	/**
	 * Both stay -1 until initialize sets shareType and doShare sets target.
	 */
	public int shareType = -1;
	public int target = -1;

	protected Activity activity;
	protected JSONObject params;

	protected String title;
	protected String text;
	protected String description;
	protected Bitmap imageData;
	protected String imageURL;
	protected String imageLocalPath;
	protected Bitmap thumbImageData;
	protected String thumbImageURL;
	protected String thumbImageLocalPath;
	protected String linkURL;
	protected String extend;

	protected boolean hasText;
	protected boolean hasImage;
	protected boolean hasThumb;
	protected boolean hasLink;

	private final int maxItems = 32;

	public BaseShare() {
	}

	@Override
	public void onNewIntent(Intent intent) {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public boolean initialize(Activity activity, int type, JSONObject params) {
		this.activity = activity;
		this.shareType = type;
		this.params = params;
		return true;
	}

	@Override
	public void doShare(Map<String, Object> params, int id) {
		// Each value is cast to its expected type, so a value of another type under one of these
		// keys throws ClassCastException. A missing key leaves its field null.
		title = (String) params.get("title");
		text = (String) params.get("text");
		description = (String) params.get("description");
		imageData = (Bitmap) params.get("imageData");
		imageURL = (String) params.get("imageURL");
		imageLocalPath = (String) params.get("imageLocalPath");
		thumbImageData = (Bitmap) params.get("thumbImageData");
		thumbImageURL = (String) params.get("thumbImageURL");
		thumbImageLocalPath = (String) params.get("thumbImageLocalPath");
		linkURL = (String) params.get("linkURL");
		extend = (String) params.get("extend");
		hasText = text != null && text.length() > 0;
		// Any one non-empty source is enough. For example, with imageData and imageLocalPath null
		// and an imageURL of length 10, hasImage is true.
		hasImage = (imageData != null && imageData.getByteCount() > 0) || (imageLocalPath != null && imageLocalPath.length() > 0) || (imageURL != null && imageURL.length() > 0);
		hasThumb = (thumbImageData != null && thumbImageData.getByteCount() > 0) || (thumbImageLocalPath != null && thumbImageLocalPath.length() > 0) || (thumbImageURL != null && thumbImageURL.length() > 0);
		hasLink = linkURL != null && linkURL.length() > 0;
		// target is assigned last, after every field and flag has been updated for this request.
		target = id;
	}

}
