/*
 * Wires a message board row to its layout. bind finds the avatar, name, content text, image grid,
 * content container, play button and time views by resource id in the source. It casts each one
 * and stores it in the matching target field.
 */
package com.drarelor.android.part.consultation.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class ConsultationMessageBoardHolder$$ViewBinder<T extends ConsultationMessageBoardHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
        target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.gv_image, "field 'gvImage'");
        target.gvImage = finder.castView(view, R.id.gv_image, "field 'gvImage'");
        view = finder.findRequiredView(source, R.id.rl_content, "field 'rlContent'");
        target.rlContent = finder.castView(view, R.id.rl_content, "field 'rlContent'");
        view = finder.findRequiredView(source, R.id.bt_play, "field 'btPlay'");
        target.btPlay = finder.castView(view, R.id.bt_play, "field 'btPlay'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    }

    /**
     * Clears all seven fields that bind set, so the target no longer refers to the row's views
     * once it is unbound.
     */
    @Override
    public void unbind(T target) {
        target.ivAvatar = null;
        target.tvName = null;
        target.tvContent = null;
        target.gvImage = null;
        target.rlContent = null;
        target.btPlay = null;
        target.tvTime = null;
    }
}
