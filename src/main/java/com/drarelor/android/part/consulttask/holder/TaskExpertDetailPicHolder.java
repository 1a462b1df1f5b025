/*
 * Shows one picture of a task with its file name and opens a full-size view of it when the image
 * is clicked.
 */
package com.drarelor.android.part.consulttask.holder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.kit.domain.consultation.ExpertTaskDetailInfo;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.newpack.image.ImageLoader2;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;

public class TaskExpertDetailPicHolder extends ItemBinder<ExpertTaskDetailInfo.PicInfo> {


    @Bind(R.id.iv)
    SimpleDraweeView iv;
    @Bind(R.id.tv_name)
    TextView tvName;



    @Override
    public void inflateView() {
        rootView = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.holder_task_expert_detail_pic, null);
    }

    @Override
    public void onBind(Activity activity, ExpertTaskDetailInfo.PicInfo picInfo) {
        super.onBind(activity, picInfo);
        // Trims path in place before both uses, so the loader and the big-picture click get the
        // same value. path must be non-null.
        picInfo.path = picInfo.path.trim();
        // Width is the screen width minus dp2px(30), and height is dp2px(200). If those return 90
        // and 600 on a 1080-wide screen, the request is 990 by 600.
        ImageLoader2.display(iv,picInfo.path, BaseApplication.screenWidth-UiUtils.dp2px(30),UiUtils.dp2px(200),true,true);
        tvName.setText(picInfo.fileName);
        //点击查看大图
        Navigator.bindBigPictureClick(activity,picInfo.path,"查看大图",iv,true);
    }
}
