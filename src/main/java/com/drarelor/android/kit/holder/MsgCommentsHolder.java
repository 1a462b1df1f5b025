/*
 * Inflates its row once in the constructor, then bind fills it for each MsgCommonInfo. A tap greys
 * the content text at once, then open chooses the MsgDatabase update and the screen by type. The
 * tap sets hasRead on the object and also updates the database, so a later bind of that same
 * object draws the row as read.
 */
package com.drarelor.android.kit.holder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.kit.domain.msg.MsgCommonInfo;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.part.msg.MsgDatabase;
import com.drarelor.newpack.image.ImageLoader2;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * One row of a message list: who, what, when and about which item. type 1 lists new comments on
 * articles, 2 praises (of an article, or of an answer when answerId is set), 3 comments on
 * answers. A tap marks the row read and opens the article or the question.
 */
public class MsgCommentsHolder {
    /**
     * Fully opaque ARGB colours; unread text is darker than read text.
     */
    static final int COLOR_UNREAD = 0xFF333333;
    static final int COLOR_READ = 0xFF999999;

    public ViewGroup rootView;
    private final Activity activity;
    private final int type;
    private final SimpleDraweeView avatarView;
    private final TextView nameView;
    private final TextView contentView;
    private final TextView timeView;
    private final TextView titleView;

    public MsgCommentsHolder(Activity activity, int type) {
        this.activity = activity;
        this.type = type;
        rootView = (ViewGroup) View.inflate(activity, R.layout.item_msg_comments, null);
        avatarView = (SimpleDraweeView) rootView.findViewById(R.id.iv_avatar);
        nameView = (TextView) rootView.findViewById(R.id.tv_name);
        contentView = (TextView) rootView.findViewById(R.id.tv_content);
        timeView = (TextView) rootView.findViewById(R.id.tv_time);
        titleView = (TextView) rootView.findViewById(R.id.tv_title);
    }

    public void bind(final MsgCommonInfo info) {
        avatarView.setImageURI(ImageLoader2.toUri(info.avatar));
        nameView.setText(info.nickname);
        contentView.setText(info.content);
        // Only hasRead == 0 counts as unread; any other value is drawn as read.
        contentView.setTextColor(info.hasRead == 0 ? COLOR_UNREAD : COLOR_READ);
        timeView.setText(info.create_time);
        titleView.setText(info.title);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hasRead is set before opening, so a rebind of this object after returning keeps
                // the read colour.
                info.hasRead = 1;
                contentView.setTextColor(COLOR_READ);
                open(info);
            }
        });
    }

    void open(MsgCommonInfo info) {
        // type 3 marks by the row's dbId. type 2 with an answerId marks by answerId. Both open the
        // question. Every other case, including type 1 and type 2 with an empty answerId, marks
        // the info itself and opens the article.
        if (type == 3) {
            MsgDatabase.getInstance().markAnswerRead(info.dbId);
            Navigator.openQuestionDetail(activity, info.artId, false);
        } else if (type == 2 && !TextUtils.isEmpty(info.answerId)) {
            MsgDatabase.getInstance().markPraiseReadByAnswerId(info.answerId);
            Navigator.openQuestionDetail(activity, info.artId, false);
        } else {
            MsgDatabase.getInstance().markInfoRead(info);
            Navigator.openArticleDetail(activity, info.artId);
        }
    }
}
