/*
 * Copies the five views of the picture head layout into a PicHeadHolder's fields, and clears those
 * fields again. bind finds each id under source through the ButterKnife finder and casts the view
 * to the field's type. unbind sets the same fields to null, so the holder no longer keeps
 * references to views it has let go of.
 */
package com.drarelor.android.pagelevle1;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class TabTucaoPage$PicHeadHolder$$ViewBinder<T extends TabTucaoPage.PicHeadHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error that names the field when the id is missing under
        // source, so the layout must contain every id bound here. castView fails in the same way
        // when the view is not of the field's type.
        view = finder.findRequiredView(source, R.id.iv_bg, "field 'mIvBg'");
        target.mIvBg = finder.castView(view, R.id.iv_bg, "field 'mIvBg'");
        view = finder.findRequiredView(source, R.id.dv_danmu, "field 'mDvDanmu'");
        target.mDvDanmu = finder.castView(view, R.id.dv_danmu, "field 'mDvDanmu'");
        view = finder.findRequiredView(source, R.id.et_tucaodetail_head_comment, "field 'mEtComment'");
        target.mEtComment = finder.castView(view, R.id.et_tucaodetail_head_comment, "field 'mEtComment'");
        view = finder.findRequiredView(source, R.id.bt_tucaodetail_head_publishtucao, "field 'mBtPublish'");
        target.mBtPublish = finder.castView(view, R.id.bt_tucaodetail_head_publishtucao, "field 'mBtPublish'");
        view = finder.findRequiredView(source, R.id.ll_container_head_pic, "field 'mLlContainer'");
        target.mLlContainer = finder.castView(view, R.id.ll_container_head_pic, "field 'mLlContainer'");
    }

    /**
     * Sets back to null exactly the fields that bind assigned.
     */
    @Override
    public void unbind(T target) {
        target.mIvBg = null;
        target.mDvDanmu = null;
        target.mEtComment = null;
        target.mBtPublish = null;
        target.mLlContainer = null;
    }
}
