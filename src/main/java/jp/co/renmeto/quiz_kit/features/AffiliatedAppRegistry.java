/*
 * Holds every affiliated app built from a string-array resource, one line per app. load must run
 * before findFor, which filters the apps by study object identity and by the on-top flag.
 */
package jp.co.renmeto.quiz_kit.features;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;

import jp.co.renmeto.quiz_kit.R;
import jp.co.renmeto.quiz_kit.model.StudyObject;

public class AffiliatedAppRegistry {

    private static ArrayList<AffiliatedApp> emptyList = new ArrayList<>();

    private static AffiliatedApp[] apps;

    public static void load(Context context) throws IOException {
        String[] array = context.getResources().getStringArray(R.array.qk_feature_affliated_apps);
        apps = new AffiliatedApp[array.length];
        int i = 0;
        for (String line : array) {
            apps[i++] = new AffiliatedApp(line);
        }
    }

    public static ArrayList<AffiliatedApp> findFor(StudyObject category, boolean onTop) {
        // With no apps, the shared static empty list is returned, so callers must not add to it;
        // otherwise each call builds a new list.
        if(apps.length ==0 ) {
            return emptyList;
        }
        ArrayList<AffiliatedApp> list = new ArrayList<>();
        for(AffiliatedApp app : apps) {
            if(app.studyObject == category && app.onTop == onTop) {
                list.add(app);
            }
        }
        return list;
    }

}
