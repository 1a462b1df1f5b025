/*
 * Fills one comment row of a list with the comment's author, time and text. The constructor looks
 * up the avatar, author, time and content views once. bindWithState runs for each row after the
 * base class's own binding, casts the item to AudioCommentInfo and writes its fields into those
 * views. Rows are reused, so both branches of the user check set every view's state rather than
 * leaving values from the comment shown before.
 */
package com.drarelor.android.part.newaudio.holder;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.kit.domain.AudioCommentInfo;
import com.drarelor.android.kit.util.DateTimeUtil;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.view.UserIdentityAvatarView;
import com.drarelor.newpack.mytoppack.adapter.ItemViewHolder;

public class AudioCommentHolder extends ItemViewHolder {

    UserIdentityAvatarView avatarView ;

    TextView authorView ;
    TextView submitTimeView;
    TextView contentView;

    public AudioCommentHolder(View itemView) {
        super(itemView);
          avatarView  = (UserIdentityAvatarView) itemView.findViewById(R.id.iv_avatar);
          authorView  = (TextView) itemView.findViewById(R.id.tv_audio_author);
          submitTimeView = (TextView) itemView.findViewById(R.id.item_audio_submittime);
          contentView = (TextView) itemView.findViewById(R.id.tv_audio_commentcontent);
    }

    @Override
    public void bindWithState(final Activity activity, Object item, int position, boolean isShowDivider, int itemViewTypeStatic) {
        super.bindWithState(activity, item, position, isShowDivider, itemViewTypeStatic);
        // The cast throws ClassCastException if the adapter hands this holder an item of any other
        // type.
        final AudioCommentInfo comment=(AudioCommentInfo) item;

        // Without a user, the avatar is hidden and the name and click listeners are cleared.
        if (comment.user != null) {
            avatarView.setVisibility(View.VISIBLE);
            // showRole becomes a string by concatenation, so a role of 2 is passed as "2"; the
            // same string is passed to the profile screen on click.
            avatarView.setAvatarUrlAndTag(comment.user.avatar,comment.user.showRole+"");
            authorView.setText(comment.user.nickname);
            // The author name and the avatar open the same profile; each listener reads
            // comment.user through the final local captured at bind time.
            authorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.openUserProfile(activity, comment.user.showRole+"", comment.user.id+"");
                }
            });
            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.openUserProfile(activity, comment.user.showRole+"", comment.user.id+"");
                }
            });
        } else {
            // INVISIBLE rather than GONE keeps the avatar's space, so rows without a user keep the
            // same layout.
            avatarView.setVisibility(View.INVISIBLE);
            authorView.setText("");
            authorView.setOnClickListener(null);
            avatarView.setOnClickListener(null);
        }
        // The time and content are written after either branch, so they always reflect the current
        // comment.
        submitTimeView.setText(DateTimeUtil.formatMinuteTimestamp(comment.publishTime));
        contentView.setText(comment.content);
    }
}
