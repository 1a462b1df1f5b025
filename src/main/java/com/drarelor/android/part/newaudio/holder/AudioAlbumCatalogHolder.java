/*
 * Renders one entry of an album's catalog as a numbered title, a color chosen by doneStatus and a
 * label chosen by type, and on tap opens the screen that matches that same type. The label chain
 * and the click chain test the same type codes in the same order, so a new code has to be added to
 * both.
 */
package com.drarelor.android.part.newaudio.holder;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.drarelor.android.R;
import com.drarelor.android.kit.domain.AudioAlbumCatalogInfo;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.newpack.mytoppack.adapter.ItemViewHolder;

public class AudioAlbumCatalogHolder extends ItemViewHolder {


    @Bind(R.id.tv_number)
    TextView tvNumber;
    @Bind(R.id.tv_catalog_type)
    TextView tvCatalogType;

    public AudioAlbumCatalogHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindWithState(final Activity activity, Object o, final int position, boolean isLastInList, int pageState) {
        super.bindWithState(activity, o, position, isLastInList, pageState);
        // The item arrives as a raw Object and is cast here, so any other type in the list throws
        // ClassCastException.
        final AudioAlbumCatalogInfo info = (AudioAlbumCatalogInfo) o;
        // Numbering starts at one from the adapter position, e.g. position 0 with name "Intro"
        // shows "1.  Intro" with two spaces after the dot.
        tvNumber.setText((position + 1) + ".  " + info.name);
        //根据学习状态设置颜色
        if (info.doneStatus == 1) {
            // Only doneStatus 0, 1 and 2 set a color; any other value leaves whatever color the
            // view already had.
            tvNumber.setTextColor(UiUtils.getColor(R.color.text_gray));
        } else if (info.doneStatus == 2) {
            tvNumber.setTextColor(UiUtils.getColor(R.color.base));
        } else if (info.doneStatus == 0) {
            tvNumber.setTextColor(UiUtils.getColor(R.color.text_black));
        }
        //5:文章
        //3:微课
        //1:咨询
        //4:测试
        //其他:课单
        if (info.type == 5) {
            // Types 5, 3, 1 and 4 each get a fixed label and every other value falls to the last
            // one, just as the click chain sends unknown types to album details.
            tvCatalogType.setText("文章");
        } else if (info.type == 3) {
            tvCatalogType.setText("微课");
        }else if (info.type == 1) {
            tvCatalogType.setText("咨询");
        }else if (info.type == 4) {
            tvCatalogType.setText("测试");
        }else {
            tvCatalogType.setText("课单");
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Types 5 and 4 take sourceId as a string built by concatenating with the empty
                // string, while types 3, 1 and the default pass it unchanged.
                if (info.type == 5) {
                    //文章
                    Navigator.openArticleDetail(activity,""+info.sourceId);
                } else if (info.type == 3) {
                    //微课
                    Navigator.openAudioDetails(activity,info.sourceId);
                } else if (info.type == 1) {
                    //咨询
                    Navigator.openProductDetail(activity,info.sourceId);
                } else if (info.type == 4) {
                    //测试
                    Navigator.openTestDetail(activity,""+info.sourceId);
                } else {
                    //课单
                    Navigator.openAlbumDetails(activity,info.sourceId);
                }
            }
        });
    }

}
