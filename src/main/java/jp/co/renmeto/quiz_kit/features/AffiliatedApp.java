/*
 * Parses one tab-separated line of Name:value fields into a description of another app and
 * resolves its study object through the shared quiz model, which must already be loaded. On
 * request it opens that app, or its store page if the app is not installed. Unknown field names
 * are ignored, and a malformed field stops construction with an IOException.
 */
package jp.co.renmeto.quiz_kit.features;

import android.content.Context;

import java.io.IOException;

import jp.co.renmeto.app_kit.AppLauncherHelper;
import jp.co.renmeto.quiz_kit.QuizContext;
import jp.co.renmeto.quiz_kit.model.StudyObject;
import jp.co.renmeto.quiz_kit.util.U;

public class AffiliatedApp {

    public String id;

    public StudyObject studyObject;

    public String title;

    public boolean onTop;

    public int iconResId;

    public AffiliatedApp(String line) throws IOException {
        parseFields(line);
        // An ID field is required here. Only the part after its last dot is used, e.g. a.b.c gives
        // c; an ID without a dot is used whole because lastIndexOf returns -1.
        String baseId = this.id.substring(this.id.lastIndexOf('.')+1);
        this.iconResId = U.UI.getDrawableResId(baseId);
    }

    private final void parseFields(String line) throws IOException {
        String[] array = line.split("\t");
        for(String field : array) {
            applyField(new FieldData(field));
        }
    }

    private final void applyField(FieldData field) {
        // IsOnTop is true only for the text true in any letter case; any other value, or a missing
        // field, leaves it false.
        if(field.name.equals("ID"))
            id = field.value;
        else if(field.name.equals("StudyObjectID"))
            studyObject = QuizContext.getInstance().getModel().findStudyObjectByID(field.value);
        else if(field.name.equals("Title"))
            title = field.value;
        else if(field.name.equals("IsOnTop"))
            onTop = Boolean.parseBoolean(field.value);
    }

    public void open(Context context, StudyObject category) {
        if(AppLauncherHelper.isAppInstalled(context, id))
            AppLauncherHelper.openApp(context, id);
        else
            AppLauncherHelper.openMarket(context, id);
    }

    private final static class FieldData {

        public final String name;

        public final String value;

        private FieldData(String field) throws IOException {
            // The limit of 2 keeps any later colons in the value, so Title:A:B gives the name
            // Title and the value A:B; the name is trimmed but the value is not.
            String[] array = field.split(":", 2);
            if(array.length != 2) {
                throw new IOException("couldn't get field data. label or field-value missing.");
            }
            if(null == array[0] || array[0].equals("")) {
                throw new IOException("couldn't get field data. label or field-value missing.");
            }
            name = array[0].trim();
            value = array[1];
        }

    }

}
