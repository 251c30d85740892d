/*
 * Holds the app's identity, version, fonts and display flags, all read once in the constructor
 * from the package info and the app's string, boolean and array resources, and serves them through
 * getters. The product ID it derives is reused by getShareAppURL, which getShareAppMessage builds
 * on, so both share texts end with a link ending in that ID. Ranking names are loaded only when
 * the given AppType enables survival, otherwise an empty array is kept so callers can iterate
 * without a null check.
 */
package jp.co.renmeto.quiz_kit.model;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Typeface;

import java.util.Locale;

import jp.co.renmeto.app_kit.AppUtils;
import jp.co.renmeto.quiz_kit.R;
import jp.co.renmeto.quiz_kit.service.AppType;

public class ApplicationInformation {

	/**
	 * Product ID: the virtual product ID resource when it is not empty, else the last
	 * dot-separated segment of the package name.
	 */
	private String mID;
	private String mBundleID;
	private String mVersionName;
	private long mVersionCode;
	private AppType mAppType;

	/**
	 * Never null after construction: the resource array or an empty array.
	 */
	String[] mRankingNames;
    boolean mAppHTMLEnabled;
    Typeface mAppTypeFace;
    Typeface mChallengeTextTypeFace;
    /**
     * True only when the challenge-text font setting is the literal "serif", which selects the
     * platform serif face instead of an asset file.
     */
    boolean mChallengeTextTypeFaceIsSerif;
    Typeface mChallengeUserInputAnswerTypeFace;

	@SuppressWarnings("deprecation")
	public ApplicationInformation(Context context, PackageInfo pinfo, AppType appType) {
        String productID;
        // Example: package "a.b.quiz" with an empty override gives "quiz"; a name with no dot
        // gives lastIndexOf -1, so the substring starts at 0 and keeps the whole name.
        if (AppUtils.isNotEmpty(context.getString(R.string.qk_model_virtual_product_id))) {
            productID = context.getString(R.string.qk_model_virtual_product_id);
        } else {
            productID = pinfo.packageName;
            productID = productID.substring(productID.lastIndexOf('.') + 1);
        }
		mID = productID;
		mBundleID = pinfo.packageName;
		mVersionName = pinfo.versionName;
		mVersionCode = getVersionCodeFrom(pinfo);
        mAppHTMLEnabled = context.getResources().getBoolean(R.bool.qk_app_html_enabled);
        // Each font setting is an asset path; an empty setting leaves its Typeface null, so
        // callers of the font getters must handle null.
        if (AppUtils.isNotEmpty(context.getString(R.string.qk_app_font))) {
            mAppTypeFace = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.qk_app_font));
        }

        mChallengeTextTypeFaceIsSerif = false;
        if (AppUtils.isNotEmpty(context.getString(R.string.qk_challenge_text_font))) {
            String font = context.getString(R.string.qk_challenge_text_font);
            if (font.equals("serif")) {
                mChallengeTextTypeFace = Typeface.SERIF;
                mChallengeTextTypeFaceIsSerif = true;
            } else {
                mChallengeTextTypeFace = Typeface.createFromAsset(context.getAssets(), font);
            }

        }

        if (AppUtils.isNotEmpty(context.getString(R.string.qk_challenge_user_input_answer_font))) {
            String font = context.getString(R.string.qk_challenge_user_input_answer_font);
            mChallengeUserInputAnswerTypeFace = Typeface.createFromAsset(context.getAssets(), font);
        }
		mAppType = appType;
		if (appType.survivalEnabled()) {
			mRankingNames = context.getResources().getStringArray(R.array.qk_ranking_names);
		} else {
			mRankingNames = new String[0];
		}
	}

    @SuppressWarnings("deprecation")
	private long getVersionCodeFrom(PackageInfo info) {
        // Reads the int versionCode field and widens it to long.
        return info.versionCode;
    }

    public boolean getAppHTMLEnabled() {
	    return mAppHTMLEnabled;
    }

    public AppType getAppType() {
		return mAppType;
	}

    public Typeface getAppTypeFace() {
        return mAppTypeFace;
    }

	public String getBundleID() {
		return mBundleID;
	}

    public Typeface getChallengeTextTypeFace() {
        return mChallengeTextTypeFace;
    }

    public Typeface getChallengeUserInputAnswerTypeFace() {
        return mChallengeUserInputAnswerTypeFace;
    }

    /**
     * Joins the previous name, current name, code and the extra resource with spaces; for example
     * "1.0", "1.1", code 5 and extra "b" give "1.0 1.1 5 b".
     */
    public String getHumanReadbleVersionName(Context context, String lastVersionName) {
		return String.format(Locale.ENGLISH, "%s %s %d %s%s", lastVersionName, mVersionName, mVersionCode, context.getString(R.string.qk_version_name_extra), "");
	}

	public String getID() {
		return mID;
	}

	public String[] getRankingNames() {
		return mRankingNames;
	}

	public String getShareAppMessage(Context context, String pureActionKey) {
		// Result has the form "<pureActionKey> <share tag> <app URL + ID>".
		return String.format(Locale.JAPAN, "%s %s %s", pureActionKey, context.getString(R.string.qk_share_tag), getShareAppURL(context));
	}

	public String getShareAppURL(Context context) {
		return String.format(Locale.JAPAN, "%s%s", context.getString(R.string.qk_app_url), getID());
	}

	public long getVersionCode() {
		return mVersionCode;
	}

	public String getVersionName() {
		return mVersionName;
	}

    public boolean isChallengeTextTypeFaceIsSerif() {
        return mChallengeTextTypeFaceIsSerif;
    }

    public boolean isKanken() {
		// Matches "kanken" anywhere in the package name, case-sensitively.
		return mBundleID.indexOf("kanken") >= 0;
	}
}
