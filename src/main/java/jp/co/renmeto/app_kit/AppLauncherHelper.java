/*
 * Helpers that check whether an app is installed, launch another app through its URL scheme with a
 * store fallback, and send share intents. shareBitmap writes the image to a PNG under the app's
 * files directory, turns it into a FileProvider content URI and hands it to shareIntent.
 * shareIntent either targets the share type's package directly or shows a chooser. launchApp falls
 * back to openMarket when no activity handles the scheme.
 */
package jp.co.renmeto.app_kit;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;

import jp.co.renmeto.quiz_kit.QuizContext;
import jp.co.renmeto.quiz_kit.R;

public class AppLauncherHelper {

    public static boolean isAppInstalled(Context context, String pkgName) {
        PackageManager pm = context.getPackageManager();
        try {
            // Only whether NameNotFoundException is thrown matters here; the returned package info
            // is discarded.
            pm.getPackageInfo(pkgName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Always opens the store page when the scheme has no handler.
     */
    public static void openApp(Context context, String deepLink) {
        launchApp(context, deepLink, true);
    }

    public static void openMarket(Context context, String appId) {
        // The resource is a format string whose placeholder receives appId.
        String url = context.getString(R.string.appirator_market_url);
        Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(url, appId)));
        context.startActivity(myIntent);
    }

    public static boolean isTwitterInstalled(Context context) {
        return isAppInstalled(context, "com.twitter.android");
    }


    public static void launchApp(Context context, String scheme, boolean autoOpenMarket) {
        try {
            scheme = scheme.replace("_", "");
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s://", scheme))));
        } catch (ActivityNotFoundException e) {
            if (autoOpenMarket) {
                openMarket(context, scheme);
            }
        }
    }

    /**
     * The bitmap is recycled on both the success and the error path, so callers must not draw or
     * reuse it after this call; a null image produces a text-only share.
     */
    public static final void shareBitmap(Context context, ShareType shareType, String title, String text, Bitmap image) {
        Uri contentUri = null;
        if (image != null) {
            // 画像をファイルに保存してIntentに添付する
            File dir = new File(context.getFilesDir(), "images");
            if (!dir.exists()) {
                dir.mkdir();
            }
            File shareFile = new File(dir, "share.png");
            try {
                if (!shareFile.exists()) {
                    shareFile.createNewFile();
                }
                // The authority is the bundle ID plus ".fileprovider", and getUriForFile throws if
                // no provider is declared with that authority, which sends control to the error
                // path below.
                contentUri = FileProvider.getUriForFile(context, QuizContext.getInstance().getApplicationInformation().getBundleID() + ".fileprovider", shareFile);
                // This is the same file as shareFile, files dir plus images/share.png, and it is
                // overwritten on every share.
                try (FileOutputStream out = new FileOutputStream(context.getFilesDir().getPath() + "/images/share.png")) {
                    image.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                }
            } catch (Exception e) {
                // Any failure while creating or writing the file shows a short error toast and
                // returns without starting a share.
                e.printStackTrace();
                Toast.makeText(context, R.string.qk_message_share_error, Toast.LENGTH_SHORT).show();
                if (image != null) {
                    image.recycle();
                }
                return;
            }
        }
        shareIntent(context, shareType, title, text, contentUri);
        if (image != null) {
            image.recycle();
        }
    }



    public static void shareIntent(Context context, ShareType shareType, String title, String body, Uri attachment) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // A non-empty package name sends the intent straight to that app; otherwise the chooser
        // further down is used, and title is only shown there.
        if (AppUtils.isNotEmpty(shareType.getPacakgeName())) {
            intent.setPackage(shareType.getPacakgeName());
        }

        if (attachment != null) {
            // The MIME type is resolved from the content URI, and the read grant lets the
            // receiving app open the file behind it.
            intent.setType(context.getContentResolver().getType(attachment));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(Intent.EXTRA_STREAM, attachment);
        } else {
            intent.setType("text/plain");
        }

        intent.putExtra(Intent.EXTRA_TEXT, body);

        // NEW_TASK lets the intent start from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (AppUtils.isNotEmpty(shareType.getPacakgeName())) {
            context.startActivity(intent);
        } else {
            context.startActivity(Intent.createChooser(intent, title));
        }
    }
}
