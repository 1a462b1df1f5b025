/*
 * Shows one favorite entry chosen by item.type: type 1 gets a circular cover and its label, and
 * every other type gets a rounded-corner cover and the other label. inflateView creates rootView
 * from view_new_audio_album_favorite, and onBind then fills the bound fields, so inflateView must
 * have run first. The click on rootView repeats the same type test to open audio details or album
 * details.
 */
package com.drarelor.android.part.newaudio.holder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.kit.domain.AudioAlbumFavoriteInfo;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.newpack.image.ImageLoader2;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;

public class AudioAlbumFavoriteHolder extends ItemBinder<AudioAlbumFavoriteInfo> {


    @Bind(R.id.iv_cover)
    SimpleDraweeView ivCover;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_play_count)
    TextView tvPlayCount;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.view_line)
    View viewLine;

    @Override
    public void inflateView() {
        // Inflation uses the application context and no parent view, so rootView is returned
        // unattached.
        rootView= (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.view_new_audio_album_favorite,null);
    }

    @Override
    public void onBind(final Activity activity, final AudioAlbumFavoriteInfo item) {
        super.onBind(activity, item);
        //1:微课,其他为课单
        if(item.type==1){
            //设置圆形图片
            RoundingParams roundingParams = new RoundingParams();
            // Both branches build and set a fresh hierarchy on every bind, so a view reused for a
            // different type never keeps the previous shape.
            roundingParams.setRoundAsCircle(true);
            GenericDraweeHierarchy draweeHierarchy = GenericDraweeHierarchyBuilder.newInstance(activity.getResources()).setRoundingParams(roundingParams).build();
            ivCover.setHierarchy(draweeHierarchy);
            tvType.setText("微课");
        }else {
            //设置圆角
            RoundingParams roundingParams = new RoundingParams();
            roundingParams.setRoundAsCircle(false);
            // Corners get a 3 dp radius, converted to pixels by dp2px.
            roundingParams.setCornersRadius(UiUtils.dp2px(3));
            GenericDraweeHierarchy draweeHierarchy = GenericDraweeHierarchyBuilder.newInstance(activity.getResources()).setRoundingParams(roundingParams).build();
            ivCover.setHierarchy(draweeHierarchy);
            tvType.setText("课单");
        }
        ivCover.setImageURI(ImageLoader2.getImageUri(item.coverUrl));
        // The play count is turned into a string first so setText does not read it as a resource
        // ID.
        tvPlayCount.setText(""+item.playCount);
        tvTitle.setText(item.title);

        // The listener checks item.type at tap time with the same test as above, so the opened
        // screen agrees with the label shown.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(item.type==1){
                    //打开微课
                    Navigator.openAudioDetails(activity,item.id);
                }else {
                    //打开课单
                    Navigator.openAlbumDetails(activity,item.id);
                }
            }
        });
    }
}
