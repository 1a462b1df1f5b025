/*
 * Runs the shared screen for writing and publishing an article or a question. Subclasses supply
 * the request type, endpoint, parameters, draft storage and mode flags through abstract methods,
 * and this class wires the title, category, cover and rich-text editor around them. initViews
 * binds the layout, initData fills it from a restored draft, and onDestroy either saves a draft or
 * clears it, depending on whether publishing succeeded. Image picks are routed through pickTarget:
 * the cover button and the toolbar's insert-image button set it, and after a crop the upload
 * callback reads it to decide where the URL goes, then resets it.
 */
package com.drarelor.android.base;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.kit.account.AccountHelper;
import com.drarelor.android.kit.account.ImageUploader2;
import com.drarelor.android.kit.api.ApiEndpoints;
import com.drarelor.android.kit.domain.CacheOfWriteArticleAndQuestion;
import com.drarelor.android.kit.event.CaptionHolder;
import com.drarelor.android.kit.event.PriorityHolder;
import com.drarelor.android.kit.pool.ThreadPools;
import com.drarelor.android.kit.util.ClipboardUtil;
import com.drarelor.android.kit.util.DialogUtils;
import com.drarelor.android.kit.util.HtmlUtils;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.StringUtils;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.InputDialog;
import com.drarelor.android.kit.view.PhotoPickDialog;
import com.drarelor.newpack.mytoppack.json.Dialogs;
import com.drarelor.newpack.mytoppack.json.InputDialogListener;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;

import de.greenrobot.event.EventBus;

import java.util.Map;

import jp.wasabeef.richeditor.RichEditor;

import org.json.JSONObject;

/**
 * 发布证道，发布问答
 */
public abstract class BaseWriteActivity extends BaseCropPicActivity {
    /**
     * PICK_CATEGORY is also the request code for the category screen. PICK_COVER and PICK_IMAGE
     * are used only as values of pickTarget, where 0 means no target.
     */
    public static final int PICK_COVER = 1;
    public static final int PICK_IMAGE = 2;
    public static final int PICK_CATEGORY = 3;
    /**
     * Receives each string delivered to the callback registered in initEditor.
     */
    protected String html = "";
    /**
     * Set to false when publish starts and to true only in its onSuccess; onDestroy reads it to
     * choose between saving and clearing the draft.
     */
    protected boolean published;
    /**
     * Stays null when restoreCache finds nothing, until onDestroy, onActivityResult or publish
     * creates it on demand.
     */
    protected CacheOfWriteArticleAndQuestion cache;
    /**
     * Built lazily by toggleSubItems; dismissPopups sets it to null, so the next toggle builds a
     * new holder and popup.
     */
    protected PopupWindow itemsPopup;
    protected SubItemsHolder subItems;
    /**
     * Refers to the same ib_all view that is bound to ibAll.
     */
    protected ImageButton allButton;
    /**
     * 选择图片
     */
    protected PhotoPickDialog imagePicker;
    /**
     * 当前所要选择图片的用途
     */
    public int pickTarget;
    /**
     * These fields are filled by ButterKnife.bind in initViews and stay null until then.
     */
    @Bind(R.id.iv_back)
    protected ImageButton ivBack;
    @Bind(R.id.ib_all)
    protected ImageButton ibAll;
    @Bind(R.id.titlebar)
    protected RelativeLayout titlebar;
    @Bind(R.id.editor)
    protected RichEditor editor;
    @Bind(R.id.et_title)
    protected EditText etTitle;
    @Bind(R.id.tv_choseCategory)
    protected TextView tvChoseCategory;
    @Bind(R.id.tv_select_cover)
    protected TextView tvSelectCover;
    @Bind(R.id.iv_cover)
    protected SimpleDraweeView ivCover;
    @Bind(R.id.ll_title_to_cover)
    protected LinearLayout headContainer;
    @Bind(R.id.tv_titlebar_title)
    protected TextView tvTitlebarTile;
    /**
     * Read only when a SubItemsHolder is built, so a change takes effect only after dismissPopups
     * discards the current popup.
     */
    protected boolean imageInsertDisabled;

    /**
     * @return 是否支持添加封面图
     */
    protected abstract boolean supportsCover();

    /**
     * Passed to editor.a in initEditor, together with the callback that fills html.
     */
    protected abstract String getEditorKey();

    /**
     * May return null; initData then leaves the views empty.
     */
    protected abstract CacheOfWriteArticleAndQuestion restoreCache();

    /**
     * 保存草稿
     * 需要在子线程中调用
     */
    protected abstract void saveCache(CacheOfWriteArticleAndQuestion cache);

    /**
     * Runs on the network pool thread, from onDestroy, once a publish has succeeded.
     */
    protected abstract void clearDraft();

    protected abstract String getTitleHint();

    protected abstract String getTitleText();

    /**
     * 是否是提问模式
     */
    protected abstract boolean isQuestionMode();

    /**
     * Launched with request code PICK_CATEGORY; onActivityResult expects "id" and "category"
     * string extras in the result.
     */
    protected abstract Intent createCategoryIntent();

    /**
     * Used as the tag for publish, cancelRequests and image uploads, and compared with fixed class
     * names after publishing to choose where to navigate.
     */
    protected abstract String getType();

    protected abstract boolean isAnonymous();

    /**
     * publish writes the current title and content into cache before this is called, so an
     * implementation that reads cache sees the latest input.
     */
    protected abstract Map getPublishParams();

    /**
     * @return 发布的接口地址
     */
    protected abstract String getApiUrl();

    /**
     * When true, validateInput requires cache.categoryId to be non-empty and made only of digits.
     */
    protected abstract boolean requiresCategory();

    @Override
    protected void initViews() {
        // The layout must be set before ButterKnife.bind, because the binder looks up every view
        // from the activity.
        setContentView(R.layout.activity_article_write_new);
        ButterKnife.bind(this);
        allButton = (ImageButton) findViewById(R.id.ib_all);
        // The cover views are only ever made visible here; when covers are unsupported they keep
        // the visibility set in the layout.
        if (supportsCover()) {
            ivCover.setVisibility(View.VISIBLE);
            tvSelectCover.setVisibility(View.VISIBLE);
        }
        // Question mode hides the whole title-to-cover header, so the title hint is set only when
        // the header is shown.
        if (isQuestionMode()) {
            headContainer.setVisibility(View.GONE);
        } else {
            etTitle.setHint(getTitleHint());
        }
        tvTitlebarTile.setText(getTitleText());
        // Runs after binding because it uses the editor field.
        initEditor();
    }

    private void initEditor() {
        // The callback copies each string it receives into html.
        editor.a(getEditorKey(), new RichEditor.d_2() {
            @Override
            public void a(String text) {
                html = text;
            }
        });
    }

    /**
     * 初始化填充数据
     */
    @Override
    protected void initData() {
        cache = restoreCache();
        if (cache != null) {
            // Category and title are restored only outside question mode, because their views are
            // hidden in that mode.
            if (!isQuestionMode()) {
                tvChoseCategory.setText(cache.categoryTitle);
                if (!TextUtils.isEmpty(cache.title)) {
                    etTitle.setText(cache.title);
                }
            }
            if (supportsCover()) {
                if (!TextUtils.isEmpty(cache.cover)) {
                    // The stored cover is a path relative to IMAGE_BASE_URL: a cover of "a/b.jpg"
                    // loads from IMAGE_BASE_URL + "a/b.jpg".
                    ivCover.setImageURI(Uri.parse(ApiEndpoints.IMAGE_BASE_URL + cache.cover));
                }
            }
            if (!TextUtils.isEmpty(cache.content)) {
                editor.setHtml(cache.content);
            }
        }
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the picker and toolbar popups so they do not stay open over a paused screen.
        dismissPopups();
    }

    /**
     * 未发布则保存草稿，已发布则清除草稿
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with getType(), the same tag that publish and the uploads use.
        NetFacade.cancelRequests(getType());
        if (!published) {
            // cache is null when no draft was restored and no category was picked.
            if (cache == null)
                cache = new CacheOfWriteArticleAndQuestion();
            cache.title = etTitle.getText().toString().trim();
            cache.content = editor.getHtml();
            // A draft is saved only if content, cover or title is non-empty. With an empty title,
            // an empty editor and no cover, nothing is saved, no toast appears, and any stored
            // draft stays as it was. A picked category alone does not count.
            if (!TextUtils.isEmpty(cache.content) || !TextUtils.isEmpty(cache.cover)
                    || !TextUtils.isEmpty(cache.title)
                    ) {
                // saveCache must run off the main thread, so it is handed to the network pool.
                ThreadPools.getNetworkPool().execute(new Runnable() {
                    public void run() {
                        saveCache(cache);
                    }
                });
                // The toast appears at once, before the background save has run.
                ToastUtils.show("内容已缓存");
            }
        } else {
            // A successful publish clears the stored draft, also on the background pool.
            ThreadPools.getNetworkPool().execute(new Runnable() {

                @Override
                public void run() {
                    clearDraft();
                }
            });
        }
    }

    /**
     * Every debounced listener in the view binder calls this method; an id with no case below does
     * nothing.
     */
    @OnClick({R.id.iv_back, R.id.btn_send, R.id.ib_all, R.id.tv_choseCategory, R.id.tv_select_cover, R.id.et_title, R.id.editor})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                dismissPopups();
                ClipboardUtil.finishCurrent();
                break;
            case R.id.btn_send:
                // validateInput shows its own toast on failure, so nothing else is needed when it
                // returns false.
                if (validateInput()) {
                    publish();
                }
                break;
            case R.id.ib_all:
                // Hides the keyboard after toggling, so the toolbar below the title bar is not
                // covered.
                toggleSubItems();
                ClipboardUtil.hideSoftInput(editor);
                break;
            case R.id.tv_choseCategory:
                // The result comes back through onActivityResult, which matches on the request
                // code, not on pickTarget.
                pickTarget = PICK_CATEGORY;
                startActivityForResult(createCategoryIntent(), PICK_CATEGORY);
                break;
            case R.id.tv_select_cover:
                // Set before the picker opens, so the upload callback later sends the image to
                // onImageUploaded as the cover.
                pickTarget = PICK_COVER;
                showImagePicker();
                break;
        }
    }

    /**
     * The picker is only dismissed and kept for reuse. The toolbar popup is dropped only if it is
     * showing, which forces a new holder on the next toggle.
     */
    private void dismissPopups() {
        if (imagePicker != null) {
            imagePicker.dismiss();
        }

        if (itemsPopup != null && itemsPopup.isShowing()) {
            itemsPopup.dismiss();
            itemsPopup = null;
        }
    }

    /**
     * Called by the toolbar's insert-image action before the picker opens, so the uploaded image
     * is inserted into the editor.
     */
    public void setPickForItem() {
        pickTarget = PICK_IMAGE;
    }

    /**
     * 0 matches no PICK_ constant, so an upload that finishes after a reset is neither inserted
     * nor used as a cover.
     */
    public void resetPickTarget() {
        pickTarget = 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only category results are handled here; every other request code is left to super.
        if (requestCode == PICK_CATEGORY) {
            if (data != null) {
                // The result is ignored without data or a non-empty id, so backing out of the
                // category screen keeps the previous category.
                if (!TextUtils.isEmpty(data.getStringExtra("id"))) {
                    if (cache == null)
                        cache = new CacheOfWriteArticleAndQuestion();
                    cache.categoryId = data.getStringExtra("id");
                    String category = data.getStringExtra("category");
                    tvChoseCategory.setText(category);
                    // The title is stored in cache so initData can show it again from a restored
                    // draft.
                    cache.categoryTitle = category;
                }
            }
        }
    }

    /**
     * 编辑区域的分类项
     */
    class SubItemsHolder {
        /**
         * svAll is first set to the inflated root by the constructor and then reassigned by
         * binding; the popup is built around it. Being an inner class, the holder reads
         * imageInsertDisabled and calls the activity's showImagePicker and dismissSubItems.
         */
        @Bind(R.id.sv_all)
        public HorizontalScrollView svAll;
        @Bind(R.id.action_undo)
        ImageButton actionUNdo;
        @Bind(R.id.action_bold)
        ImageButton actionBold;
        @Bind(R.id.action_heading2)
        ImageButton actionHeading2;
        @Bind(R.id.action_heading3)
        ImageButton actionHeading3;
        @Bind(R.id.action_heading4)
        ImageButton actionHeading4;
        @Bind(R.id.action_indent)
        ImageButton actionIndent;
        @Bind(R.id.action_outdent)
        ImageButton actionOutdent;
        @Bind(R.id.action_align_left)
        ImageButton actionAlignLeft;
        @Bind(R.id.action_align_center)
        ImageButton actionAlignCenter;
        @Bind(R.id.action_align_right)
        ImageButton actionAlignRight;
        @Bind(R.id.action_insert_image)
        ImageButton actionInsertImage;
        @Bind({R.id.action_insert_link})
        ImageButton actionInsertLink;
        /**
         * The activity's editor, passed in by toggleSubItems.
         */
        private RichEditor editor;

        SubItemsHolder(RichEditor editor) {
            // The toolbar is inflated with the application context and no parent, and the holder
            // is then bound against that view.
            svAll = (HorizontalScrollView) View.inflate(UiUtils.getAppContext(), R.layout.pop_richeditor_items, null);
            ButterKnife.bind(this, svAll);
            this.editor = editor;
            // Must follow the bind call, since actionInsertImage is null until binding.
            if (imageInsertDisabled) {
                actionInsertImage.setVisibility(View.GONE);
            } else {
                actionInsertImage.setVisibility(View.VISIBLE);
            }
        }

        @OnClick({R.id.action_bold, R.id.action_heading2, R.id.action_heading3, R.id.action_heading4,
                R.id.action_indent, R.id.action_outdent, R.id.action_align_left, R.id.action_align_center, R.id.action_align_right, R.id.action_insert_image, R.id.action_insert_link
        })
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.action_undo:
                    dismissSubItems();
                    editor.undo();
                    break;
                case R.id.action_redo:
                    dismissSubItems();
                    editor.redo();
                    break;
                // Each formatting action changes the editor first and then hides the popup, which
                // is kept for the next ib_all tap.
                case R.id.action_bold:
                    editor.setBold();
                    dismissSubItems();
                    break;
                case R.id.action_heading2:
                    editor.setHeading(2);
                    dismissSubItems();
                    break;
                case R.id.action_heading3:
                    editor.setHeading(3);
                    dismissSubItems();
                    break;
                case R.id.action_heading4:
                    editor.setHeading(4);
                    dismissSubItems();
                    break;
                case R.id.action_indent:
                    editor.setIndent();
                    dismissSubItems();
                    break;
                case R.id.action_outdent:
                    editor.setOutdent();
                    dismissSubItems();
                    break;
                case R.id.action_align_left:
                    editor.setAlignLeft();
                    dismissSubItems();
                    break;
                case R.id.action_align_center:
                    editor.setAlignCenter();
                    dismissSubItems();
                    break;
                case R.id.action_align_right:
                    editor.setAlignRight();
                    dismissSubItems();
                    break;
                case R.id.action_insert_image:
                    // pickTarget is set before the picker opens, so the upload callback passes the
                    // result to insertImage.
                    setPickForItem();
                    showImagePicker();
                    dismissSubItems();
                    break;
                case R.id.action_insert_link:
                    dismissSubItems();
                    // On confirm, the second field's text is passed as the link address and the
                    // first field's text as its label; cancel only closes the dialog.
                    Dialogs.createInputDialog("添加链接", "添加文字", "添加链接", "确定", "取消", new InputDialogListener() {
                        @Override
                        public void onConfirm(DialogInterface dialog) {
                            InputDialog inputDialog = (InputDialog) dialog;
                            editor.insertLink(inputDialog.getSecondText(), inputDialog.getFirstText());
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancel(DialogInterface dialog) {
                            dialog.dismiss();

                        }

                        @Override
                        public void onNeutral(DialogInterface dialog) {

                        }

                        @Override
                        public void onShown() {

                        }
                    });
                    break;
                default:
                    break;
            }
        }

        /**
         * Expects a full URL; the upload callback adds IMAGE_BASE_URL to the uploaded path before
         * calling this.
         */
        public void insertImage(String url) {
            editor.insertImage(url, "图片");
        }
    }

    /**
     * Hides the keyboard before showing the picker, and builds the picker only once so later picks
     * reuse the same dialog.
     */
    public void showImagePicker() {
        ClipboardUtil.hideSoftInput(etTitle);
        if (imagePicker == null) {
            imagePicker = new PhotoPickDialog(this, 0);
        }
        imagePicker.show();
    }

    /**
     * Clears published so that a failed attempt still leaves the draft to be saved in onDestroy.
     */
    private void publish() {
        published = false;
        final ProgressDialog dialog = DialogUtils.showProgress(this, "发布中");
        dialog.setCancelable(true);
        if (cache == null)
            cache = new CacheOfWriteArticleAndQuestion();
        // Title and content are copied into cache before the request, since the arguments are
        // evaluated, including getPublishParams(), only after these lines.
        cache.title = etTitle.getText().toString().trim();
        cache.content = HtmlUtils.doubleBreaks(editor.getHtml());
        NetFacade.request(getApiUrl(), getType(), getPublishParams(), isAnonymous(), new ResultCallback<JSONObject>() {

            @Override
            public void onSuccess(JSONObject data, String msg) {
                // The new item's id is read from the response's data key and is used to open its
                // detail page.
                String id = data.optString("data");
                ToastUtils.showSuccess("发布成功");
                // Set before finish, so the onDestroy that follows clears the draft instead of
                // saving it.
                published = true;
                dialog.dismiss();
                // The article and question types each post an event and open the detail page for
                // the new id. QuestionAddActivity only posts an event, and any other type simply
                // finishes.
                if (getType().equals("NewWriteArticleActivity")) {
                    EventBus.getDefault().post(new PriorityHolder(1));
                    Navigator.openArticleDetail(BaseWriteActivity.this, id);
                } else if (getType().equals("NewWriteQuestionActivity")) {
                    EventBus.getDefault().post(new PriorityHolder(2));
                    Navigator.openQuestionDetail(BaseWriteActivity.this, id, true);
                } else if (getType().equals("QuestionAddActivity")) {
                    EventBus.getDefault().post(new CaptionHolder("0"));
                }
                finish();
            }

            @Override
            public void onError(String error) {
                // published stays false, so the typed content is saved as a draft if the screen is
                // closed.
                super.onError(error);
                dialog.dismiss();
                ToastUtils.show("发布失败：" + error);
            }

            @Override
            public void onLoginRequired() {
                // Closes the progress dialog before the login handling, then starts an automatic
                // login; the screen stays open with its content.
                dialog.dismiss();
                super.onLoginRequired();
                AccountHelper.autoLogin();
            }

            @Override
            public void onStart() {
                super.onStart();
            }
        });
    }

    /**
     * 验证数据
     */
    private boolean validateInput() {
        // Checks run in order and return false at the first failure, each with its own toast.
        // Outside question mode the order is: title not empty, title at most 30 characters, then
        // category. Content is always checked last. A title of 31 characters fails, while 30
        // passes.
        boolean valid = false;
        if (!isQuestionMode()) {
            String title = etTitle.getText().toString().trim();
            if (TextUtils.isEmpty(title)) {
                ToastUtils.show("标题不能为空！");
                return valid;
            } else if (title.length() > 30) {
                ToastUtils.show("标题文字不能超过30个字");
                return valid;
            }

            // categoryId must be made only of digits: "12" passes, while "a1" fails.
            if (requiresCategory() && (TextUtils.isEmpty(cache.categoryId)
                    || !StringUtils.isDigits(cache.categoryId))) {
                ToastUtils.show("请选择类别");
                return valid;
            }
        }

        // Checks the editor's current HTML, not the cached copy.
        if (HtmlUtils.isBlankHtml(editor.getHtml())) {
            ToastUtils.show("内容不能为空！");
        } else
            valid = true;
        return valid;
    }

    /**
     * 显示编辑标签
     */
    private void toggleSubItems() {
        // The holder and popup are rebuilt whenever either is missing. The sizes -1 and -2 are
        // MATCH_PARENT and WRAP_CONTENT, and true makes the popup focusable.
        if (itemsPopup == null || subItems == null) {
            subItems = new SubItemsHolder(editor);
            itemsPopup = new PopupWindow(subItems.svAll, -1, -2, true);
            itemsPopup.setOutsideTouchable(true);
            // The opaque white background is what lets outside touches dismiss the popup on older
            // Android versions.
            itemsPopup.setBackgroundDrawable(new ColorDrawable(0xffffffff));
        }
        if (!itemsPopup.isShowing()) {
            // The same button opens the popup below the title bar and closes it when it is
            // showing.
            itemsPopup.showAsDropDown(titlebar);
        } else {
            itemsPopup.dismiss();
        }
    }

    @Override
    protected CropCallback createCropCallback() {
        // After a successful crop the image is uploaded, and the result is routed by the value
        // pickTarget has when the upload finishes.
        return new CropCallback() {
            @Override
            public void onCropSuccess(final Uri uri) {
                final ProgressDialog progressDialog = DialogUtils.showProgress(BaseWriteActivity.this, "上传中");
                progressDialog.setCancelable(true);
                // Uploads are tagged with getType(), the same tag onDestroy cancels.
                ImageUploader2.getInstance().uploadArticleImage(uri, getType(), new ResultCallback() {
                    @Override
                    public void onSuccess(Object res, String url) {
                        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
                        // A cover passes on the relative url unchanged. An inline image gets the
                        // IMAGE_BASE_URL prefix first; subItems exists here because only the
                        // holder sets PICK_IMAGE.
                        if (pickTarget == PICK_COVER) {
                            onImageUploaded(uri, url);
                        } else if (pickTarget == PICK_IMAGE) {
                            subItems.insertImage(ApiEndpoints.IMAGE_BASE_URL + url);
                        }
                        // Every upload outcome ends by resetting pickTarget to 0: success, error,
                        // paused and empty.
                        resetPickTarget();
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
                        ToastUtils.show(msg);
                        resetPickTarget();
                    }

                    @Override
                    public void onPaused() {
                        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
                        super.onPaused();
                        resetPickTarget();
                    }

                    @Override
                    public void onEmpty() {
                        super.onEmpty();
                        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
                        resetPickTarget();
                    }
                });
            }

            @Override
            public void onCropFailed(String msg) {
                // A failed crop also resets pickTarget, so a stale target does not carry over to
                // the next pick.
                resetPickTarget();
                ToastUtils.show("图片选择失败：" + msg);
            }
        };
    }

    /**
     * 隐藏编辑区域的标签
     */
    public void dismissSubItems() {
        // Unlike dismissPopups, this keeps the itemsPopup reference, so the next toggle reuses the
        // same popup and holder.
        if (itemsPopup != null && itemsPopup.isShowing()) {
            itemsPopup.dismiss();
        }
    }

    /**
     * 图片上传成功后回调方法
     */
    protected abstract void onImageUploaded(Uri uri, String url);
}
