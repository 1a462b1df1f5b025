/*
 * Shows one consultation in a list row: avatar, product title, user name and formatted creation
 * time. Tapping the row builds a ConsultationIntentInfo from the item and from the holder's
 * isReceived value. It then asks Navigator to open the consultation according to its state.
 */
package com.drarelor.android.part.consultation.holder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.kit.domain.ConsultationListInfo;
import com.drarelor.android.kit.domain.consultation.ConsultationIntentInfo;
import com.drarelor.android.kit.util.DateTimeUtil;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.newpack.image.ImageLoader2;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;

public class ConsultationListHolder extends ItemBinder<ConsultationListInfo> {

    @Bind(R.id.iv_avatar)
    SimpleDraweeView ivAvatar;
    @Bind(R.id.tv_consultation_title)
    TextView tvConsultationTitle;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_name)
    TextView tvName;

    /**
     * Fixed for each holder by the constructor, so every row this holder binds passes the same
     * value on click.
     */
    private int isReceived;

    public ConsultationListHolder(int isReceived) {
        this.isReceived = isReceived;
    }

    @Override
    public void inflateView() {
        rootView = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.view_consultation_my_list, null);
    }

    @Override
    public void onBind(final Activity activity, final ConsultationListInfo bean) {
        super.onBind(activity, bean);
        ivAvatar.setImageURI(ImageLoader2.toImageUri(bean.avatar));
        tvConsultationTitle.setText(bean.productTitle);
        tvName.setText(bean.userName);
        tvTime.setText(DateTimeUtil.formatMinuteTimestamp(bean.createTime));
        // The listener covers the whole row. Each rebind replaces the previous listener, so a
        // click uses the latest bean.
        rootView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ConsultationIntentInfo consultationIntentInfo = new ConsultationIntentInfo();
                consultationIntentInfo.isInvited = bean.isInvited;
                consultationIntentInfo.isReceived = isReceived;
                consultationIntentInfo.consultationId = bean.consultId;
                consultationIntentInfo.consultationName = bean.productTitle;
                // isWrite is passed in two argument positions, and isReceived is passed both
                // inside the info object and as its own argument.
                Navigator.openConsultationByState(activity, consultationIntentInfo, bean.isWrite, isReceived, bean.isWrite);
            }
        });
    }
}
