/*
 * Shows an HTML page from the app's assets in a WebView, together with a banner ad. The page file
 * name comes from a language string resource, so each translation can supply its own page. The
 * screen is locked to portrait and reports itself to analytics on each resume.
 */
package com.quaviren.cell.cooler.temprature.minimiser;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;

public class FifthScreen extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
	    getActionBar().setBackgroundDrawable(getResources().getDrawable(R.color.actionbarColor));

		setContentView(R.layout.fifth_screen);
		
		AdView mAdView = (AdView) findViewById(R.id.Ads);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
        WebView webview = (WebView) findViewById(R.id.webView);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setBuiltInZoomControls(false);
        webview.getSettings().setSupportMultipleWindows(true);
        webview.getSettings().setDisplayZoomControls(false);
        webview.getSettings().setDefaultTextEncodingName("utf-8");
        webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webview.setBackgroundColor(Color.TRANSPARENT);
                
        try {
			// Builds the asset name from the language resource; for example, the value "en" gives
			// "cooler_en.html". A file must exist in assets for each value this resource takes.
			String language = "cooler_"+ getString(R.string.language)+".html";
			// The helper joins the lines with nothing between them, so the page must not depend on
			// its line breaks.
			webview.loadData(Constants.getStringFromInputStream(getAssets().open(language)), "text/html", "UTF-8");
		} catch (IOException e) {
			// A missing asset leaves the transparent WebView empty; the screen still opens.
			e.printStackTrace();
		}
		
	}
	

	  @Override
	    protected void onResume() {
	        super.onResume();
	        AnalyticsApplication.getInstance().trackScreenView("Fifth Screen");
	    }
}
