/*
 * Shows one recommended test in an album-details list and opens either its report or the test
 * itself on tap. The holder extends the raw ItemViewHolder, so bindWithState accepts any Object
 * but acts only on a RecommendTestingBean.
 */
package com.drarelor.android.part.newaudio.holder;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.kit.domain.AudioAlbumDetailsInfo;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.newpack.image.ImageLoader2;
import com.drarelor.newpack.mytoppack.adapter.ItemViewHolder;

public class AlbumDetailsRecommendTestHolder extends ItemViewHolder {

    @Bind(R.id.iv_cover)
    SimpleDraweeView ivCover;
    @Bind(R.id.tv_table_title)
    TextView tvTableTitle;
    @Bind(R.id.rl_cover)
    RelativeLayout rlCover;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_category)
    TextView tvCategory;
    @Bind(R.id.tv_testing_number)
    TextView tvTestingNumber;


    public AlbumDetailsRecommendTestHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindWithState(final Activity activity, Object object, int position, boolean isSelected, int mMode) {
        super.bindWithState(activity, object, position, isSelected, mMode);
        // An object of any other class leaves the row untouched, including text and the listener
        // from an earlier binding.
        if (object instanceof AudioAlbumDetailsInfo.RecommendTestingBean) {
            final AudioAlbumDetailsInfo.RecommendTestingBean itemBean = (AudioAlbumDetailsInfo.RecommendTestingBean) object;

            // The count is followed by a fixed suffix, so a testingCount of 12 shows as 12 and
            // then that suffix.
            tvTestingNumber.setText(itemBean.testingCount + " 人测过");
            tvCategory.setText(itemBean.label);
            tvTableTitle.setText(itemBean.name);
            tvTitle.setText(itemBean.subhead);
            // The cover Uri comes from parsing getCoverUrl, the same route the catalog holder uses
            // for test covers.
            ivCover.setImageURI(Uri.parse(ImageLoader2.getCoverUrl(itemBean.coverUrl)));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // doneStatus 1 opens the report and any other value the test detail, both
                    // keyed by the bean's id as a String rather than a sourceId.
                    if(itemBean.doneStatus==1){
                        Navigator.openTestReport(activity, itemBean.id + "");
                    }else{
                        Navigator.openTestDetail(activity, itemBean.id + "");
                    }
                }
            });
        }
    }
}
