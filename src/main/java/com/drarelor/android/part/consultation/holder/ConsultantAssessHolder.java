/*
 * Shows one evaluation entry in a list row: the user's avatar, name, text, formatted time and
 * score as a read-only rating. Tapping either the avatar or the name opens that user's profile.
 */
package com.drarelor.android.part.consultation.holder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.kit.domain.consultation.ConsultantAssessInfo;
import com.drarelor.android.kit.util.DateTimeUtil;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.newpack.image.ImageLoader2;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;

public class ConsultantAssessHolder extends ItemBinder<ConsultantAssessInfo.EvaluationsBean> {

    @Bind(R.id.iv_avatar)
    SimpleDraweeView ivAvatar;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.rb_tatingbar)
    RatingBar rbTatingbar;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.tv_time)
    TextView tvTime;

    @Override
    public void inflateView() {
        // The row is inflated with the application context and no parent, and stored in the
        // inherited rootView.
        rootView = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.view_consultant_assess, null);
    }

    @Override
    public void onBind(final Activity activity, final ConsultantAssessInfo.EvaluationsBean bean) {
        super.onBind(activity, bean);

        ivAvatar.setImageURI(ImageLoader2.toImageUri(bean.userAvatar));
        tvName.setText(bean.userName);
        tvContent.setText(bean.content);
        tvTime.setText(DateTimeUtil.formatMinuteTimestamp(bean.createTime));
        // The score is cast to float for the rating bar, and the bar is then made an indicator so
        // taps cannot change it.
        rbTatingbar.setRating((float) bean.score);
        rbTatingbar.setIsIndicator(true);
        // Both listeners pass showRole and uid converted to strings, so the avatar and the name
        // behave the same way.
        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openUserProfile(activity, bean.showRole + "", bean.uid + "");
            }
        });
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openUserProfile(activity, bean.showRole + "", bean.uid + "");
            }
        });

    }
}
