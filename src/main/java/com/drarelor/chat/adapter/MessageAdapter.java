/*
 * A ListView adapter over a shared message list. Each row is a horizontal LinearLayout of a status
 * TextView and a content TextView, reused through convertView and refilled for each position.
 * Tapping the status text calls the listener's resend handler, and tapping the content calls its
 * content handler, both with the row's position. The list is read directly, so the owner must call
 * notifyDataSetChanged for changes to show.
 */
package com.drarelor.chat.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarelor.chat.ChatMsg;
import com.drarelor.chat2.ChatActivity;

import java.util.List;

/**
 * Rows of the chat list (in place of the KJChat UI library's adapter): the message text, on the
 * right for messages I sent, with "发送中" while pending (state 3) and a tappable "重发" when
 * sending failed (state 2).
 */
public class MessageAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<ChatMsg> messages;
    private final ChatActivity.MessageActionListener listener;

    public MessageAdapter(Activity activity, List<ChatMsg> messages, ChatActivity.MessageActionListener listener) {
        this.activity = activity;
        this.messages = messages;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public ChatMsg getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row already has both TextViews. A new row gets them in the same order,
        // because the code below reads children by index.
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(activity);
            row.addView(new TextView(activity));
            row.addView(new TextView(activity));
        }
        ChatMsg msg = messages.get(position);
        TextView state = (TextView) row.getChildAt(0);
        TextView content = (TextView) row.getChildAt(1);
        content.setText(msg.content);
        // isISend may be null; null counts as a received message.
        boolean mine = Boolean.TRUE.equals(msg.isISend);
        row.setGravity(mine ? Gravity.RIGHT : Gravity.LEFT);
        // A null state counts as sent, so the status stays hidden.
        int sendState = msg.sendState == null ? ChatMsg.SEND_STATE_SENT : msg.sendState;
        // Example: my message with state 2 shows "重发", my message with state 3 shows "发送中", and a
        // received message shows nothing.
        state.setVisibility(mine && sendState != ChatMsg.SEND_STATE_SENT ? View.VISIBLE : View.GONE);
        state.setText(sendState == ChatMsg.STATE_FAILED ? "重发" : "发送中");
        // Listeners are set again on every bind so that a recycled row reports its current
        // position. A GONE status view gets no taps.
        state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSendFailedClick(position);
            }
        });
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onContentClick(position);
            }
        });
        return row;
    }
}
