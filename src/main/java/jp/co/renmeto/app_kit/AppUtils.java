/*
 * Static helpers used across the app: random choices, network and locale checks, null-tolerant
 * string tests, parsing and formatting, a one-shot preference flag, trademark resource lookup by
 * package name, and an HTML parsing wrapper for different Android versions. coinFlip, pickRandom
 * and jitter all draw from the shared random field. isBlank negates isNotEmpty, and parseIntOr
 * builds on isBlank. consumeFirstRun depends on QuizContext already holding a model.
 */
package jp.co.renmeto.app_kit;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import java.util.List;
import java.util.Locale;
import java.util.Random;

import jp.co.renmeto.quiz_kit.QuizContext;
import jp.co.renmeto.quiz_kit.R;

public class AppUtils {
    /**
     * One unseeded generator shared by every random helper, so results differ between runs.
     */
    public static final Random random = new Random();

    public final static boolean coinFlip() {
        return random.nextInt(2) == 0;
    }

    public final static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // With no active network the method returns false.
        if (networkInfo == null) {
            return false;
        } else {
            return networkInfo.isConnected();
        }
    }

    public final static boolean isKorean() {
        return Locale.getDefault().getLanguage().equals("ko");
    }

    public final static boolean isJapanese() {
        return Locale.getDefault().getLanguage().equals("ja");
    }

    public final static String formatInt(int value) {
        // Locale.US keeps the digits ASCII whatever the device's default locale is.
        return String.format(Locale.US, "%d", value);
    }

    /**
     * Only null or zero length counts as blank; a string made only of spaces is not blank.
     */
    public final static boolean isBlank(CharSequence str) {
        return !isNotEmpty(str);
    }

    public static boolean isNotEmpty(CharSequence str) {
        return str != null && str.length() > 0;
    }

    public static final boolean hasItems(String[] items) {
        return items != null && items.length > 0;
    }

    public static final String toBrTags(String s) {
        if (s == null || "".equals(s)) {
            return "";
        }
        // CRLF is replaced first so that a Windows line break becomes one tag: "a\r\nb" gives
        // "a<br />b" and leaves no stray carriage return.
        return s.replaceAll("\r\n", "<br />").replaceAll("\n", "<br />");
    }

    public final static <T> T pickRandom(List<T> choices) {
        // An empty list makes nextInt(0) throw IllegalArgumentException, so choices must hold at
        // least one item.
        int index = random.nextInt(choices.size());
        return choices.get(index);
    }

    public final static int jitter(int value, int delta) {
        if (delta <= 0) {
            return value;
        }
        // Picks a sign, then an offset below delta; for example, value 10 with delta 3 lands
        // anywhere from 8 through 12.
        int multiplier = random.nextInt(2) % 2 == 0 ? 1 : -1;
        return value + multiplier * random.nextInt(delta);
    }

    public final static int parseIntOr(String value, int defaultValue) {
        if (isBlank(value)) {
            return defaultValue;
        }
        // Blank input returns the default, but non-numeric text still throws
        // NumberFormatException.
        return Integer.parseInt(value);
    }


    /**
     * 指定キーのフラグをSharedPreferencesで確認し、未設定ならtrueを保存する
     * @param context コンテキスト
     * @param prefKey SharedPreferencesのキー
     * @return 既にフラグが保存済みであればtrue、それ以外なら false
     */
    public final static boolean consumeFirstRun(Context context, String prefKey) {
        // The flag is read from the model's preferences, so QuizContext must already have its
        // model attached.
        SharedPreferences pref = QuizContext.getInstance().getModel().getPref();
        boolean alreadySet = pref.getBoolean(prefKey, false);
        if (alreadySet) {
            return true;
        } else {
            SharedPreferences.Editor e = pref.edit();
            e.putBoolean(prefKey, true);
            // commit writes synchronously, so the flag is persisted before the method returns
            // false.
            e.commit();
            return false;
        }
    }

    /**
     * Throws NullPointerException when obj is null; otherwise returns it.
     */
    public static final <T> T checkNotNull(T obj) {
        if (obj == null) {
            throw new NullPointerException();
        }
        return obj;
    }

    @SuppressWarnings("unchecked")
    public static final <T> T cast(Object obj) {
        // Unchecked: a wrong type surfaces as a ClassCastException where the caller uses the
        // result, not here.
        return (T) obj;
    }

    public static int[] getTrademarkStrings(Context context) {
        String packageName = context.getPackageName();
        // Checks run in order and the first substring match wins. Each result holds a title
        // resource followed by a text resource, and a package that matches none of them gets an
        // empty array.
        if (packageName.contains("kanken")) {
            return new int[] { R.string.qk_trademark_kanken_title, R.string.qk_trademark_kanken_text };
        }
        if (packageName.contains("eiken")) {
            return new int[] { R.string.qk_trademark_eiken_title, R.string.qk_trademark_eiken_text };
        }
        if (packageName.contains("toeic")) {
            return new int[] { R.string.qk_trademark_toeic_title, R.string.qk_trademark_toeic_text };
        }
        if (packageName.contains("gtec")) {
            return new int[] { R.string.qk_trademark_gtec_title, R.string.qk_trademark_gtec_text };
        }
        return new int[] {};
    }

    public static class HtmlCompat {
        public static final Spanned fromHtml(String html) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
            }

            return Html.fromHtml(html);
        }
    }
}
