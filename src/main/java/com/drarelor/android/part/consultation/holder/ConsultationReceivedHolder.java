/*
 * Renders one row of a consultation list and opens that consultation when the row is tapped.
 * inflateView builds rootView from view_consultation_my_normal_list. onBind fills the avatar,
 * title, consultant name, formatted time and a label chosen by isInvited. It then attaches a click
 * listener that packs the item's ids and the holder's received flag into a ConsultationIntentInfo
 * for Navigator.
 */
package com.drarelor.android.part.consultation.holder;

import android.app.Activity;
import android.net.Uri;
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
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;

public class ConsultationReceivedHolder extends ItemBinder<ConsultationListInfo>{
    @Bind(R.id.iv_avatar)
    SimpleDraweeView ivAvatar;
    @Bind(R.id.tv_consultation_title)
    TextView tvConsultationTitle;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_consultation_type)
    TextView tvConsultationType;
    @Bind(R.id.tv_name)
    TextView tvName;
    /**
     * Fixed at construction. It is copied into every opened consultation and passed to Navigator
     * again alongside isWrite and isInvited.
     */
    private int received;

    public ConsultationReceivedHolder(int received) {
        this.received = received;
    }

    @Override
    public void inflateView() {
        rootView = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.view_consultation_my_normal_list, null);
    }

    @Override
    public void onBind(final Activity activity, final ConsultationListInfo info) {
        super.onBind(activity, info);
        // Any isInvited other than 0 falls through to the joined label.
        if(info.isInvited == 0){//0,为我雇佣，1，为我加入
            tvConsultationType.setText("我购买的");
        }else{
            tvConsultationType.setText("我加入的");
        }
        // avatar must be non-null, since Uri.parse rejects null.
        ivAvatar.setImageURI(Uri.parse(info.avatar));
        tvConsultationTitle.setText(info.productTitle);
        tvName.setText("咨询师 :" + info.userName);
        tvTime.setText(DateTimeUtil.formatMinuteTimestamp(info.createTime));
        // The listener is replaced on every bind and captures the final info, so a reused row
        // opens the item it was last bound to.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConsultationIntentInfo consultationIntentInfo = new ConsultationIntentInfo();
                consultationIntentInfo.isInvited = info.isInvited;
                consultationIntentInfo.isReceived = received;
                consultationIntentInfo.consultationId = info.consultId;
                consultationIntentInfo.consultationName = info.productTitle;
                Navigator.openConsultationByState(activity,consultationIntentInfo,
                    info.isWrite,received,info.isInvited);
            }
        });
    }
}
