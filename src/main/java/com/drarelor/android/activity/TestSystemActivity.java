/*
 * Hosts one test or consultation web page in a WebView and adapts the title bar, back handling and
 * dialogs to whichever page is loaded. initViews picks a layout from the starting URL and binds
 * views, initWebView installs clients that mirror progress, title and JavaScript dialogs and track
 * the current URL and session state, and initData loads the first page. Most behavior is chosen by
 * substring matches on the url field, which onPageStarted keeps updated. EventBus events delivered
 * on the main thread drive the reload after re-login, the share icons, share actions and
 * navigation from the weekly share page.
 */
package com.drarelor.android.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.j.prettylogger.Logger;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.base.BaseWebviewActivity;
import com.drarelor.android.kit.account.AccountHelper;
import com.drarelor.android.kit.account.UserAccountManager;
import com.drarelor.android.kit.event.ImageUploadTokenFailedEvent;
import com.drarelor.android.kit.event.RangeBounds;
import com.drarelor.android.kit.event.ShareState;
import com.drarelor.android.kit.event.TextToggle;
import com.drarelor.android.kit.event.share.ShareByTypeEvent;
import com.drarelor.android.kit.hooks.ShareListener;
import com.drarelor.android.kit.net.WebDownloadListener;
import com.drarelor.android.kit.player.ActivityStack2;
import com.drarelor.android.kit.util.ShareHelper;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.util.WebViewUtil;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.view.ShareTitlebarView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.sso.UMSsoHandler;

import de.greenrobot.event.EventBus;

public class TestSystemActivity extends BaseWebviewActivity {

	/**
	 * Filled by the binder when ButterKnife.bind runs in initViews; the title bar carries the page
	 * title, the right-hand action and the share icons.
	 */
	@Bind(R.id.share_titlebar) ShareTitlebarView titlebar;
	@Bind(R.id.progress)  ProgressBar progressBar;
	@Bind(R.id.error_btn_retry) TextView tv_retry;
	@Bind(R.id.ll_no_loadmore) LinearLayout ll_no_loading;
	@Bind(R.id.root) RelativeLayout rootView;

	Handler handler = new Handler();

	/**
	 * Created only on the clipped-layout path on KITKAT and later, to tint the status bar; it
	 * stays null otherwise.
	 */
	private SystemBarTintManager immersionBar;
	
	/**
	 * Built on the first call to showExitDialog and reused on every later call.
	 */
	private AlertDialog exitDialog;
	
	private boolean sessionExpired;//标志动态网页session过期了（被踢下线），登陆后需要reload

	private boolean dirty;//测试是否已经做了选择，只有做了选择才会弹出确认对话框，否则dirty仍为false

	/**
	 * Set to this in initViews and passed as the context when the RangeBounds handler opens detail
	 * screens.
	 */
	private TestSystemActivity self;

	private String errorUrl;//加载失败的地址，点击重试时重新加载

	/**
	 * Set true by initData; each click on the right text set in initListeners flips it and calls a
	 * different page script for each state.
	 */
	private boolean selectMode;

    private String pendingUrl = "";



    /**
     * onPageStarted resets dirty to false on every load, and onKeyDown asks for confirmation on
     * back only while it is true.
     */
    public void setDirty(boolean dirty){
		this.dirty = dirty;
	}
	
	@Override
    protected void initViews() {
		super.initViews();
		self = this;
		// A test-detail page or any URL with isHideTitlebar=true gets its title bar hidden; on
		// KITKAT and later the clipped layout is used with a translucent, tinted status bar. Every
		// other URL uses the normal layout with the title bar visible.
		if (url.contains("/qt/testing/tt_detail.action?")|| url.contains("isHideTitlebar=true")) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				setContentView(R.layout.activity_testsystem_clipped);
				needInit = false;
				UiUtils.setupSystemBar(this);
				immersionBar = new SystemBarTintManager(this);
				//半透明4.4兼容
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				immersionBar.setStatusBarTintEnabled(true);
				immersionBar.setStatusBarTintResource(0);
				// Binding must follow setContentView so the lookups find the views of the layout
				// just set; on every branch it runs before titlebar is touched.
				ButterKnife.bind(this);
				titlebar.setVisibility(View.GONE);
			} else {
				setContentView(R.layout.activity_testsystem_normal);
				ButterKnife.bind(this);
				titlebar.setVisibility(View.GONE);
			}
		}else{
			setContentView(R.layout.activity_testsystem_normal);
			ButterKnife.bind(this);
		}
		// webView is looked up directly rather than bound; initWebView and initData both use it,
		// so they depend on initViews having run first.
		webView = (WebView) findViewById(R.id.wb_test);

		titlebar.hideShareIcons();
		titlebar.setTitle("");
		// Paired with unregister in onDestroy; the onEventMainThread methods below receive events
		// only between the two calls.
		EventBus.getDefault().register(this);

		sessionExpired = false;
	}


	@Override
	protected void onDestroy() {
		// Undoes what initData and initViews set up: the EventBus registration, the top-activity
		// setting and the push onto the activity stack.
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		BaseApplication.setTopActivity(null);
		ActivityStack2.getInstance().pop(this);
		titlebar.dismissSharePopup();
	}

    @Override
	protected void initData() {
		super.initData();

		// Loads the starting URL and clears the right-hand text; onPageStarted then installs the
		// right action that suits the page.
		webView.loadUrl(url);
		titlebar.setRightText("", null);
		titlebar.setShareInfo("",4,this);
		selectMode = true;

		ActivityStack2.getInstance().push(this);
		BaseApplication.setTopActivity(this);
	}
	
	@Override
	protected void initWebView() {
		webView.setDownloadListener(new WebDownloadListener());

		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				// Progress runs from 0 to 100; the bar is hidden only at exactly 100 and shown
				// again by onPageStarted on the next load.
				progressBar.setProgress(newProgress);
				if (newProgress == 100) {
					progressBar.setVisibility(android.view.View.INVISIBLE);
				}
			}


			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				titlebar.setTitle(title);
			}
			
			@Override
			public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
				String ok_str = "确定";
				String midBtn = "";
				if(!TextUtils.isEmpty(message)&&message.contains("建议你一次性做完该测试")){
					ok_str = "保存并退出";
					midBtn = "放弃该测试";
				}
				AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
				builder.setTitle("提示").setMessage(message).setPositiveButton(ok_str, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						result.confirm();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						result.cancel();
					}
				});
				
				if("放弃该测试".equals(midBtn)){
					// The abandon button dismisses the dialog and resolves the JsResult as cancelled.
					builder.setNeutralButton(midBtn, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							result.cancel();
						}
					});
				}
				

				builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						result.cancel();
					}
				});

				// Because every key is consumed, back cannot close the dialog, so the JsResult is
				// settled only by a button or the cancel listener.
				builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
						// true表示这里已经处理，返回键不会再向下dispatch
						Log.v("onJsConfirm", "keyCode==" + keyCode + "event=" + event);
						return true;
					}
				});

				builder.create().show();
				return true;
			}
			@Override
			public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result) {
				// Shows the prompt message above a single-line field prefilled with the page's
				// default value; OK sends the field text back to the page and cancel sends a
				// cancel.
				AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
				builder.setTitle("提示").setMessage(message);

				final EditText editText = new EditText(view.getContext());
				editText.setSingleLine();
				editText.setText(defaultValue);
				builder.setView(editText).setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						result.confirm(editText.getText().toString());
					}
				}).setNeutralButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						result.cancel();
					}
				});

				builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // true表示这里已经处理，返回键不会再向下dispatch
                        Log.v("onJsPrompt", "keyCode==" + keyCode + "event=" + event);
                        return true;
					}
				});

				builder.create().show();
				return true;
			}
			
			@Override
			public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
				// Returning true tells the WebView the alert was handled here, so its own alert
				// box is not shown.
				AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
				builder.setTitle("提示").setMessage(message).setPositiveButton("确定", null);

				// 屏蔽所有按键
				builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
						Log.v("onJsAlert", "keyCode==" + keyCode + "event=" + event);
						return true;
					}
				});
				// 禁止响应按back键的事件
				builder.setCancelable(false);
				builder.create().show();
				// 对话框只作展示，结果直接确认
				result.confirm();
				return true;

			}
			
		});

		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// A navigation to a URL containing the timeout marker is blocked and only flags
				// the session as expired; any other URL loads in this WebView. The reload with a
				// fresh token happens later in the TextToggle handler.
				if(!TextUtils.isEmpty(url)&&url.contains("drarelor_timeout")){
					ToastUtils.show("session过期");
					sessionExpired = true;
					return true;
				}
				return false;
				
			}
			
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// Each page starts clean: dirty is reset, the progress bar shown and the share
				// icons hidden until a ShareState event shows them again.
				dirty = false;
                Logger.debug("webview开始加载");
                progressBar.setVisibility(View.VISIBLE);

				Logger.log("onPageStarted:" + url );

                titlebar.hideShareIcons();
                // The timeout URL is not stored, so url keeps the last real page and the reload
                // after re-login returns there.
                if(!TextUtils.isEmpty(url)&&url.contains("drarelor_timeout")){
                }else{
                    TestSystemActivity.this.url = url;
                }


                // The right-hand text follows the first matching pattern: the index page offers
                // publishing a test only to a logged-in, staff-level user; the list page offers QR
                // scanning; the select list offers a next step; both consultation pages offer
                // customer service; any other page hides the text.
                if(url.contains("/qt/testing/tt_index.action?")&&BaseApplication.getUserProfile()!=null
                        &&AccountHelper.isStaffLevel(""+BaseApplication.getUserProfile().showRole)&&UserAccountManager.isLoggedIn()){//在首页且已登录时显示发布测试入口
                    titlebar.setRightText("发布测试", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent intent = new Intent(TestSystemActivity.this,TestSystemActivity.class);
                            // Opens a new instance of this activity on the select list, whose page
                            // start then installs the next-step action.
                            intent.putExtra("url", Navigator.buildWebUrl("/qt/testing/tt_list.action?flag=SELECT"));
                            startActivity(intent);
                        }
                    });
                }else if(url.contains("/qt/testing/ts_list.action?")){
                    titlebar.setRightText("扫描二维码", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Navigator.launchActivity(ScanActivity.class,null);
                        }
                    });
                } else if(url.contains("/qt/testing/tt_list.action?flag=SELECT")){
                    titlebar.setRightText("下一步", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The page's next() is called only once progress reads 100; before
                            // that a tip asks the user to wait.
                            if(progressBar.getProgress()==100){
                                webView.loadUrl("javascript:next()");
                            }else{
                                ToastUtils.showTip("请等页面加载完毕");
                            }
                        }
                    });
                }else if(url.contains("/qs/consult/notice.jsp")){//跳转至客服
                    titlebar.setRightText("客服", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Navigator.openCustomerService(TestSystemActivity.this);
                        }
                    });
                }else if(url.contains("/qs/consult/setInformation.jsp")){
                    titlebar.setRightText("客服", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Navigator.openCustomerService(TestSystemActivity.this);
                        }
                    });
                }else{
                    titlebar.hideRightText();
                }

				
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				Logger.debug("webview完成加载"+url);
				progressBar.setVisibility(View.INVISIBLE);
				// A finished timeout page flags the session and starts an automatic login, after
				// which the TextToggle handler reloads with the new token. Any other page has its
				// cookie string stored in WebViewUtil.defaultHtml.
				if(!TextUtils.isEmpty(url)&&url.contains("drarelor_timeout")){//被踢下线
					ToastUtils.show("session过期");
					sessionExpired = true;
					AccountHelper.autoLogin();
				}else{
					String CookieStr =  CookieManager.getInstance().getCookie(url);
                    Logger.log("CookieStr:"+CookieStr);
					WebViewUtil.defaultHtml = CookieStr;
				}
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				ToastUtils.show(description+"--errorcode: "+errorCode);
				// Remembered so the retry button can reload it; the retry handler clears it after
				// one reload.
				errorUrl = failingUrl;
				progressBar.setVisibility(View.INVISIBLE);
			}
       
		});
	}
	
	public void onEventMainThread(TextToggle event) {
		// Acts only when the toggle is enabled and an expiry was flagged, and clears the flag at
		// once so one login triggers one reload. The new token is written into the session_id
		// parameter of the last real page.
		if(event.getEnabled()&&sessionExpired){
			ToastUtils.show("登陆成功！！！！");
			sessionExpired = false;
			Logger.log("old url:"+url+"    new sessionid:"+UiUtils.getToken());
			String oldUrl = url;
			// With no query string, the token becomes the first parameter. For example,
			// "/a.action" becomes "/a.action?session_id=drarelor.TOKEN".
			if(!url.contains("?")){
				webView.loadUrl(url+"?session_id=drarelor."+UiUtils.getToken());
			}else{
				
				if(url.contains("?session_id=drarelor.")){
					String tempUrl = url;
					int beginindex = tempUrl.indexOf("?session_id=drarelor.");
					// Only the old session_id value is replaced, so any parameters that came after
					// it are kept. For example, "/a?session_id=drarelor.X&b=1" becomes
					// "/a?session_id=drarelor.NEW&b=1".
					int endindex = tempUrl.indexOf("&", beginindex + 1);
					String rest = endindex < 0 ? "" : tempUrl.substring(endindex);
					url = url.substring(0,beginindex);
					url = url+"?session_id=drarelor."+UiUtils.getToken()+rest;
				}else if (url.contains("&session_id=drarelor.")){
					String tempUrl = url;
					int beginindex = tempUrl.indexOf("&session_id=drarelor.");
					int endindex = tempUrl.indexOf("&", beginindex + 1);
					String rest = endindex < 0 ? "" : tempUrl.substring(endindex);
					url = url.substring(0,beginindex);
					url = url+"&session_id=drarelor."+UiUtils.getToken()+rest;
				} else {//没有session_id时，以&拼接到最后
					// The text can still appear here inside a longer parameter name; then nothing
					// is appended and the unchanged url is reloaded.
					if(!url.contains("session_id=drarelor.")){
						url = url+"&session_id=drarelor."+UiUtils.getToken();
					}
				}
				// url is updated before this load, while the no-query branch leaves it to
				// onPageStarted to record the new address.
				webView.loadUrl(url);
			}
		}
	}

    /**把新的session id传给页面
     * @param session_id*/
    public void passSessionId(String session_id) {
        // The id is wrapped in single quotes, so it reaches the page function as a JavaScript
        // string argument.
        webView.loadUrl("javascript:getSessionIdFromAndroid('"+session_id+"')");
    }

	@Override
	protected void initListeners() {
		// The label is read from selectMode once, when this runs; each click switches the mode and
		// calls the page script for the new mode.
		titlebar.setRightText(selectMode?"":"创建测试", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (selectMode) {
					selectMode = false;
					webView.loadUrl("javascript:creat()");
				}else {
					selectMode = true;
					webView.loadUrl("javascript:cancelSelect()()");
				}
			}
		});
		tv_retry.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reloads only a remembered failure, then clears it, so further taps do nothing
				// until another error is recorded.
				if(!TextUtils.isEmpty(errorUrl)){
					webView.loadUrl(errorUrl);
					errorUrl = "";
				}
			}
		});
		titlebar.setLeftOnclickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                // Order matters: the test-list page always closes, then web history is walked
                // back, then the consultation form asks before leaving, and otherwise the activity
                // finishes. A consultation form with history therefore goes back rather than
                // asking.
                if(!TextUtils.isEmpty(url)&&url.contains("/qt/testing/ts_list.action?")){
                    finish();
                }else if(webView!=null&&webView.canGoBack()){
					webView.goBack();
				}else if(url.contains("/qs/consult/setInformation.jsp")){//客服问卷界面点击退出键
                    showExitDialog();
                }else{
					finish();
				}
			}
		});
		
	}
	
	private void showExitDialog(){
		// Touching outside does not close the dialog, so the user must choose: confirm dismisses
		// it and finishes the activity, cancel only dismisses it.
		if(exitDialog!=null){
			exitDialog.show();
		}else{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("提示").setMessage("确定要退出该页面？不提交资料将无法进入咨询台");
			builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					finish();
				}
			});
			builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			
			exitDialog = builder.create();
			exitDialog.setCanceledOnTouchOutside(false);
			exitDialog.show();
		}
		
	}

    public void onEventMainThread(ShareState event) {

        // Shows the share icons with the event's share data on a report page, a group-create page,
        // the weekly share page, or a page that matches the event's response URL by containment in
        // either direction; the popup opens as well when the event's shared flag is set.
        if (!TextUtils.isEmpty(url)) {
            if(url.contains("viewReport.action")||url.contains("/qt/testing/g_create.action")){
                titlebar.setShareInfo("",4,this);
                titlebar.setShareData(event.shareInfo);
                titlebar.showShareIcons();
                if (event.shared) {
                    titlebar.showSharePopup();

                }
            }else if (url.contains("/qs/share/s_shareWeekly.action?")) {
                titlebar.setShareInfo("",4,this);
                titlebar.setShareData(event.shareInfo);
                titlebar.showShareIcons();
                if (event.shared) {
                    titlebar.showSharePopup();
                }
            }else if (!TextUtils.isEmpty(event.shareInfo.responsePageUrl)&&(url.contains(event.shareInfo.responsePageUrl)||event.shareInfo.responsePageUrl.contains(url))){
                titlebar.setShareInfo("",4,this);
                titlebar.setShareData(event.shareInfo);
                titlebar.showShareIcons();
                if (event.shared) {
                    titlebar.showSharePopup();
                }
            }
        }


	}

    /**
     * Created lazily by the ShareByTypeEvent handler and reused; onActivityResult checks it for a
     * login callback.
     */
    ShareHelper shareHelper;
    /**
     * 1.微博，2.微信，3.朋友圈，4.QQ，5.qq空间
     */
	public void onEventMainThread(ShareByTypeEvent dataEvent) {

        // Acts only for the page the share info belongs to, matched the same two-way way as in the
        // ShareState handler. The helper's share info is replaced on each event, the chosen
        // platform is prepared and then posted to; a type outside 1 to 5 does nothing.
        if (!TextUtils.isEmpty(url)) {
            if(!TextUtils.isEmpty(dataEvent.shareInfo.responsePageUrl)&&(url.contains(dataEvent.shareInfo.responsePageUrl)||dataEvent.shareInfo.responsePageUrl.contains(url))){
                if (shareHelper == null) {
                    shareHelper = new ShareHelper(currentActivity);
                }
                shareHelper.setShareInfo(dataEvent.shareInfo);

                switch (dataEvent.shareType) {
                    case 1:
                        shareHelper.shareToSina();
                        shareHelper.getSocialService().postShare(currentActivity, SHARE_MEDIA.SINA, new ShareListener());
                        break;
                    case 2:
                        shareHelper.shareToWeixin();
                        shareHelper.getSocialService().postShare(currentActivity, SHARE_MEDIA.WEIXIN, new ShareListener());
                        break;
                    case 3:
                        shareHelper.shareToWeixinCircle();
                        shareHelper.getSocialService().postShare(currentActivity, SHARE_MEDIA.WEIXIN_CIRCLE, new ShareListener());
                        break;
                    case 4:
                        shareHelper.shareToQq();
                        shareHelper.getSocialService().postShare(currentActivity, SHARE_MEDIA.QQ, new ShareListener());
                        break;
                    case 5:
                        shareHelper.shareToQzone();
                        shareHelper.getSocialService().postShare(currentActivity, SHARE_MEDIA.QZONE, new ShareListener());
                        break;
                }
            }
        }



    }

    public void onEventMainThread(ImageUploadTokenFailedEvent event) {
        // A failed image upload token closes the activity only while the select list page is
        // shown.
        if(!TextUtils.isEmpty(url)&&url.contains("/qt/testing/tt_list.action?flag=SELECT")){
            finish();
        }
    }

    public void onEventMainThread(RangeBounds rb) {
        // Only on the weekly share page: start picks the kind of detail screen, 1 to 4 for
        // article, question, audio and test, and end is the item id, passed as a string except for
        // audio. Other start values are ignored.
        if(url.contains("/qs/share/s_shareWeekly.action?")) {
            switch (rb.start) {
                case 1:
                    Navigator.openArticleDetail(self,""+rb.end);
                    break;
                case 2:
                    Navigator.openQuestionDetail(self,""+rb.end,false);
                    break;
                case 3:
                    Navigator.openAudioDetails(self,rb.end);
                    break;
                case 4:
                    Navigator.openTestDetail(self,""+rb.end);
                    break;
            }
        }
    }

    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled in priority order: the test-list page closes at once; an unsaved choice
        // asks to save, abandon or stay; the consultation form asks before leaving; otherwise web
        // history is walked back. Any other key, or back with nothing to handle, goes to the
        // superclass; handled cases return true.
        if(!TextUtils.isEmpty(url)&&url.contains("/qt/testing/ts_list.action?")&&keyCode==KeyEvent.KEYCODE_BACK){
            finish();
        }else if(keyCode==KeyEvent.KEYCODE_BACK&&dirty){
			
			
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("提示").setMessage("为了保证测试结果的准确度，建议你一次性做完该测试。确定要继续退出吗？");
			builder.setPositiveButton("保存并退出",new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					webView.loadUrl("javascript:save()");
					// The finish is delayed by 1000 ms, so the page has that interval to run
					// save() before the activity closes; abandon below works the same way.
					UiUtils.postDelayed(new Runnable() {
						@Override
						public void run() {
							finish();
						}
					}, 1000);	
				}
			}).setNeutralButton("放弃该测试",new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					webView.loadUrl("javascript:abandon()");
					UiUtils.postDelayed(new Runnable() {
						@Override
						public void run() {
							finish();
						}
					}, 1000);
				}
			}).setNegativeButton("取消",new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			// Not cancelable, so back cannot dismiss it and one of the three buttons must be
			// chosen.
			builder.setCancelable(false);
			builder.create().show();
		}else if(keyCode==KeyEvent.KEYCODE_BACK&&url.contains("/qs/consult/setInformation.jsp")){//客服问卷界面点击退出键
            showExitDialog();
        }else if(keyCode==KeyEvent.KEYCODE_BACK && webView!=null&&webView.canGoBack()){
			webView.goBack();
		}else{
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result goes first to the title bar's share helper, if it has one, and then to this
        // activity's own helper. Only an SSO handler registered for the request code takes the
        // callback, and a match in the title bar's helper stops further handling.
        if(titlebar!=null&&titlebar.getShareHelper(false)!=null){
            SocializeConfig config = titlebar.getShareHelper(false).getSocialService().getConfig();
            UMSsoHandler ssohandler = config.getSsoHandler(requestCode);
            if(ssohandler!=null){
                ssohandler.authorizeCallBack(requestCode, resultCode, data);
                return ;
            }
        }

        if(shareHelper!=null){
            SocializeConfig config = shareHelper.getSocialService().getConfig();
            UMSsoHandler ssohandler = config.getSsoHandler(requestCode);
            if(ssohandler!=null){
                ssohandler.authorizeCallBack(requestCode, resultCode, data);
            }
        }

	}
}
