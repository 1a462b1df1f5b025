/*
 * A themed dialog with a title, two text fields and two buttons. The themed constructor inflates
 * the layout and binds the views. setData then fills the texts and hints and stores the listener,
 * and each button click is passed to that listener along with the dialog itself. The getters read
 * the trimmed field text.
 */
package com.drarelor.android.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarelor.android.R;
import com.drarelor.newpack.mytoppack.listener.DialogClickListener;

public class InputDialog extends Dialog {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.et_first)
    EditText etFirst;
    @Bind(R.id.et_second)
    EditText etSecond;
    @Bind(R.id.btn_left)
    Button btnLeft;   //左侧按钮
    @Bind(R.id.btn_right)
    Button btnRight;  //右侧按钮
    DialogClickListener listener;

    public InputDialog(Context context) {
        // Applies a fixed dialog style and goes through the constructor that also sets the content
        // and binds the views.
        this(context,R.style.AudioDialogStyle);

    }

    public void setData(String tv,String etF,String etS,String btL,String btR,DialogClickListener listener){
        tvTitle.setText(tv);
        etFirst.setHint(etF);
        etSecond.setHint(etS);
        btnLeft.setText(btL);
        btnRight.setText(btR);
        this.listener = listener;
    }

    public InputDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_double_input);
        ButterKnife.bind(this);
    }

    /**
     * Sets no content and binds nothing, so the view fields stay null when the dialog is built
     * this way.
     */
    protected InputDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @OnClick({R.id.btn_left,R.id.btn_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                // If no listener has been set yet, button clicks do nothing.
                if (listener != null) {
                    listener.onLeftClick(this);
                }
                break;

            case R.id.btn_right:
                if (listener != null) {
                    listener.onRightClick(this);
                }
                break;

        }
    }

    public String getFirstInput() {
        // The text is trimmed, so input made only of spaces reads as an empty string.
        return etFirst.getText().toString().trim();
    }

    public String getSecondInput() {
        return etSecond.getText().toString().trim();
    }
}
