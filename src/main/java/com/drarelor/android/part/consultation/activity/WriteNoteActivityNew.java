/*
 * Lets the user view and edit one consultation note, either a catalog note or a summary note, in a
 * rich text editor. The intent's type chooses the request endpoints, request keys and preference
 * keys, and its id selects the note. Loading fetches the server copy, merges it with a locally
 * cached draft and shows the result. noteContent holds the current text and originalHtml the last
 * loaded or saved text. Failed submits and each onStop write noteContent to the cache, and
 * successful submits clear it.
 */
package com.drarelor.android.part.consultation.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hss01248.dialog.c_2;
import com.j.prettylogger.Logger;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.kit.account.AppPrefs;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageManager;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.util.WebViewUtil;
import com.drarelor.android.kit.view.RightTextTitlebarView;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;

import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.richeditor.RichEditor;

public class WriteNoteActivityNew extends BaseActivity {

    /**
     * These are the values of the type extra. A missing extra reads as 0, so it opens a catalog
     * note.
     */
    public static final int TYPE_SUMMARY = 1;
    public static final int TYPE_CATALOG = 0;

    private static final String TAG = "WriteNoteActivity";
    @Bind(R.id.titlebar)
    RightTextTitlebarView titlebar;

    @Bind(R.id.ll_container)
    LinearLayout llContainer;

    @Bind(R.id.editor)
    RichEditor editor;

    /**
     * Current note text. It is written by the editor's text callback, by loading and by
     * validation, and it is read when submitting and when caching in onStop.
     */
    String noteContent;
    /**
     * Baseline text from the last load or save. Validation rejects editor content that equals it.
     */
    String originalHtml;
    int noteType;
    int noteId;
    boolean isCatalogNote;
    Dialog sendingDialog;
    LoadingPageManager loadingPage;


    @Override
    protected void initViews() {
        currentActivity = this;
        setContentView(R.layout.activity_write_only_text_new);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);


        // Each text callback from the editor replaces noteContent with the latest text.
        editor.a("此处输入内容", new RichEditor.d_2() {
            @Override
            public void a(String text) {
                Logger.log("onTextChange:" + text);

                noteContent = text;
            }
        });

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        noteType = intent.getIntExtra("type", 0);
        noteId = intent.getIntExtra("id", 0);

        // This flag is decided once here, and every later branch between catalog and summary reads
        // it.
        isCatalogNote = noteType == TYPE_CATALOG;

        if (!isCatalogNote) {
            titlebar.setTitle("咨询小结");
        }

        //界面处理
        loadingPage = UiUtils.attachLoadingPage(llContainer, new Runnable() {
            @Override
            public void run() {
                loadNote();
            }
        });
        loadingPage.showLoading();

        loadNote();
    }

    //noteType:0:目录笔记，1：总结笔记
    //noteId：目录笔记：consultCatalogId;总结笔记：consultId ；
    private void loadNote() {
        // Sends the id under consultCatalogId or consultId, to match the endpoint chosen below.
        Map<String, String> param = new HashMap<>();
        if (isCatalogNote) {
            param.put("consultCatalogId", noteId + "");
        } else {
            param.put("consultId", noteId + "");
        }

        NetFacade.request(isCatalogNote?"/api/consult/catalog/notes/view/v1.json":"/api/product/consult/summarize/view/v1.json",
                "WriteNoteActivity", param, true, new ResultCallback() {
                    @Override
                    public void onSuccess(Object result, String response) {

                        loadingPage.showContent();
                        if (isCatalogNote) {
                            noteContent = AppPrefs.ConsultPrefs.getConsultCatalogId(noteId + "", "");
                        } else {
                            noteContent = AppPrefs.ConsultPrefs.getConsultId(noteId + "", "");
                        }
                        //以本地缓存为主
                        if(TextUtils.isEmpty(noteContent) || "null".equals(noteContent)){
                            noteContent = response;
                        } else {
                            // Otherwise the longer text wins. A 40-character cached draft is
                            // replaced by a 120-character response, but it is kept against a
                            // 30-character one.
                            if(response.length() > noteContent.length()){
                                noteContent = response;
                            }
                        }
                        // The loaded text becomes the baseline, so submitting it unchanged is
                        // refused.
                        originalHtml = noteContent;
                        editor.setHtml(originalHtml);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        // On error the editor content is not set, and the error page is shown
                        // instead.
                        loadingPage.showError();
                    }

                    @Override
                    public void onEmpty() {
                        super.onEmpty();

                        loadingPage.showContent();
                        if (isCatalogNote) {
                            noteContent = AppPrefs.ConsultPrefs.getConsultCatalogId(noteId + "" , "");
                        } else {
                            noteContent = AppPrefs.ConsultPrefs.getConsultId(noteId + "" , "");
                        }
                        // With no server copy only the cache is used, and an empty string is the
                        // fallback.
                        if(TextUtils.isEmpty(noteContent) || "null".equals(noteContent)){
                            noteContent = "";
                        }
                        originalHtml = noteContent;
                        editor.setHtml(originalHtml);
                    }
                });
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen stores whatever noteContent holds under the note's id, so the next
        // load can read it back.
        if (isCatalogNote) {
            AppPrefs.ConsultPrefs.setConsultCatalogId(noteId + "", noteContent);

        } else {
            AppPrefs.ConsultPrefs.setConsultId(noteId + "", noteContent);
        }
    }

    @Override
    protected void initListeners() {
        titlebar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation also copies the editor HTML into noteContent, so submitNote sends
                // that text.
                if(validateContent()){
                    submitNote();
                }
            }
        });
    }

    private boolean validateContent() {
        // Shows a toast and returns false when the HTML is empty or equals originalHtml. Otherwise
        // it stores the HTML in noteContent and returns true.
        String html = editor.getHtml();
        if(TextUtils.isEmpty(html)){
            ToastUtils.show("还没有输入内容");
        } else if(html.equals(originalHtml)){
            ToastUtils.show("还没有输入新的内容");
        } else {
            Logger.log(html);
            noteContent = html;
            return true;
        }
        return false;
    }

    //如果提交失败，本地缓存，否则，删除缓存
    private void submitNote() {
        // The sending dialog is created before the request, and both onError and onEmpty dismiss
        // it.
        sendingDialog = c_2.a(this, "发送中", false, false).a();
        Map<String, String> param = new HashMap<>();
        if (isCatalogNote) {
            param.put("consultCatalogId", noteId + "");
        } else {
            param.put("consultId", noteId + "");
        }
        // The text goes under notes for catalog notes and under summarize for summary notes.
        param.put(isCatalogNote ? "notes" : "summarize", noteContent);

        NetFacade.request(isCatalogNote?"/api/consult/catalog/notes/save/v1.json":"/api/product/consult/summarize/save/v1.json",
                "WriteNoteActivity", param, true, new ResultCallback() {
                    @Override
                    public void onSuccess(Object result, String msg) {
                        // Success is handled exactly like an empty result, so both dismiss the
                        // dialog, reset the baseline and clear the cache.
                        onEmpty();
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        sendingDialog.dismiss();
                        ToastUtils.showError(msg);
                        // On failure the unsent text is cached under the note id, so the next load
                        // can pick it up.
                        if (isCatalogNote) {
                            AppPrefs.ConsultPrefs.setConsultCatalogId(noteId + "", noteContent);

                        } else {
                            AppPrefs.ConsultPrefs.setConsultId(noteId + "", noteContent);
                        }
                    }

                    @Override
                    public void onEmpty() {
                        super.onEmpty();
                        sendingDialog.dismiss();
                        // The saved text becomes the new baseline, so sending it again is rejected
                        // as no new content.
                        originalHtml = noteContent;
                        if (isCatalogNote) {
                            AppPrefs.ConsultPrefs.setConsultCatalogId(noteId + "", "");
                        } else {
                            AppPrefs.ConsultPrefs.setConsultId(noteId + "", "");
                        }
                        ToastUtils.showSuccess("内容保存成功");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hands the editor to WebViewUtil.detachWebView after the activity's own teardown.
        WebViewUtil.detachWebView(editor);
    }
}
