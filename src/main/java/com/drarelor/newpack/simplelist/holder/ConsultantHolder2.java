/*
 * Binds one consultant card held by an ItemViewHolder: the constructor finds the card's views
 * inside the given item view, and bindWithState fills them from the data object and wires two
 * clicks. Missing role, specialty or background values fall back to fixed text or a bundled
 * drawable. Tapping the card opens the consultant's profile. Tapping the send-message area calls
 * Navigator.openChatIfAllowed with the consultant's uid, nickname, avatar and role.
 */
package com.drarelor.newpack.simplelist.holder;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.kit.domain.ConsultantJson;
import com.drarelor.android.kit.util.SpecialtyUtil;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.newpack.image.ImageLoader2;
import com.drarelor.newpack.mytoppack.adapter.ItemViewHolder;

public class ConsultantHolder2 extends ItemViewHolder {

    TextView nameText;
    TextView levelText;
    private TextView answerCountText;
    private TextView praiseCountText;
    TextView specialityText;
    SimpleDraweeView avatarImage;
    RelativeLayout sendMessageLayout;

    public ConsultantHolder2(View view) {
        super(view);
        nameText = (TextView) itemView.findViewById(R.id.consultantlist_tv_name);
        levelText = (TextView) itemView.findViewById(R.id.consultantlist_tv_level);
        answerCountText = (TextView) itemView.findViewById(R.id.tv_answerNum);
        praiseCountText = (TextView) itemView.findViewById(R.id.tv_praiseNum);
        specialityText = (TextView) itemView.findViewById(R.id.consultantlist_tv_speciality);
        avatarImage = (SimpleDraweeView) itemView.findViewById(R.id.consultantlist_iv_avatar);
        sendMessageLayout = (RelativeLayout) itemView.findViewById(R.id.consultant3_ll_sendmessage);
    }

    @Override
    public void bindWithState(Activity activity, Object data, int pos, boolean selected, int state) {
        super.bindWithState(activity, data, pos, selected, state);
        // The data object must be a ConsultantJson; any other type makes this cast throw.
        final ConsultantJson consultant = (ConsultantJson) data;

        // Counts are joined with Chinese unit suffixes, so an answerCount of 12 shows as 12个回答.
        answerCountText.setText(consultant.answerCount + "个回答");
        praiseCountText.setText(consultant.praiseCount + "个赞");
        nameText.setText(consultant.nickName);
        String rolestr = UiUtils.getRoleName("" + consultant.showRole);
        // An empty role name falls back to a fixed title.
        if (TextUtils.isEmpty(rolestr)) {
            rolestr = "国家三级咨询师";
        }
        levelText.setText(rolestr);
        String speciality = SpecialtyUtil.getSpecialtyNames("" + consultant.showRole, consultant.skill, 1);
        // Empty specialty text is replaced by a notice that the specialty is kept private.
        if (TextUtils.isEmpty(speciality)) {
            specialityText.setText("当前咨询师专长保密");
        } else {
            specialityText.setText(speciality);
        }

        if (!TextUtils.isEmpty(consultant.bgImg)) {
            ImageLoader2.load(consultant.bgImg, avatarImage);
        } else {
            // Fresco loads res URIs, so the drawable's resource id is set as the path, and the
            // fallback image goes through the same view as loaded ones.
            Uri uri = new Uri.Builder().scheme("res").path(String.valueOf(R.drawable.consultan_bg2)).build();
            avatarImage.setImageURI(uri);
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openUserProfile(activity, "" + consultant.showRole, "" + consultant.uid);
            }
        });
        sendMessageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openChatIfAllowed(activity, "" + consultant.uid, consultant.nickName, consultant.avatar, consultant.showRole+"");
            }
        });
    }
}
