/*
 * Measures one string with a Paint in whole pixels: its drawn width, the ascent as a positive
 * height above the baseline, and ascent plus descent as line height; a null paint or empty text
 * gives zeros.
 */
package jp.co.renmeto.quiz_kit.util;

import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;

import jp.co.renmeto.app_kit.AppUtils;

public class TextMetrics {

	public int textWidth;
	public int ascent;
	public int lineHeight;

	public TextMetrics(Paint paint, String text) {
		if (paint != null && AppUtils.isNotEmpty(text)) {
			FontMetrics metrics = paint.getFontMetrics();
			this.textWidth = (int) paint.measureText(text);
			this.ascent = (int) -metrics.ascent;
			this.lineHeight = (int) (-metrics.ascent + metrics.descent);
		} else {
			this.textWidth = 0;
			this.ascent = 0;
			this.lineHeight = 0;
		}
	}

}
