/*
 * Static helpers for strings, arrays, kanji numbers and shuffling, plus a nested UI class for
 * screen scaling, resource ids looked up by name, and text drawing. UI.init must run first,
 * because it fills the static scale factors and the R inner-class instances that the other UI
 * helpers read. Drawable and raw lookups drop the part after the last dot before reflecting on the
 * field of that name. The text helpers ask the shared QuizContext whether HTML is on and which
 * typeface to use.
 */
package jp.co.renmeto.quiz_kit.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import jp.co.renmeto.app_kit.AppUtils;
import jp.co.renmeto.quiz_kit.QuizContext;
import jp.co.renmeto.quiz_kit.R;

public class U {

	public static final String getOrEmpty(String[] arr, int index) {
		// Indexes past the end give an empty string instead of an exception.
		return index < arr.length ? arr[index] : "";
	}

	public static <T> String[] filterValid(String[] arr, int start, int count) {
		ArrayList<String> result = new ArrayList<String>(count);
		// Scans arr[start, start + count), clipped to the array's end, and keeps the non-empty
		// entries, so {"a", "", "b"} with start 0 and count 5 yields {"a", "b"}.
		for (int i = start; i < Math.min(start + count, arr.length); ++i) {
			if (AppUtils.isNotEmpty(arr[i]))
				result.add(arr[i]);
		}
		return result.toArray(new String[result.size()]);
	}

	public static final boolean containsHtml(String string) {
		// Only these seven opening tags count; text with any other markup is treated as plain.
		return string.contains("<u>")
				|| string.contains("<font")
				|| string.contains("<b>")
				|| string.contains("<sup>")
				|| string.contains("<i>")
				|| string.contains("<small>")
				|| string.contains("<big>");
	}

	public static final TextRange findRange(String str, String target) {
		// The start is indexOf's result, so it is -1 when target does not occur.
		return new TextRange(str.indexOf(target), target.length());
	}

	private static Random random = new Random();

	// Writes numbers up to 100 in kanji; larger ones stay as digits
	public final static String toKanji(long n) {
		if (n > 100) {
			return String.format("%d", n);
		} else if (n == 100) {
			return "\u767e";
		}
		// Splits n into tens and units: 35 gives digit 3, the tens character and digit 5; 10 gives
		// only the tens character, because a leading one and a trailing zero are dropped; 0 gives
		// kanjiDigits[0].
		int value10 = (int) n / 10;
		int value1 = (int) (n%10);
		return String.format("%s%s%s", value10 > 1 ? U.kanjiDigits[value10] : "",
				(value10 > 0) ? "\u5341" : "",
				(value10 == 0 || value1 > 0) ? kanjiDigits[value1] : "");
	}

	public static boolean isSmallKana(char c) {
		return (c == '\u3041' || c == '\u3043' || c == '\u3045'
				|| c == '\u3047' || c == '\u3049' || c == '\u3063'
				|| c == '\u3083' || c == '\u3085' || c == '\u3087'
				|| c == '\u308e');
	}

	public final static String stripLastSegment(String string) {
		if (string == null)
			return null;
		// Cuts at the last dot only, so "a.b.c" becomes "a.b"; a string with no dot comes back
		// unchanged.
		int index = string.lastIndexOf(".");
		if (index != -1) {
			return string.substring(0, index);
		}
		return string;
	}

	public final static String join(List<CharSequence> strings, String separator) {
		StringBuilder result = new StringBuilder();
		// The separator goes only between elements, so an empty list gives an empty string.
		boolean isFirst = true;
    	for (CharSequence subString : strings) {
    		if (isFirst)
    			isFirst = false;
    		else
    			result.append(separator);
    		result.append(subString);
		}
		return result.toString();
	}

	public final static ArrayList<String> splitChars(String string) {
		ArrayList<String> result = new ArrayList<String>(string.length());
		for (int i = 0; i < string.length(); ++i) {
			result.add(new String(new char[] { string.charAt(i) }));
		}
		return result;
	}

	public final static <T> String[] copyRange(String[] arr, int start, int count) {
		// The result always has length count, and slots past the end of arr stay null: start 2 and
		// count 3 on a three-element array give {arr[2], null, null}.
		String[] subArray = new String[count];
		for (int i = start; i < Math.min(start + count, arr.length); ++i) {
			subArray[i - start] = arr[i];
		}
		return subArray;
	}

	public final static <T> T getOrNull(T[] array, int n) {
		return n < array.length ? array[n] : null;
	}

	public static final <T> void shuffle(T[] collection) {
		// Fisher-Yates: each pass swaps slot i - 1 with a random slot in [0, i), then shrinks the
		// range; arrays of length 0 or 1 are not changed.
		for (int i = collection.length; i > 1; --i) {
			swap(collection, i - 1, random.nextInt(i));
		}
	}

	// Shuffles both arrays with the same permutation
	public static final <T1, T2> void shuffleBoth(T1[] c1, T2[] c2) {
		// Only the first min(c1.length, c2.length) elements move, and both arrays use the same n,
		// so c1[k] and c2[k] stay paired.
		for (int i = Math.min(c1.length, c2.length); i > 1; --i) {
			int n = random.nextInt(i);
			swap(c1, i - 1, n);
			swap(c2, i - 1, n);
		}
	}

	public static final void shuffle(int[] collection) {
		// This is the same algorithm written inline, because swap takes only object arrays.
		for (int i = collection.length; i > 1; --i) {
			int n = i - 1;
			int r = random.nextInt(i);
			int c = collection[n];
			collection[n] = collection[r];
			collection[r] = c;
		}
	}

	public static final <T> void swap(T[] arr, int i, int j) {
		T c = arr[i];
		arr[i] = arr[j];
		arr[j] = c;
	}

	public static final String[] kanjiDigits = { "\uff10", "\u4e00", "\u4e8c", "\u4e09", "\u56db", "\u4e94", "\u516d", "\u4e03", "\u516b", "\u4e5d" };

	public static class UI {

	    public enum ScreenType {
	    	NORMAL("normal"),
	    	LARGE("large"),
	    	XLARGE("xlarge");

	    	String mTypeName;

	    	ScreenType(String name) {
	    		mTypeName = name;
	    	}

	    	/**
	    	 * Any value other than "xlarge" or "large" maps to NORMAL.
	    	 */
	    	public static ScreenType fromTypeName(String type) {
	    		if (type.equals("xlarge")) {
	    			return ScreenType.XLARGE;
	    		} else if (type.equals("large")) {
	    			return ScreenType.LARGE;
	    		} else {
	    			return ScreenType.NORMAL;
	    		}
	    	}

	    	/**
	    	 * Scales by 1, 1.5 or 2 and truncates: 15 becomes 22 on LARGE and 30 on XLARGE.
	    	 */
	    	public int point2ScreenX(int n) {
	    		switch (this) {
	    		case NORMAL:
	    			return n;
	    		case LARGE:
	    			return (int) (n * 1.5);
	    		case XLARGE:
	    			return n * 2;
	    		}

	    		return n;
	    	}
	    }

		public static ScreenType screenType;

		/**
		 * Set by init to the short side in dp divided by 320; scaleY is the long side in dp
		 * divided by 640.
		 */
		public static float scaleX = 1.0f;
		public static float scaleY = 1.0f;
		public static float density = 1;
		public static boolean smallScreen;

		/**
		 * Set to scaleY times density, so scaleFont turns a size meant for a 640 dp long side into
		 * pixels.
		 */
		public static float fontScale = 1.0f;

		public static int shortSidePx;
		public static int longSidePx;
		public static String packageName = "";

		public static int smallestWidthDp;
		public static int sizeDp2;
		public static int sizeDp3;
		public static int sizeDp4;
		public static int sizeDp8;
		public static int sizeDp10;

		/**
		 * Instances of the app's R inner classes, whose int fields the lookups read by reflection.
		 */
		public static Object stringResources;
		public static Object colorResources;
		public static Object drawableResources;
		public static Object rawResources;

		public static final int getDrawableResId(String name) {
			// "star.png" looks up the field "star".
			return getResId(drawableResources, stripLastSegment(name));
		}

		public static final int getRawResId(String name) {
			return getResId(rawResources, stripLastSegment(name));
		}

		// Looks up a resource id by field name on an R inner class instance
		public static final int getResIdOr(Object r, String idName, int defaultId) {
			try {
				// getField finds only public fields; a missing name or a null r also ends in the
				// catch.
				Field field = r.getClass().getField(idName);
				return field.getInt(r);
			} catch (Exception e) {
				// -1 means there is no fallback, so NotFoundException is thrown; any other
				// defaultId is returned.
				if (defaultId == -1)
					throw new Resources.NotFoundException(String.format("resource name:(%s) not found in %s", idName, r.getClass().getName()) );
				return defaultId;
			}
		}

		public static final boolean hasResId(Object r, String idName) {
			try {
				r.getClass().getField(idName);
				return true;
			} catch (Exception e) {
				return false;
			}
		}

		public static final int getResId(Object r, String idName) {
			return getResIdOr(r, idName, -1);
		}

		public static final int getDrawableResIdOr(String name, int defaultId) {
			return getResIdOr(drawableResources, stripLastSegment(name), defaultId);
		}

		public static final int getColorResId(String name) {
			return getResId(colorResources, name);
		}

		public static final int getStringResId(String name) {
			return getResId(stringResources, name);
		}

		public static final String stripHtml(String htmlText) {
			// The non-greedy match removes each tag on its own, so "a<b>x</b>" becomes "ax".
			return htmlText.replaceAll("<.+?>", "");
		}

		public static final int adjustForSmallScreen(int value) {
			// Integer math gives 80 percent rounded down: 50 becomes 40 and 7 becomes 5.
			if (smallScreen)
				return value * 4 / 5;
			return value;
		}

		public static final int toScreenX(int x) {
			return screenType.point2ScreenX(x);
		}

		public static final int scaleWidth(int width) {
			return (int) (width * scaleX);
		}

		public static final int scaleFont(int value) {
			return (int) (value * fontScale);
		}

		public static final int dpToPx(int dp) {
			// Truncates: 3 dp at density 1.5 gives 4 px.
			return (int) (dp * density);
		}

		public static final float dpToPx(float dp) {
			return dp * density;
		}

		public static Rect makeRect(int x, int y, int incX, int incY) {
			return new Rect(x, y, x + incX, y + incY);
		}

        public static final void setRect(Rect rect, int x, int y, int w, int h) {
        	rect.left = x;
        	rect.top = y;
        	rect.right = x + w;
        	rect.bottom = y + h;
        }

		public static final void layoutView(View view, int x, int y, int incX, int incY) {
			view.layout(x, y, x + incX, y + incY);
		}

		public static final void layoutView(View view, Rect r) {
			view.layout(r.left, r.top, r.right, r.bottom);
		}

		public static final void setHtmlText(TextView textView, String body) {
			if (containsHtml(body)) {
				// Newlines become break tags before parsing, because HTML parsing treats raw
				// newlines as spaces; CRLF is matched first, so it gives a single tag.
				textView.setText(AppUtils.HtmlCompat.fromHtml(body.replaceAll("\\r\\n|\\n", "<br />")));
	        } else {
	        	textView.setText(body);
	        }
		}

		public static final void setText(TextView textView, String body) {
			if (QuizContext.getInstance().getApplicationInformation().getAppHTMLEnabled()) {
				setHtmlText(textView, body);
			} else {
				textView.setText(body);
			}
		}

		public static final void setTypefaceStyle(TextView textView, int style) {
			if (textView == null)
				return;
			if (QuizContext.getInstance().getApplicationInformation().getAppTypeFace() == null)
				return;

			textView.setTypeface(QuizContext.getInstance().getApplicationInformation().getAppTypeFace(), style);
		}

		public static final void applyAppTypeface(TextView textView) {
			if (textView == null)
				return;
			if (QuizContext.getInstance().getApplicationInformation().getAppTypeFace() == null)
				return;

			// Keeps the view's current style when it already has a typeface.
			if (textView.getTypeface() != null) {
				textView.setTypeface(QuizContext.getInstance().getApplicationInformation().getAppTypeFace(), textView.getTypeface().getStyle());
			} else {
				textView.setTypeface(QuizContext.getInstance().getApplicationInformation().getAppTypeFace());
			}
		}
		public static final void drawTextCentered(Canvas canvas, String message, Rect rect, Paint paint) {
			// A limit of one line means the text never splits, even when it overflows.
			drawTextCentered(canvas, message, rect, paint, 1);
		}

		// Splits at the first space into two lines when the text is too wide
		public static final void drawTextCentered(Canvas canvas, String message, Rect rect, Paint paint, int maxLine) {
			if (message == null)
				return;
			FontMetrics metrics = paint.getFontMetrics();
			float messageWidth = paint.measureText(message);
			// Splits only when the text is wider than the rect, maxLine is above 1 and the text
			// has a space; any maxLine above 2 still gives at most two lines.
			if (messageWidth > rect.width()) {
				if (maxLine > 1)  {
					String[] messageLines = message.split(" ", 2);
					if (messageLines.length == 2) {
						// Each half uses the one-line overload, so a half that is still too wide
						// overflows rather than splitting again.
						drawTextCentered(canvas, messageLines[0],
								new Rect(rect.left, rect.top, rect.right, rect.top + rect.height() / 2),
								paint);
						drawTextCentered(canvas, messageLines[1],
								new Rect(rect.left, rect.top + rect.height() / 2, rect.right, rect.bottom),
								paint);
						return;
					}
				}
			}

			// ascent and top are negative, descent and bottom positive: with -20, -22, 5 and 6 the
			// sum is -31, and times 0.95 / 4 that is about -7.4, so the baseline sits about 7.4 px
			// below center and the glyphs land near the middle.
			canvas.drawText(message, rect.centerX() - messageWidth / 2, rect.centerY() - (metrics.ascent + metrics.top + metrics.descent + metrics.bottom) * 0.95f/4, paint);
		}

		public static final Bitmap decodeBitmap(Context context, int resId) {
			// BitmapFactory returns null when the resource cannot be decoded.
			return BitmapFactory.decodeResource(context.getResources(), resId);
		}

		public static final void showOneTimeDialog(Context context, int messageResId, String prefKey) {
			String message = context.getString(messageResId);
			// An empty message shows nothing and leaves the flag unset.
			if (AppUtils.isNotEmpty(message)) {
				SharedPreferences prefs = QuizContext.getInstance().getModel().getPref();
				boolean shown = prefs.getBoolean(prefKey, false);
				if (!shown) {
					AlertDialog.Builder builder = new AlertDialog.Builder(context);
					builder.setMessage(message);
					builder.setPositiveButton(R.string.qk_ok, null);
					builder.show();

					// The flag is written as soon as the dialog is shown, not when it is closed,
					// and commit writes it synchronously.
					SharedPreferences.Editor editor = prefs.edit();
					editor.putBoolean(prefKey, true);
					editor.commit();
				}
			}
		}

		public static final void init(Context context, PackageInfo info) throws ClassNotFoundException, IllegalAccessException, InstantiationException {
		    // Must run before the other UI helpers, since a missing resource or R inner class
		    // throws and leaves the later fields unset.
		    screenType = ScreenType.fromTypeName(context.getString(R.string.qk_screen_type));

			packageName = info.packageName;

			// Resource classes of the app package, used for lookups by name
			rawResources = Class.forName(info.packageName + ".R$raw").newInstance();
			drawableResources = Class.forName(info.packageName + ".R$drawable").newInstance();
			Class.forName(info.packageName + ".R$layout").newInstance();
			Class.forName(info.packageName + ".R$bool").newInstance();
			stringResources = Class.forName(info.packageName + ".R$string").newInstance();
			Class.forName(info.packageName + ".R$integer").newInstance();
			Class.forName(info.packageName + ".R$dimen").newInstance();
			Class.forName(info.packageName + ".R$anim").newInstance();
			colorResources = Class.forName(info.packageName + ".R$color").newInstance();

			DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            int typicalDensity = (int) (100 * metrics.density);
            density = metrics.density;
            // Using min and max keeps the values the same in either orientation.
            shortSidePx = Math.min(metrics.widthPixels, metrics.heightPixels);
            longSidePx = Math.max(metrics.widthPixels, metrics.heightPixels);
            // For example, 1080 x 1920 at density 3 gives 360 dp, scaleX 1.125, scaleY 1.0 and
            // fontScale 3.0; 480 x 800 at density 1.5 gives 320 dp, which counts as a small
            // screen.
            smallestWidthDp = (int) (shortSidePx / density);
    		scaleX = shortSidePx / density / 320f;
    		scaleY = longSidePx / density / 640f;
    		fontScale = scaleY * density;

			smallScreen = smallestWidthDp <= 320;

			dpToPx(1);
			// Common dp sizes are stored as pixels, truncated the same way as dpToPx.
			sizeDp2 = dpToPx(2);
			sizeDp3 = dpToPx(3);
			sizeDp4 = dpToPx(4);
			dpToPx(6);
			sizeDp8 = dpToPx(8);
			sizeDp10 = dpToPx(10);
			dpToPx(12);
			dpToPx(20);

			context.getResources().getDimensionPixelSize(R.dimen.qk_padding_ss);
			context.getResources().getDimensionPixelSize(R.dimen.qk_padding_s);
			context.getResources().getDimensionPixelSize(R.dimen.qk_padding_m);
			context.getResources().getDimensionPixelSize(R.dimen.qk_padding_l);
		}
	}
}
