/*
 * Fills one row of the list of free audio and video items. The views are declared with ButterKnife
 * annotations. bindWithState runs after the base binding. It shows or hides the two divider lines
 * by position and, when the item is a FreeTopBean, sets the type icon, cover, title, author and
 * play count. It also sets a click that opens the audio details for the bean's id. Items of any
 * other type leave the content and listener from what the reused row last showed.
 */
package com.drarelor.android.part.newaudio.holder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.kit.domain.AudioDetailInfo;
import com.drarelor.android.kit.domain.AudioHomeInfo;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.newpack.image.ImageLoader2;
import com.drarelor.newpack.mytoppack.adapter.ItemViewHolder;

public class HomeItemFreeTopHolder extends ItemViewHolder {


    @Bind(R.id.iv_cover)
    SimpleDraweeView ivCover;
    @Bind(R.id.tv_item_audio_home_title)
    TextView tvItemAudioHomeTitle;
    @Bind(R.id.tv_item_audio_home_author)
    TextView tvItemAudioHomeAuthor;
    @Bind(R.id.tv_item_audio_home_playedcount)
    TextView tvItemAudioHomePlayedcount;
    @Bind(R.id.view_line2)
    View viewLine;
    @Bind(R.id.view_line)
    View viewLine2;
    @Bind(R.id.iv_type)
    ImageView imageView;

    public HomeItemFreeTopHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindWithState(final Activity activity, Object item, int position, boolean isShowDivider, int itemViewTypeStatic) {
        super.bindWithState(activity, item, position, isShowDivider, itemViewTypeStatic);
        // Only position 0 hides both dividers; any other position, such as 1, shows them, so a
        // reused row is reset either way.
        if(position == 0){
            viewLine.setVisibility(View.GONE);
            viewLine2.setVisibility(View.GONE);
        }else {
            viewLine.setVisibility(View.VISIBLE);
            viewLine2.setVisibility(View.VISIBLE);
        }
        if(item instanceof AudioHomeInfo.FreeTopBean){
            final AudioHomeInfo.FreeTopBean bean = (AudioHomeInfo.FreeTopBean) item;
            // Only TYPE_VIDEO gets the film icon; every other type value gets the music icon.
            if(bean.type== AudioDetailInfo.TYPE_VIDEO){
                imageView.setImageResource(R.drawable.film);
            }else {
                imageView.setImageResource(R.drawable.music);
            }
            // coverUrl goes through ImageLoader2.buildImageUrl before it reaches the drawee view.
            String url=ImageLoader2.buildImageUrl(bean.coverUrl);
            ivCover.setImageURI(url);
            tvItemAudioHomeTitle.setText(bean.name);
            tvItemAudioHomeAuthor.setText(bean.counselor);
            // Joining with "" makes the count text, because setText(int) would treat the number as
            // a string resource id.
            tvItemAudioHomePlayedcount.setText(""+bean.playCount);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // bean is final, so the listener opens this row's item, and each rebind
                    // replaces the listener.
                    Navigator.openAudioDetails(activity,bean.id);
                }
            });

        }
    }
}
