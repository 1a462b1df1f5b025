/*
 * Binds one ChatSession to a private-message list row: avatar, name, time, last message, an unread
 * badge and a consultant tag. Taps on the avatar or name open the other user's profile. A tap on
 * the row opens ChatActivity and clears that conversation's unread state.
 */
package com.drarelor.android.kit.holder.privatemsg;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.kit.account.AccountHelper;
import com.drarelor.android.kit.cache2.PrivateMsgStore;
import com.drarelor.android.kit.util.DateTimeUtil;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.chat2.ChatActivity;
import com.drarelor.chat.ChatSession;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;

public class PrivateMsgHolder extends ItemBinder<ChatSession> {

    public SimpleDraweeView avatar;
    public TextView authorName;
    public TextView submitTime;
    public TextView contentText;
    public ImageView consultantTag;

    public TextView msgCount;


    @Override
    public void inflateView() {
        rootView = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.item_privatemsg_list, null);
        avatar = (SimpleDraweeView) rootView.findViewById(R.id.iv_articledetail_header_avatar);
        authorName = (TextView) rootView.findViewById(R.id.tv_articledetail_header_author);
        submitTime = (TextView) rootView.findViewById(R.id.item_articledetail_header_submittime);
        contentText = (TextView) rootView.findViewById(R.id.tv_articledetail_commentcontent);
        consultantTag = (ImageView) rootView.findViewById(R.id.item_iv_consultant_tag);

        msgCount = (TextView) rootView.findViewById(R.id.tv_msg_count);
    }

    @Override
    public void onBind(final Activity activity, final ChatSession session) {
        super.onBind(activity, session);

        // The consultant tag follows isStaffLevel applied to session.extraData. The same value is
        // passed as the profile id when the avatar or name is tapped.
        if (AccountHelper.isStaffLevel(session.extraData)) {
            consultantTag.setVisibility(View.VISIBLE);
        } else {
            consultantTag.setVisibility(View.GONE);
        }

        // status is shown as an unread count capped for display: 150 shows "99+", 7 shows "7", and
        // 0 or a negative value hides the badge.
        if (session.status > 99) {
            msgCount.setVisibility(View.VISIBLE);
            msgCount.setText("99+");
        } else if (session.status > 0) {
            msgCount.setVisibility(View.VISIBLE);
            msgCount.setText("" + session.status);
        } else {
            msgCount.setVisibility(View.GONE);
        }

        // The avatar URI is read from session.lastTime and the display name from session.draft.
        // The row tap sends these same fields to the chat screen as its avatar and name extras.
        avatar.setImageURI(UiUtils.parseUri(session.lastTime));
        authorName.setText(session.draft);
        String content = session.lastMessage;
        contentText.setText(content);
        // The shown time comes from session.extra.
        submitTime.setText(DateTimeUtil.formatTimestamp(session.extra));

        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigator.openUserProfile(activity, session.extraData, "" + session.title);
            }
        });

        authorName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigator.openUserProfile(activity, session.extraData, "" + session.title);
            }
        });

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, ChatActivity.class);
                intent.putExtra("uid", session.title);    //对方id
                intent.putExtra("name", session.draft);
                intent.putExtra("avatar", session.lastTime);
                activity.startActivity(intent);

                // After the chat starts, the conversation is removed from PrivateMsgStore by
                // session.title and the in-memory count is zeroed. The badge view itself changes
                // only on the next onBind.
                PrivateMsgStore.getInstance().removeConversation(session.title);
                session.status = 0;
            }
        });
    }

}
