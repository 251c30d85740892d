/*
 * Launches through AppStart and checks the screen it reaches against the model in QuizContext. The
 * screen's class must be the app type's study activity, and its grid must list one row per subject
 * in model order. The test then lays out the window at a fixed 480 by 800 size so the grid gets a
 * height. Only in native graphics mode does it also draw the window to a bitmap.
 */
package jp.co.renmeto.quiz_kit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;

import jp.co.renmeto.quiz_kit.model.Model;
import jp.co.renmeto.quiz_kit.model.Subject;

/**
 * Starts the app from the manifest's launcher, as shipped (ads on), and prints the screen it
 * reaches. Run with -Drobolectric.graphicsMode=NATIVE, it also saves it to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    @Test
    public void launcherReachesStudyStartScreenWithModelLoaded() throws Exception {
        Activity screen = AppStart.launch(AppStart.launcher()).get();
        Model model = QuizContext.getInstance().getModel();
        assertEquals(QuizContext.getInstance().getApplicationInformation().getAppType().studyActivityClass(), screen.getClass());
        // An empty question list here would mean the model was not loaded before the screen
        // opened.
        assertFalse(model.getQuestions().isEmpty());

        System.out.println("Screen: " + screen.getClass().getSimpleName());
        System.out.println("Title: " + screen.getTitle());
        assertEquals(screen.getString(R.string.qk_app_name), screen.getTitle().toString());
        GridView grid = screen.findViewById(R.id.qk_study_cells);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            List<String> texts = new ArrayList<>();
            // Each row view is built from the adapter with no view to recycle, so its texts come
            // from a fresh view.
            collectTexts(grid.getAdapter().getView(i, null, grid), texts);
            // A row with several visible texts has them joined with " | ", and such a row would no
            // longer equal the single subject name it is compared to.
            rows.add(String.join(" | ", texts));
            System.out.println("Row " + (i + 1) + ": " + rows.get(i));
        }
        List<String> subjects = new ArrayList<>();
        for (Subject subject : model.getSubjects()) {
            subjects.add(subject.getName());
        }
        assertEquals(subjects, rows);

        View root = screen.getWindow().getDecorView();
        // Measuring and laying out by hand gives every view a size, and the grid height check
        // below depends on it.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        assertTrue("rows have room on screen", grid.getHeight() > 0);
        // In any other graphics mode the test ends here, without writing the image.
        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) != GraphicsMode.Mode.NATIVE) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        // Collects only visible, non-empty text views, depth first in child order, so the list
        // follows the layout order.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
