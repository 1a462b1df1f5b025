/*
 * Shows one tucao entry in a list row: background image, title, time, comment count and a media
 * marker. Tapping the row opens the detail screen. After binding, the count can change in two
 * ways, a direct updateCommentCount call or a DimensionPair event, and both apply only when the id
 * matches the bound TucaoDetailInfo. initView must run before bindData, since bindData uses the
 * views and container it sets up.
 */
package com.drarelor.android.kit.holder.tucao;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.debug.DebugItem;
import com.drarelor.android.kit.domain.tucao.TucaoDetailInfo;
import com.drarelor.android.kit.event.DimensionPair;
import com.drarelor.android.kit.util.DateTimeUtil;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.newpack.image.ImageLoader2;
import com.drarelor.newpack.image.MyImageView;

import de.greenrobot.event.EventBus;

public class TucaoCommonItemHolder extends DebugItem {
    @Bind(R.id.iv_home_header_tucao_bg)
    MyImageView ivBg;
    @Bind(R.id.tv_home_tucao_title)
    TextView tvTitle;
    @Bind(R.id.tv_home_tucao_time)
    TextView tvTime;
    @Bind(R.id.tv_home_tucao_count)
    TextView tvCount;
    @Bind(R.id.iv_ismedia)
    ImageView ivIsMedia;
    View divider;


    /**
     * Set by bindData and null until then, which makes both count-update paths ignore their input.
     */
    TucaoDetailInfo detailInfo;

    @Override
    public void initView() {
        container = (ViewGroup) View.inflate(com.drarelor.android.kit.util.UiUtils.getAppContext(), R.layout.item_tucao, null);
        divider = container.findViewById(R.id.view_line);
        // Binding after inflation fills the @Bind fields from the container's views.
        ButterKnife.bind(this, container);
        // Registered as sticky while the view is attached, so the last DimensionPair posted before
        // attachment is delivered at once. onEventMainThread returns early while detailInfo is still null.
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!EventBus.getDefault().isRegistered(TucaoCommonItemHolder.this)) {
                    EventBus.getDefault().registerSticky(TucaoCommonItemHolder.this);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Unregistering on detach stops events from reaching rows that are off screen.
                EventBus.getDefault().unregister(TucaoCommonItemHolder.this);
            }
        });
    }

    /**
     * Changes both the shown count and the model's commentCount, but only when mediaId equals the
     * bound entry's id. For example, mediaId 42 with count 3 on entry 42 shows "3人吐槽".
     */
    public void updateCommentCount(int mediaId, int count) {
        if (detailInfo != null && detailInfo.id == mediaId) {
            tvCount.setText(count + "人吐槽");
            detailInfo.commentCount = count;
        }
    }

    @Override
    public void bindData(final Activity activity, Object obj) {
        // Null or any other type is ignored, leaving the previous binding, including detailInfo,
        // in place.
        if (obj == null || !(obj instanceof TucaoDetailInfo)) return;
        final TucaoDetailInfo info = (TucaoDetailInfo) obj;
        this.detailInfo = info;
        ImageLoader2.loadImage(ivBg, info.imgUrl);
        tvTitle.setText(detailInfo.name);
        tvCount.setText(detailInfo.commentCount + "人吐槽");
        tvTime.setText(DateTimeUtil.formatMinuteTimestamp(detailInfo.createTime));
        // Type 1 hides the media marker but keeps its space, and types 2 and 3 show it. Any other
        // type leaves whatever visibility a previous bind set.
        switch (info.type) {
            case 1:
                ivIsMedia.setVisibility(View.INVISIBLE);
                break;
            case 2:
            case 3:
                ivIsMedia.setVisibility(View.VISIBLE);
                break;
        }
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openTucaoDetail(activity, info.id, true);
            }
        });

    }

    public void setDividerVisible(boolean visible) {
        if (visible) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * EventBus calls this on the main thread for each DimensionPair, including the sticky one
     * delivered on registration.
     */
    public void onEventMainThread(DimensionPair ec) {
        if (detailInfo==null||ec.y != detailInfo.id) return;  //ec.y 为吐槽id
        detailInfo.commentCount = ec.x;  //ec.x 为评论个数
        tvCount.setText(detailInfo.commentCount + "人吐槽");
    }
}
