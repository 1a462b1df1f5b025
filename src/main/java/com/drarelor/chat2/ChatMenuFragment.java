/*
 * Shows the chat menu with an images item and a photo item and turns taps on them into
 * onMenuItemSelected calls, position 0 for images and 1 for photo. Taps made before
 * setOperationListener is called are dropped.
 */
package com.drarelor.chat2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.kymjs.chat.R;
import org.kymjs.kjframe.ui.i;

public class ChatMenuFragment extends i {
    private LinearLayout imagesItem;// 图片
    private LinearLayout photoItem;// 拍摄
    /**
     * Null until set; while null, menu taps do nothing.
     */
    private KeyboardOperationListener operationListener;

    @Override
    protected View a(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        return View.inflate(getActivity(),
                R.layout.chat_item_menu, null);
    }
    /**
     * 画面初始化
     */
    @Override
    protected void a(View view) {
        super.a(view);
        imagesItem = (LinearLayout) view.findViewById(R.id.chat_menu_images);
        photoItem = (LinearLayout) view.findViewById(R.id.chat_menu_photo);
        imagesItem.setOnClickListener(this);
        photoItem.setOnClickListener(this);
    }

    public void setOperationListener(KeyboardOperationListener operationListener) {
        this.operationListener = operationListener;
    }

    /**
     * 事件处理
     */
    @Override
    protected void b(View v) {
        super.b(v);
        // Compared by identity with the two views found in a(View).
        if (v == imagesItem) {
            dispatchMenuAction(0);
        } else if (v == photoItem) {
            dispatchMenuAction(1);
        }
    }

    private void dispatchMenuAction(int position) {
        if (operationListener != null) {
            operationListener.onMenuItemSelected(position);
        }
    }
}
