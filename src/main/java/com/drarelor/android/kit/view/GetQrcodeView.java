/*
 * Lets the user fill a code field by hand or by scanning. The ib_getcode click starts ScanActivity
 * for a result, and the host forwards its activity result to handleResult, which writes the "code"
 * extra into etShowcode. The request code is REQUEST_CODE plus requestCodeOffset, so the offset
 * given to setup must match the one in force when results arrive. getText returns the trimmed
 * field.
 */
package com.drarelor.android.kit.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarelor.android.R;
import com.drarelor.android.activity.ScanActivity;
import com.drarelor.android.base.BaseCustomView;
import com.drarelor.android.kit.util.UiUtils;

/**
 * Description:获取到二维码的view
 */
public class GetQrcodeView extends BaseCustomView {

    public final static int REQUEST_CODE = 789;
    @Bind(R.id.et_showcode)
    public EditText etShowcode;
    @Bind(R.id.ib_getcode)
    ImageButton ibGetcode;
    protected Activity activity;
    /**
     * 请求码偏移量：如果当前类使用父类传来的activity启动其他页面时会发生偏移，这时需要传递当前外部的requestCode使用，
     * 在启动和接收结果时使用同一个偏移量，这样就能正常接收结果了。
     */
    private int requestCodeOffset = 0;

    public GetQrcodeView(Context context) {
        super(context);
    }

    public GetQrcodeView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * @param hint 设置提示语
     */
    public void setup(String hint, Activity activity, int offset) {
        // A null or empty hint keeps the layout's own hint. The activity passed here replaces any
        // taken from the context in initAttributes.
        if (!TextUtils.isEmpty(hint)) {
            etShowcode.setHint(hint);
        }
        this.activity = activity;
        this.requestCodeOffset = offset;
    }

    @Override
    protected void initData(Context context) {

    }

    @Override
    protected void initAttributes(Context context, AttributeSet attributeSet) {
        // Only an Activity context is kept; otherwise activity stays null until setup supplies
        // one, and onClick needs it set.
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }


    @Override
    protected void initChildViews() {
        container = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.view_getqrcode, null);
        ButterKnife.bind(this, container);
    }

    @OnClick(R.id.ib_getcode)
    public void onClick() {
        Intent intent = new Intent(activity, ScanActivity.class);
        // With an offset of 1000 the request code is 1789, and handleResult accepts only that same
        // number.
        activity.startActivityForResult(intent, requestCodeOffset + REQUEST_CODE);
    }

    /**
     * @return 获取二维码中的Url的值，如果没值则默认为""
     */
    public String getText() {
        // Surrounding spaces are dropped, so "  abc  " gives "abc" and a field of only blanks
        // gives "".
        String text = etShowcode.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            text = "";
        }

        return text;
    }

    /**
     * 扫码页面返回后，把扫到的内容填入输入框。
     */
    public void handleResult(int requestCode, int resultCode, Intent data) {
        // A different request code, a non-OK result, a null intent or an empty "code" extra all
        // leave the field unchanged.
        if (requestCode == requestCodeOffset + REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String code = data.getStringExtra("code");
                if (!TextUtils.isEmpty(code)) {
                    etShowcode.setText(code);
                }
            }
        }
    }
}
