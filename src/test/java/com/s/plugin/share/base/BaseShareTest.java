/*
 * Tests the flags BaseShare sets from share content, and the code ShareError gives, without the
 * SDK server or a launched game.
 */
package com.s.plugin.share.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.s.core.bean.SdkError;
import com.s.plugin.share.error.ShareError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseShareTest {

	@Test
	public void shareContentSetsWhatItHas() {
		BaseShare share = new BaseShare();
		// The 2 passed here is the shareType checked later, while doShare's second argument
		// becomes target.
		assertTrue(share.initialize(null, 2, new JSONObject()));
		Map<String, Object> content = new HashMap<String, Object>();
		content.put("title", "t");
		content.put("text", "hello");
		content.put("imageURL", "http://127.0.0.1/a.png");
		content.put("linkURL", "http://127.0.0.1/");
		share.doShare(content, 3);
		assertTrue(share.hasText && share.hasImage && share.hasLink);
		assertFalse(share.hasThumb);
		assertEquals(3, share.target);
		assertEquals(2, share.shareType);

		content.clear();
		// An empty text counts as no text. Keys left out of the second map clear the flags the
		// first call set, so each doShare sets all four flags again.
		content.put("text", "");
		content.put("thumbImageData", Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888));
		share.doShare(content, 4);
		assertTrue(share.hasThumb);
		assertFalse(share.hasText || share.hasImage || share.hasLink);
	}

	@Test
	public void shareErrorHasItsCode() {
		SdkError error = ShareError.create("分享失败");
		assertEquals(0x0b, error.code);
		assertEquals("分享失败", error.message);
	}
}
