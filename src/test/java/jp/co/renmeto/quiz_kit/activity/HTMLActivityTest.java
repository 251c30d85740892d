/*
 * Robolectric tests of three page activities: HTMLActivity, ProgressHTMLActivity and TextActivity.
 * Each test starts the study screen, then starts the page with one intent carrying title, URL,
 * text and image extras, and checks the toolbar title. The progress page tests then call the
 * page's WebViewClient callbacks directly with hand-made WebResourceRequest objects.
 */
package jp.co.renmeto.quiz_kit.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;

import jp.co.renmeto.quiz_kit.R;
import jp.co.renmeto.quiz_kit.component.app_type.practice.activity.PracticeStudyAppActivity;

@RunWith(RobolectricTestRunner.class)
public class HTMLActivityTest {
    private static final String URL = "https://example.com/help";

    private <T extends Activity> T start(Class<T> page, String key, String title) {
        // The study screen is built only to serve as the context for the page's intent.
        Activity study = Robolectric.buildActivity(PracticeStudyAppActivity.class).setup().get();
        // The same URL, text and image extras go to every page type. Only the title key is passed
        // in, because the HTML pages and TextActivity take their title under different keys.
        T activity = Robolectric.buildActivity(page, new Intent(study, page).putExtra(key, title)
                .putExtra("jp.co.renmeto.quiz_kit.url", URL)
                .putExtra("jp.co.renmeto.quiz_kit.activity.TextActivity.text", "Body")
                .putExtra("jp.co.renmeto.quiz_kit.activity.TextActivity.image_id", R.drawable.sample_app)).setup().get();
        assertEquals(title, ((Toolbar) activity.findViewById(R.id.qk_toolbar)).getTitle());
        return activity;
    }

    private static WebResourceRequest request(final boolean mainFrame) {
        // A request for the page's own URL that is not a redirect.
        return request(URL, mainFrame, false);
    }

    private static WebResourceRequest request(final String url, final boolean mainFrame, final boolean redirect) {
        // A minimal request in which only the URL, the main-frame flag and the redirect flag vary.
        // It uses GET, no gesture and no headers.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return redirect; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
    }

    @Test
    public void htmlPageLoadsTheGivenUrl() {
        HTMLActivity page = start(HTMLActivity.class, "jp.co.renmeto.quiz_kit.title_name", "Help");
        WebView web = page.findViewById(R.id.qk_html);
        assertEquals(URL, shadowOf(web).getLastLoadedUrl());
        // In the plain HTML page, JavaScript is on and the progress bar starts hidden.
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.qk_html_progress_bar).getVisibility());
    }

    @Test
    public void progressPageMainFrameErrorShowsServerErrorThatCloses() {
        ProgressHTMLActivity page = start(ProgressHTMLActivity.class, "jp.co.renmeto.quiz_kit.title_name", "Help");
        WebView web = page.findViewById(R.id.qk_html);
        View progress = page.findViewById(R.id.qk_html_progress_bar);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // The test calls the client's callbacks itself, so the progress bar changes only through
        // these calls.
        client.onPageStarted(web, URL, null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        // A failed image leaves the page shown.
        client.onReceivedError(web, request(false), null);
        client.onPageFinished(web, URL);
        assertEquals(View.INVISIBLE, progress.getVisibility());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // A main-frame error followed by the page finishing hides the web view and shows the error
        // dialog.
        client.onReceivedError(web, request(true), null);
        client.onPageFinished(web, URL);
        assertEquals(View.INVISIBLE, web.getVisibility());
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("通信エラー", shadowOf(error).getTitle());
        // The positive button closes the page, and idling lets the finish run.
        error.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(page.isFinishing());
    }

    @Test
    public void progressPageFollowsRedirectsInPlaceAndSendsLinksOut() {
        ProgressHTMLActivity page = start(ProgressHTMLActivity.class, "jp.co.renmeto.quiz_kit.title_name", "Help");
        WebView web = page.findViewById(R.id.qk_html);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // A redirect to the same path over http stays in the web view: false leaves the load to
        // WebView, and no activity starts.
        assertFalse(client.shouldOverrideUrlLoading(web, request("http://example.com/help", true, true)));
        assertNull(shadowOf(page).getNextStartedActivity());
        // A plain link to another URL is taken out of the page. It starts an activity with that
        // URL as data and returns true.
        assertTrue(client.shouldOverrideUrlLoading(web, request("https://example.com/other", true, false)));
        assertEquals("https://example.com/other", shadowOf(page).getNextStartedActivity().getDataString());
        // A link that no installed app opens leaves the page as it is.
        shadowOf(page.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(web, request("unknown-scheme:x", true, false)));
        // The page handles that failure: it still returns true and does not finish.
        assertFalse(page.isFinishing());
    }

    @Test
    public void textPageShowsTitleTextAndImage() {
        // TextActivity reads its title from its own key and shows the text and image extras.
        TextActivity page = start(TextActivity.class, "jp.co.renmeto.quiz_kit.activity.TextActivity.title", "About");
        assertEquals("Body", ((TextView) page.findViewById(R.id.qk_text_text)).getText().toString());
        ImageView image = page.findViewById(R.id.qk_text_image);
        assertEquals(View.VISIBLE, image.getVisibility());
        // The drawable must come from the resource id passed in the extras.
        assertEquals(R.drawable.sample_app, shadowOf(image.getDrawable()).getCreatedFromResId());
    }
}
