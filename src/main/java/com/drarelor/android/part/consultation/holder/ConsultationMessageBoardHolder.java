/*
 * Shows one message board post, and the post's type decides the layout. A voice post gets a play
 * button, an image post gets a grid of image URLs with optional text, a text post gets only text,
 * and type 4 hides the content views. Avatar, name and time are filled for every type. Because
 * rows are reused, each branch sets the visibility of the views it relies on.
 */
package com.drarelor.android.part.consultation.holder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.kit.adapter.ImageGridAdapter;
import com.drarelor.android.kit.api.ApiEndpoints;
import com.drarelor.android.kit.domain.PlayAudioInfo;
import com.drarelor.android.kit.domain.consultation.ConsultationMessageBoardInfo;
import com.drarelor.android.kit.player.AudioPlayer;
import com.drarelor.android.kit.util.DateTimeUtil;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.BanSlidingGridView;
import com.drarelor.android.part.pay.AudioPlayButton;
import com.drarelor.newpack.image.ImageLoader2;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;

import java.util.ArrayList;
import java.util.List;

public class ConsultationMessageBoardHolder extends ItemBinder<ConsultationMessageBoardInfo.ListBean> {

    @Bind(R.id.iv_avatar)
    SimpleDraweeView ivAvatar;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.gv_image)
    BanSlidingGridView gvImage;
    @Bind(R.id.rl_content)
    RelativeLayout rlContent;
    @Bind(R.id.bt_play)
    AudioPlayButton btPlay;
    @Bind(R.id.tv_time)
    TextView tvTime;

    @Override
    public void inflateView() {
        rootView = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.view_consultation_message_board_text, null);
    }

    /**
     * Uses the position-aware bind hook, and passes the position on to the audio setup.
     */
    @Override
    public void onBindPosition(Activity activity, ConsultationMessageBoardInfo.ListBean bean, int position) {
        super.onBindPosition(activity, bean, position);
        // Types other than 1 to 4 change no visibility, so such a row keeps whatever the previous
        // binding left.
        switch (bean.type) {
            //语音
            case 1:

                rlContent.setVisibility(View.GONE);
                btPlay.setVisibility(View.VISIBLE);
                setupAudioPlay(activity, bean, position);
                break;
            //图片
            case 2:
                rlContent.setVisibility(View.VISIBLE);
                btPlay.setVisibility(View.GONE);
                gvImage.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(bean.content)) {
                    tvContent.setVisibility(View.GONE);
                } else {
                    tvContent.setVisibility(View.VISIBLE);
                    tvContent.setText(bean.content);
                }
                // imgs is split on commas and each part gets the image base URL as a prefix, so
                // a.jpg,b.jpg gives two full URLs. An empty imgs still yields one entry.
                List<String> images = new ArrayList<>();
                String[] split = bean.imgs.split(",");
                for (String s : split) {
                    images.add(ApiEndpoints.IMAGE_BASE_URL + s);
                }
                // A new adapter is set on each bind, so a reused row does not show the previous
                // post's images.
                gvImage.setAdapter(new ImageGridAdapter(images, activity));
                break;
            //文本
            case 3:
                // The visibility of tvContent is set here, since a reused row may have hidden it.
                rlContent.setVisibility(View.VISIBLE);
                tvContent.setVisibility(View.VISIBLE);
                btPlay.setVisibility(View.GONE);
                tvContent.setText(bean.content);
                gvImage.setVisibility(View.GONE);
                break;
            case 4:
                rlContent.setVisibility(View.GONE);
                btPlay.setVisibility(View.GONE);
                tvContent.setVisibility(View.GONE);
                gvImage.setVisibility(View.GONE);
                break;
        }

        // These three are set after the switch, so they are filled for every type.
        ivAvatar.setImageURI(ImageLoader2.toImageUri(bean.avatar));
        tvTime.setText(DateTimeUtil.formatMinuteTimestamp(bean.createTime));
        tvName.setText(bean.userName);
    }

    private void setupAudioPlay(Activity activity, ConsultationMessageBoardInfo.ListBean bean, int position) {
        PlayAudioInfo info = new PlayAudioInfo();
        // Fills the play info from the post: its id, the activity, the shared AudioPlayer
        // instance, the author's name and a title built from that name.
        info.tag = 1;
        info.audioId = bean.id;
        info.activity = activity;
        info.manager = AudioPlayer.getInstance();
        info.nickName = bean.userName;
        info.title = bean.userName + "--" + "留言板语音";
        // Lengths under 100 are multiplied by 1000, so 45 becomes 45000. The bean itself is
        // changed, so binding it again leaves 45000 as it is.
        if (bean.voiceLength < 100) {
            bean.voiceLength *= 1000;
        }
        info.url = bean.voiceUrl;
        info.audioLength = bean.voiceLength;
        btPlay.setPlayInfo(info);
    }

}
