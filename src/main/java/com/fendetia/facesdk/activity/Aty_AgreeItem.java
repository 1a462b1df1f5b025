/*
 * Shows the service terms screen. It inflates its layout and finds its views by resource name
 * through MResource, sets the bar title, and loads one of three terms pages into the WebView,
 * chosen by the locale's country code: "CN" gets the first page, "TW" or "HK" the second, and any
 * other country the third. btnBack is bound from the layout and just finishes the activity.
 */
package com.fendetia.facesdk.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendetia.facesdk.common.MResource;

public class Aty_AgreeItem extends Aty_BaseActivity {
	private WebView mWebView;
	LinearLayout mLoadingLayout;
	
	public void btnBack(View v){
		finish();	
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(MResource.getIdByName(this.getApplication(), "layout", "superid_activity_agreeitem"));
		
		TextView tvBarTitle = (TextView) findViewById(MResource.getIdByName(this.getApplication(), "id", "bar_title"));
		mWebView = (WebView) findViewById(MResource.getIdByName(this.getApplication(), "id", "webView"));
		mLoadingLayout = (LinearLayout) findViewById(MResource.getIdByName(this.getApplication(), "id", "loading"));
		tvBarTitle.setText(MResource.getIdByName(this.getApplication(), "string", "superid_title_srvitem"));
		
		//台湾 香港用户需要繁体字
		if(getResources().getConfiguration().locale.getCountry().equals("CN"))
			mWebView.loadUrl("http://cdn.example/html/fwtk.html");
		else if(getResources().getConfiguration().locale.getCountry().equals("TW") || getResources().getConfiguration().locale.getCountry().equals("HK"))
			mWebView.loadUrl("http://cdn.example/html/fwtk_zh.html");
		else 
			mWebView.loadUrl("http://cdn.example/html/fwtk_en.html");
		
		// The client is attached after loadUrl has already been called for the chosen page.
		mWebView.setWebViewClient(new AgreeItemWebClient(this));
	}

}
