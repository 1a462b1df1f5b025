/*
 * Shows one audio item in a list row: cover, title, author, play count, and a price label whose
 * form depends on whether the audio is paid and currently free. inflateView creates rootView from
 * the row layout, and the @Bind fields must be bound to that view before any fill. onBindSelected
 * casts the data to AudioBaseInfo and hands it to fillAudio. A tap on the author opens the
 * author's home, and a tap on the row opens the audio's detail page.
 */
package com.drarelor.android.part.newaudio.holder;

import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.kit.domain.AudioBaseInfo;
import com.drarelor.android.kit.utils.NavigationUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.newpack.image.ImageUtils;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;

/**
 * 音频item 列表
 */
public class AudioListHolder extends ItemBinder {

    @Bind(R.id.iv_cover)
    SimpleDraweeView ivCover;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_author)
    TextView tvAuthor;
    @Bind(R.id.tv_play_count)
    TextView tvPlayCount;
    @Bind(R.id.tv_item_audio_pay_money)
    TextView tvItemAudioPayMoney;//原价
    @Bind(R.id.tv_free_play)
    TextView tvFreePlay;
    @Bind(R.id.rl_author_info)
    RelativeLayout rlAuthorInfo;
    @Bind(R.id.view_line)
    View viewLine;


    @Override
    public void onBindSelected(Activity activity, Object data, boolean is_selected) {
        // The data passed here must be an AudioBaseInfo, or the cast throws ClassCastException.
        fillAudio(activity, (AudioBaseInfo) data, is_selected);
    }

    @Override
    public void inflateView() {
        // The layout is inflated without a parent, so its root LayoutParams are not applied until
        // the row is attached.
        rootView = (ViewGroup) View.inflate(UiUtils.getContext(), R.layout.view_new_audio_album_recommend_audio, null);
    }

    /**
     * 填充数据
     */
    public void fillAudio(final Activity activity, final AudioBaseInfo baseinfo, boolean selected) {
        // super is called directly because calling onBindSelected here would re-enter this class's
        // override and loop back into fillAudio.
        super.onBindSelected(activity, baseinfo, selected);
        //图片
        ivCover.setImageURI(ImageUtils.toUri(baseinfo.coverUrl));
        //名字
        String name = TextUtils.isEmpty(baseinfo.name) ? baseinfo.title : baseinfo.name;
        // name is used when it is non-empty. A null or empty name falls back to title.
        tvTitle.setText(name);
        //主播
        String role;
        // A counselor name takes precedence over nickname. The divider line shows only when the
        // row falls back to the nickname.
        if (TextUtils.isEmpty(baseinfo.counselor)) {
            role = baseinfo.nickname;
            viewLine.setVisibility(View.VISIBLE);
        } else {
            role = baseinfo.counselor;
            viewLine.setVisibility(View.GONE);
        }
        tvAuthor.setText(role);
        tvAuthor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转主播主页
                NavigationUtils.openAuthorHome(activity, baseinfo.showRole + "", baseinfo.uid + "");
            }
        });
        // There are three label states. price > 0 with freeRemainTime > 0 shows the struck-through
        // price and the limited-free label. price > 0 otherwise shows only the price. price <= 0
        // shows the free label in gray.
        if (baseinfo.price > 0) { //付费
            //是否在免费期
            if (baseinfo.freeRemainTime > 0) {
                //显示原价
                tvItemAudioPayMoney.setVisibility(View.VISIBLE);
                tvItemAudioPayMoney.setTextColor(UiUtils.getColor(R.color.oriange));
                tvItemAudioPayMoney.setText("\uffe5" + baseinfo.price);
                // setFlags replaces every paint flag, so anti-aliasing is set together with
                // strike-through.
                tvItemAudioPayMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvFreePlay.setText("限时免费听");
                tvFreePlay.setTextColor(UiUtils.getColor(R.color.oriange));
            } else {
                //不显示原价
                tvItemAudioPayMoney.getPaint().setFlags(0);
                tvItemAudioPayMoney.setVisibility(View.GONE);
                tvFreePlay.setTextColor(UiUtils.getColor(R.color.oriange));
                tvFreePlay.setText("\uffe5" + baseinfo.price);
            }
        } else {
            //不显示原价
            tvItemAudioPayMoney.getPaint().setFlags(0);
            tvItemAudioPayMoney.setVisibility(View.GONE);
            tvFreePlay.setText("免费听");
            tvFreePlay.setTextColor(UiUtils.getColor(R.color.gray));
        }
        //播放量
        tvPlayCount.setText(baseinfo.playCount + "");

        // The listener is replaced on each bind, so the row always opens the id of the audio bound
        // last.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtils.openAudioDetail(activity, baseinfo.id);
            }
        });
    }
}
