/*
 * Tests AffiliatedApp line parsing and AffiliatedAppRegistry lookup against the shipped content
 * loaded through QuizContext. One test parses a tab-separated line of Name:value fields and checks
 * the title, the top flag, the linked study object and the icon. It also checks the IOException
 * thrown for a field with no value. The other test splits the registry's apps for subject s1 into
 * head and tail lists and opens one that is installed.
 */
package jp.co.renmeto.quiz_kit.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.List;

import jp.co.renmeto.quiz_kit.QuizContext;
import jp.co.renmeto.quiz_kit.R;
import jp.co.renmeto.quiz_kit.model.StudyObject;

@RunWith(RobolectricTestRunner.class)
public class AffiliatedAppTest {

    @Test
    public void lineFieldsAndIcon() throws IOException {
        AffiliatedApp app = new AffiliatedApp("ID:x.y.sample_drill\t Title:a:b\tIsOnTop: true\tStudyObjectID:s2");
        // The value is everything after the first colon, so a colon inside the title is kept.
        assertEquals("a:b", app.title);
        // Only the name is trimmed, so " true" is not true.
        assertFalse(app.onTop);
        // StudyObjectID s2 resolves to the model's own second subject, the same instance.
        assertSame(QuizContext.getInstance().getModel().getSubjects().get(1), app.studyObject);
        // The icon resource matches the last dotted segment of the ID, sample_drill.
        assertEquals(R.drawable.sample_drill, app.iconResId);
        try {
            // A field with no colon has no value and must throw.
            new AffiliatedApp("ID:x.y.sample_app\tTitle");
            fail();
        } catch (IOException expected) {
        }
    }

    @Test
    public void shippedAppsSplitHeadAndTailAndOpenInstalledApp() {
        StudyObject s1 = QuizContext.getInstance().getModel().findStudyObjectByID("s1");
        List<AffiliatedApp> head = AffiliatedAppRegistry.findFor(s1, true);
        List<AffiliatedApp> tail = AffiliatedAppRegistry.findFor(s1, false);
        assertEquals("jp.co.renmeto.sample_app", head.get(0).id);
        assertEquals("jp.co.renmeto.sample_drill", tail.get(0).id);
        // The registry holds two apps for s1, one in each list.
        assertEquals(2, head.size() + tail.size());
        // For the model as a whole, the tail list is empty.
        assertTrue(AffiliatedAppRegistry.findFor(QuizContext.getInstance().getModel(), false).isEmpty());

        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        PackageInfo info = new PackageInfo();
        info.packageName = "jp.co.renmeto.sample_drill";
        // Registering the package with the shadow package manager makes it count as installed.
        shadowOf(context.getPackageManager()).installPackage(info);
        tail.get(0).open(context, s1);
        String opened = shadowOf(context).getNextStartedActivity().getDataString();
        // An installed app is opened directly rather than through a market: link. The opened URI
        // is the assert message, shown if the check fails.
        assertFalse(opened, opened.startsWith("market:"));
    }
}
