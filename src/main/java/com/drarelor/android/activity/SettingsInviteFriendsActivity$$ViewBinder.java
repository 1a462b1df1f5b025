/*
 * Wires the invite-friends screen's views into its activity by layout id. It runs each
 * find-and-cast in the order the fields are declared. All five share entries forward their clicks
 * to the activity's single onClick, which tells them apart by view id. unbind nulls the same nine
 * fields again but leaves the click listeners attached to the views.
 */
package com.drarelor.android.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.kit.view.RightTextTitlebarView;

public class SettingsInviteFriendsActivity$$ViewBinder<T extends SettingsInviteFriendsActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the quoted description if the id is not in the inflated
        // layout, so each of these ids must exist in the activity's layout.
        view = finder.findRequiredView(source, R.id.tv_invite_code, "field 'tvInviteCode'");
        // castView casts to the field's declared type, so changing a widget's type in the layout
        // without changing the field makes binding fail here rather than later.
        target.tvInviteCode = finder.castView(view, R.id.tv_invite_code, "field 'tvInviteCode'");
        view = finder.findRequiredView(source, R.id.tv_invite_num, "field 'tvInviteNum'");
        target.tvInviteNum = finder.castView(view, R.id.tv_invite_num, "field 'tvInviteNum'");
        view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
        target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
        view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
        target.iv = finder.castView(view, R.id.iv, "field 'iv'");
        // The description names both the field and the method, so a failure message points at
        // either one.
        view = finder.findRequiredView(source, R.id.tv_wechat_freinds, "field 'tvWechatFreinds' and method 'onClick'");
        target.tvWechatFreinds = finder.castView(view, R.id.tv_wechat_freinds, "field 'tvWechatFreinds'");
        // DebouncingOnClickListener ignores a repeat click that arrives before its re-enable post
        // has run, so a quick double tap does not start two shares.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_wechat, "field 'tvWechat' and method 'onClick'");
        target.tvWechat = finder.castView(view, R.id.tv_wechat, "field 'tvWechat'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_sina, "field 'tvSina' and method 'onClick'");
        target.tvSina = finder.castView(view, R.id.tv_sina, "field 'tvSina'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_qq_friends, "field 'tvQqFriends' and method 'onClick'");
        target.tvQqFriends = finder.castView(view, R.id.tv_qq_friends, "field 'tvQqFriends'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_qq_qzone, "field 'tvQqQzone' and method 'onClick'");
        target.tvQqQzone = finder.castView(view, R.id.tv_qq_qzone, "field 'tvQqQzone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Only the fields are cleared; any view still referenced elsewhere keeps its listener and,
     * through it, the activity.
     */
    @Override public void unbind(T target) {
        target.tvInviteCode = null;
        target.tvInviteNum = null;
        target.titlebar = null;
        target.iv = null;
        target.tvWechatFreinds = null;
        target.tvWechat = null;
        target.tvSina = null;
        target.tvQqFriends = null;
        target.tvQqQzone = null;
    }
}
