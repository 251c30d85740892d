/*
 * Opens a URI in an outside app through an ACTION_VIEW intent when it matches the configured
 * domain list; the return value tells the caller whether it did.
 */
package jp.co.renmeto.quiz_kit.features;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import jp.co.renmeto.quiz_kit.R;

public class ExternalLinks {

    private static boolean isExternalDomain(Context context, String uri) {
        String[] domains = context.getResources().getStringArray(R.array.qk_feature_open_external_domain_domains);
        for(String domain : domains) {
            // This is a plain substring test: a domain entry matches if it appears anywhere in the
            // URI text.
            if(uri.contains(domain)) {
                return true;
            }
        }
        return false;
    }

    public final static boolean open(Context context, String uri) {
        if(isExternalDomain(context, uri)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            // NEW_TASK lets the activity start from a context that is not an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        }
        return false;
    }

}
