/*
 * Views and appends to either consultation notes or a consultation summary, chosen by the "type"
 * extra. initData loads the existing HTML behind a loading page, and a retry from that page
 * reloads it. Submitting checks the input, saves the new text, and on completion appends it to
 * noteHtml and shows it again without refetching. isNotes picks the id key, the text key and the
 * endpoints for both load and save.
 */
package com.drarelor.android.part.consultation.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageManager;
import com.drarelor.android.kit.util.HtmlUtils;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.util.WebViewUtil;
import com.drarelor.android.kit.view.RightTextTitlebarView;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;

import java.util.HashMap;
import java.util.Map;

public class WriteNoteActivity extends BaseActivity {

    private static final String TAG = "WriteNoteActivity";
    int id;
    /**
     * TYPE_NOTES (0, also the default when the extra is missing) selects notes; any other value
     * selects the summary.
     */
    int type;
    public static final int TYPE_NOTES = 0;
    public static final int TYPE_SUMMARY = 1;
    @Bind(R.id.titlebar)
    RightTextTitlebarView titlebar;
    @Bind(R.id.wv_content)
    WebView wvContent;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.ll_container)
    LinearLayout llContainer;
    boolean isNotes;
    Dialog progressDialog;
    LoadingPageManager loadingPage;
    /**
     * Holds the text checked by checkInput until submitNote's callback appends it, after which it
     * is cleared.
     */
    String pendingText;
    /**
     * The HTML currently shown; it starts as "" so appends work even when the load returned
     * nothing.
     */
    String noteHtml = "";
    String unusedText;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_write_only_text);
        ButterKnife.bind(this);
        WebViewUtil.setupLinkHandling(wvContent);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        id = intent.getIntExtra("id", 0);
        isNotes = type == TYPE_NOTES;
        if (!isNotes) {
            titlebar.setTitle("咨询小结");
        }
        // The runnable is the retry action; it calls loadNotes again after an error.
        loadingPage = UiUtils.attachLoadingPage(llContainer, new Runnable() {
            @Override
            public void run() {
                loadNotes();
            }
        });
        // Shows the loading state before the first request, so the content appears only after a
        // callback.
        loadingPage.show();
        loadNotes();
    }

    private void loadNotes() {
        Map params = new HashMap();
        // For example, notes with id 7 send consultCatalogId="7", and a summary sends
        // consultId="7".
        params.put((isNotes ? "consultCatalogId" : "consultId"), "" + id);
        NetFacade.request((isNotes ? "/api/consult/catalog/notes/view/v1.json" : "/api/product/consult/summarize/view/v1.json"), TAG, params, true, new ResultCallback() {
            @Override
            public void onSuccess(Object result, String dataStr) {
                loadingPage.showContent();
                // Stores the loaded HTML so later submissions can be appended to it.
                noteHtml = dataStr;
                WebViewUtil.loadHtmlBody(dataStr, wvContent);
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                loadingPage.showError();
            }

            @Override
            public void onEmpty() {
                super.onEmpty();
                // An empty result shows the content area with noteHtml still "".
                loadingPage.showContent();
            }
        });
    }

    @Override
    protected void initListeners() {
        titlebar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //提交内容
                if (checkInput()) {
                    submitNote();
                }
            }
        });
    }

    private boolean checkInput() {
        // The input is trimmed, so text made only of whitespace counts as empty.
        String input = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(input)) {
            ToastUtils.showToast("还没有输入内容");
            return false;
        }
        if (!input.endsWith("\n")) {
            // "abc" becomes newlineToBr("abc\n"), so every submitted piece ends with a line break.
            pendingText = HtmlUtils.newlineToBr(input + "\n");
        } else {
            pendingText = input;
        }
        return true;
    }

    private void submitNote() {
        progressDialog = com.hss01248.dialog.c_2.a(this, "发送中", false, false).a();
        Map params = new HashMap();
        params.put((isNotes ? "consultCatalogId" : "consultId"), "" + id);
        // The text goes under "notes" or "summarize" to match the endpoint.
        params.put((isNotes ? "notes" : "summarize"), pendingText);
        NetFacade.request((isNotes ? "/api/consult/catalog/notes/save/v1.json" : "/api/product/consult/summarize/save/v1.json"), TAG, params, true, new ResultCallback() {
            @Override
            public void onSuccess(Object result, String message) {
                progressDialog.dismiss();
                // Appends locally instead of reloading; this relies on the server saving the text
                // by adding it after the existing content.
                noteHtml = noteHtml + pendingText;
                etContent.setText("");
                pendingText = "";
                WebViewUtil.loadHtmlBody(noteHtml, wvContent);
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                progressDialog.dismiss();
                ToastUtils.showErrorToast(error);
            }

            @Override
            public void onEmpty() {
                super.onEmpty();
                progressDialog.dismiss();
                noteHtml = noteHtml + pendingText;
                etContent.setText("");
                pendingText = "";
                WebViewUtil.loadHtmlBody(noteHtml, wvContent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the WebView when the activity is destroyed.
        WebViewUtil.detachWebView(wvContent);
    }
}
