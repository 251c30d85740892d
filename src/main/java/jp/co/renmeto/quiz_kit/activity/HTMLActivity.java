/*
 * Shows a web page in a WebView, taking the title and URL from intent extras. It uses no style,
 * shows the footer ad and plays no BGM. Subclasses override setupWebView to install clients before
 * the page loads.
 */
package jp.co.renmeto.quiz_kit.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import jp.co.renmeto.quiz_kit.R;
import jp.co.renmeto.quiz_kit.style.QKStyle;

@SuppressLint("SetJavaScriptEnabled")
public class HTMLActivity extends BaseQuizActivity {
	private WebView webView;

	@Override
	protected int getLayoutResId() {
		return R.layout.qk_html;
	}

	@Override
	protected QKStyle getStyle() {
		return null;
	}

	@Override
	protected boolean shouldShowFooterAd() {
		return true;
	}

	@Override
	protected boolean shouldPlayBgm() {
		return false;
	}

	@Override
	protected void setupContent() {
	}

	protected WebView getWebView() {
		return webView;
	}

	protected void setupWebView() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The base onCreate has already inflated qk_html, so the WebView can be looked up below.
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// With no intent, nothing is loaded and webView stays null.
		if (intent == null) {
			return;
		}

		String titleName = intent
				.getStringExtra("jp.co.renmeto.quiz_kit.title_name");
		String url = intent
				.getStringExtra("jp.co.renmeto.quiz_kit.url");

		setTitle(titleName);
		webView = findViewById(R.id.qk_html);
		// The hook runs before loadUrl, so clients set there see the first page load.
		setupWebView();
		webView.loadUrl(url);
		webView.getSettings().setJavaScriptEnabled(true);
	}
}
