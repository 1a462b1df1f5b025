/*
 * Copies the seven annotated view fields of AudioInviteCardActivity out of a layout source and
 * clears them again. bind looks up each view by its resource id through the finder and casts it to
 * the field's declared type. unbind sets the same fields to null, so the activity's views must not
 * be used after unbind.
 */
package com.drarelor.android.part.newaudio.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.kit.share.CenterSharebar;
import com.drarelor.android.kit.view.ShareTitlebarView;

public class AudioInviteCardActivity$$ViewBinder<T extends com.drarelor.android.part.newaudio.activity.AudioInviteCardActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView treats each id as mandatory. The quoted field description is the text
        // ButterKnife reports when the view is absent or has the wrong type, so renaming a field
        // should keep this label in step.
        target.shareTitlebar = finder.castView(finder.findRequiredView(source, R.id.share_titlebar, "field 'shareTitlebar'"), R.id.share_titlebar, "field 'shareTitlebar'");
        target.ivCover = finder.castView(finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'"), R.id.iv_cover, "field 'ivCover'");
        target.btnSure = finder.castView(finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure'"), R.id.btn_sure, "field 'btnSure'");
        target.tvInviteNum = finder.castView(finder.findRequiredView(source, R.id.tv_invite_num, "field 'tvInviteNum'"), R.id.tv_invite_num, "field 'tvInviteNum'");
        target.centerShareBar = finder.castView(finder.findRequiredView(source, R.id.center_share_bar, "field 'centerShareBar'"), R.id.center_share_bar, "field 'centerShareBar'");
        target.lvContent = finder.castView(finder.findRequiredView(source, R.id.lv_content, "field 'lvContent'"), R.id.lv_content, "field 'lvContent'");
        target.scContent = finder.castView(finder.findRequiredView(source, R.id.sc_content, "field 'scContent'"), R.id.sc_content, "field 'scContent'");
    }

    @Override
    public void unbind(T target) {
        // Every field bound above is reset here, so a field added to bind needs a matching line
        // for unbind to release it.
        target.shareTitlebar = null;
        target.ivCover = null;
        target.btnSure = null;
        target.tvInviteNum = null;
        target.centerShareBar = null;
        target.lvContent = null;
        target.scContent = null;
    }
}
