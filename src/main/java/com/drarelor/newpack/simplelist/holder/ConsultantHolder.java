/*
 * Binds a consultant entry into a card row. The constructor calls inflateView itself, so the views
 * exist as soon as the holder is created, and onBind fills the counts, name, title, specialties
 * and background image from a ConsultantJson. Text derived from showRole goes through UiUtils and
 * SpecialtyUtil, with fixed fallback strings used when they return empty. Tapping the card opens
 * the profile, and tapping the send-message area goes through Navigator.openChatIfAllowed.
 */
package com.drarelor.newpack.simplelist.holder;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.kit.domain.ConsultantJson;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.SpecialtyUtil;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.newpack.image.ImageLoader2;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;

public class ConsultantHolder extends ItemBinder<ConsultantJson> {

    TextView nameView;
    TextView levelView;
    TextView specialityView;
    SimpleDraweeView avatarView;
    RelativeLayout sendMessageLayout;
    private TextView answerNumView;
    private TextView praiseNumView;

    public ConsultantHolder() {
        // Inflating here means the cached view fields are ready before the first onBind.
        inflateView();
    }

    @Override
    public void inflateView() {
        rootView = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.item_consultant, null);
        nameView = (TextView) rootView.findViewById(R.id.consultantlist_tv_name);
        levelView = (TextView) rootView.findViewById(R.id.consultantlist_tv_level);
        answerNumView = (TextView) rootView.findViewById(R.id.tv_answerNum);//回答数
        praiseNumView = (TextView) rootView.findViewById(R.id.tv_praiseNum);//赞同数
        specialityView = (TextView) rootView.findViewById(R.id.consultantlist_tv_speciality);
        avatarView = (SimpleDraweeView) rootView.findViewById(R.id.consultantlist_iv_avatar);
        sendMessageLayout = (RelativeLayout) rootView.findViewById(R.id.consultant3_ll_sendmessage);
    }

    @Override
    public void onBind(final Activity activity, final ConsultantJson info) {
        super.onBind(activity, info);
        if (info != null) {
            // The counts are joined directly with fixed suffix text, so 12 answers reads as "12"
            // followed by the suffix.
            answerNumView.setText(info.answerCount + "个回答");
            praiseNumView.setText(info.praiseCount + "个赞");
            nameView.setText(info.nickName);
            // The title is looked up from showRole as a string; a null or empty result keeps the
            // default counselor title set just below.
            String title = UiUtils.getCounselorTitle(info.showRole + "");
            String titleShow = "国家三级咨询师";
            if (!TextUtils.isEmpty(title)) {
                titleShow = title;
            }
            levelView.setText(titleShow);
            // Specialty names come from the role and the skill value with mode 1; an empty result
            // shows a fixed placeholder text instead.
            String s = SpecialtyUtil.getSpecialtyNames(info.showRole + "", info.skill, 1);
            if (TextUtils.isEmpty(s)) {
                specialityView.setText("当前咨询师专长保密");
            } else {
                specialityView.setText(s);
            }
            if (!TextUtils.isEmpty(info.bgImg)) {
                ImageLoader2.displayImage(info.bgImg, avatarView);
            } else {
                // With no background image, a res-scheme URI carrying the drawable's resource id
                // is built so that the view shows the local default picture.
                Uri uri = new Uri.Builder().scheme("res").path(String.valueOf(R.drawable.consultan_bg2)).build();
                avatarView.setImageURI(uri);
            }

            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.openUserProfile(activity, info.showRole + "", info.uid + "");
                }
            });

            sendMessageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The chat request gets the uid, nickname, avatar and role, with the numbers
                    // passed as strings.
                    Navigator.openChatIfAllowed(activity, info.uid + "", info.nickName, info.avatar, info.showRole + "");
                }
            });

        }
    }
}
