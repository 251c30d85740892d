/*
 * Adds a progress bar and an error dialog to the web page screen, and drops the footer ad.
 * setupWebView installs a WebViewClient that shows the bar when a page starts, hides it when the
 * page finishes, and records main-frame load failures in hasError. The WebChromeClient feeds load
 * progress into the bar. If a load failed, the next page finish hides the WebView and shows a
 * dialog, once, whose button closes the activity. Links followed from the page open in an external
 * app instead of this WebView.
 */
package jp.co.renmeto.quiz_kit.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import jp.co.renmeto.quiz_kit.R;

@SuppressLint("SetJavaScriptEnabled")
public class ProgressHTMLActivity extends HTMLActivity {
	private ProgressBar progressBar;

    @Override
    protected boolean shouldShowFooterAd() {
        return false;
    }
	
	// Set when the main frame fails to load; checked once the page finishes
	boolean hasError = false;
	
	@Override
	protected void setupWebView() {
		// Reset only here, before the clients are attached. Once set, it stays true for every
		// later page finish.
		hasError = false;
		
		getWebView().setWebViewClient(new WebViewClient() {
			// Kept per client because onPageFinished can fire more than once, for example across
			// redirects; this shows the dialog a single time.
			private boolean dialogShown = false;

			@Override
			public void onPageFinished(WebView view, final String url) {
				super.onPageFinished(view, url);
				// The bar is hidden on every finish, whether or not an error occurred.
				progressBar.setVisibility(View.INVISIBLE);
				
				if (hasError) {
					if (dialogShown) {
						return;
					}
					dialogShown = true;
					view.setVisibility(View.INVISIBLE);
					
					new AlertDialog.Builder(ProgressHTMLActivity.this).setTitle(R.string.qk_server_error)
						.setMessage(R.string.qk_server_error_message)
						.setPositiveButton(R.string.qk_close, new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Closing the dialog ends the activity, so a failed page is not
								// left on screen.
								finish();
							}
						}).show();

				}
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				progressBar.setVisibility(View.VISIBLE);
			}
			
			@SuppressWarnings("deprecation")
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				// On M and later, the request-based overload below handles errors. This guard
				// limits flagging to older systems, where this is the only error hook.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
					hasError = true;
				}
			}
			
			@TargetApi(android.os.Build.VERSION_CODES.M)
			@Override
			public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
				// Only a failure of the page itself counts. A failing image or script leaves the
				// page shown.
				if (request.isForMainFrame()) {
					hasError = true;
				}
			}

			@TargetApi(android.os.Build.VERSION_CODES.M)
			@Override
			public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
				// An HTTP error status counts only for the main document.
				if (request.isForMainFrame()) {
					hasError = true;
				}
			}

			@TargetApi(android.os.Build.VERSION_CODES.N)
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
				// Every link is handed to an external viewer and the WebView never follows it.
				// Only the URL from the intent, and the server's redirects of it, load in place.
				if (request.isRedirect()) {
					return false;
				}
				// ACTION_VIEW for the tapped URL, so a link to another site opens in whatever app
				// handles it, such as a browser.
				Intent intent = new Intent(Intent.ACTION_VIEW,request.getUrl());
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					// No app opens this link; the page stays as it is.
				}
				// True cancels the navigation in this WebView, whether or not an app was found.
				return true;
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Used before N. This overload has no redirect flag, so any URL passed here is
				// sent out.
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					// No app opens this link; the page stays as it is.
				}
				return true;
			}
		});
		getWebView().setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// newProgress runs from 0 to 100 as the page loads.
				progressBar.setProgress(newProgress);
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Assigned after super.onCreate, which already called setupWebView and loadUrl. The
		// installed clients read this field only later, when page callbacks fire.
		progressBar = findViewById(R.id.qk_html_progress_bar);
	}
}
