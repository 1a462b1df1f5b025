/*
 * Builds the chat input bar entirely in code. The top row holds a menu toggle, a text box that
 * takes the remaining width and a send button, and below it sits a hidden row of menu item
 * buttons. Clicks go to one KeyboardOperationListener set through setOnOperationListener. Without
 * it, sending and menu items do nothing, while the menu toggle still works. Callers reach the text
 * box and send button through getters, and control the menu row and the soft keyboard through
 * hidePanel and hideSoftInput.
 */
package com.drarelor.chat.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.drarelor.chat2.KeyboardOperationListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat input bar (in place of the KJChat UI library's): a text box, a menu button that opens
 * the menu row (图片 / 拍摄) and a send button that hands the text to the listener and clears it.
 */
public class KJChatKeyboard extends LinearLayout {
    private final EditText editText;
    private final Button sendButton;
    private final LinearLayout menuPanel;
    /**
     * Null until setOnOperationListener is called. Every click handler checks it at click time, so
     * it may be set any time after construction.
     */
    private KeyboardOperationListener listener;
    private List<String> faceData = new ArrayList<String>();

    public KJChatKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        Button menuButton = new Button(context);
        menuButton.setText("+");
        editText = new EditText(context);
        sendButton = new Button(context);
        sendButton.setText("发送");
        bar.addView(menuButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Width 0 with weight 1 lets the text box take whatever width the two buttons leave.
        bar.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(sendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        menuPanel = new LinearLayout(context);
        // The menu row starts hidden; only the menu toggle and hidePanel change its visibility.
        menuPanel.setVisibility(GONE);
        String[] items = {"图片", "拍摄"};
        for (int i = 0; i < items.length; i++) {
            // Copied into a final local so each click handler reports its own index: 0 for the
            // first item, 1 for the second.
            final int position = i;
            Button item = new Button(context);
            item.setText(items[i]);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onMenuItemSelected(position);
                    }
                }
            });
            menuPanel.addView(item);
        }
        addView(menuPanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        menuButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between VISIBLE and GONE, reading the current state through
                // isPanelShowing.
                menuPanel.setVisibility(isPanelShowing() ? GONE : VISIBLE);
            }
        });
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The text is read before the box is cleared, and the box is cleared before
                    // the listener runs. So the listener gets the typed text, even when it is
                    // empty, and finds the box already empty.
                    String text = editText.getText().toString();
                    editText.setText(null);
                    listener.onTextSend(text);
                }
            }
        });
    }

    public void setOnOperationListener(KeyboardOperationListener listener) {
        this.listener = listener;
    }

    public EditText getEditTextBox() {
        return editText;
    }

    public Button getSendButton() {
        return sendButton;
    }

    public void setFaceData(List<String> faceData) {
        this.faceData = faceData;
    }

    public boolean isPanelShowing() {
        return menuPanel.getVisibility() == VISIBLE;
    }

    public void hidePanel() {
        menuPanel.setVisibility(GONE);
    }

    public void hideSoftInput(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the text box's window token, so the bar has to be attached to a window for this to
        // hide the keyboard.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
