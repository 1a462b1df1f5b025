/*
 * Copies the seven views of the video head layout into a VideoHeadHolder's fields: the player,
 * danmu view, comment box, publish button, container, cover image and play icon. unbind sets them
 * back to null. Most ids carry a video-specific suffix, but the cover uses the same iv_bg id as
 * the picture head. Each lookup is limited to the source view, so iv_bg resolves inside this
 * head's own layout.
 */
package com.drarelor.android.pagelevle1;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class TabTucaoPage$VideoHeadHolder$$ViewBinder<T extends TabTucaoPage.VideoHeadHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every view is required, so a layout without any one of these ids makes binding fail at
        // this point, before the holder can be used.
        view = finder.findRequiredView(source, R.id.player, "field 'mPlayer'");
        target.mPlayer = finder.castView(view, R.id.player, "field 'mPlayer'");
        view = finder.findRequiredView(source, R.id.dv_danmu_video, "field 'mDvDanmu'");
        target.mDvDanmu = finder.castView(view, R.id.dv_danmu_video, "field 'mDvDanmu'");
        view = finder.findRequiredView(source, R.id.et_tucaodetail_head_comment_video, "field 'mEtComment'");
        target.mEtComment = finder.castView(view, R.id.et_tucaodetail_head_comment_video, "field 'mEtComment'");
        view = finder.findRequiredView(source, R.id.bt_tucaodetail_head_publishtucao_video, "field 'mBtPublish'");
        target.mBtPublish = finder.castView(view, R.id.bt_tucaodetail_head_publishtucao_video, "field 'mBtPublish'");
        view = finder.findRequiredView(source, R.id.ll_container_head_video, "field 'mLlContainer'");
        target.mLlContainer = finder.castView(view, R.id.ll_container_head_video, "field 'mLlContainer'");
        view = finder.findRequiredView(source, R.id.iv_bg, "field 'mIvBg'");
        target.mIvBg = finder.castView(view, R.id.iv_bg, "field 'mIvBg'");
        view = finder.findRequiredView(source, R.id.iv_icon_play, "field 'mIconPlay'");
        target.mIconPlay = finder.castView(view, R.id.iv_icon_play, "field 'mIconPlay'");
    }

    /**
     * Sets back to null all seven fields assigned in bind, including the player and the danmu
     * view.
     */
    @Override
    public void unbind(T target) {
        target.mPlayer = null;
        target.mDvDanmu = null;
        target.mEtComment = null;
        target.mBtPublish = null;
        target.mLlContainer = null;
        target.mIvBg = null;
        target.mIconPlay = null;
    }
}
