/*
 * Connects the client-side header holder to its nine views from the consultant header layout.
 * These are the profile avatar, name, level, answer and praise counts, specialty text, the two
 * message buttons and an extra panel. Each lookup is by id and fails loudly if the view is missing
 * or of the wrong type. unbind nulls all nine fields so the holder no longer references them.
 */
package com.drarelor.android.part.consultation.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.kit.view.UserIdentityAvatarView;

public class ConsultationDeskActivity$HeadHolder$$ViewBinder<T extends com.drarelor.android.part.consultation.activity.ConsultationDeskActivity.HeadHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The avatar id maps to ivAvatar, typed as UserIdentityAvatarView. The cast succeeds only if the
   * layout declares that custom view class for this id.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fields are filled in declaration order. The header's onBind later writes text into most of
    // them and listeners onto the two buttons, so all must be bound first.
    view = finder.findRequiredView(source, R.id.avatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.avatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.btn_to_message, "field 'btn_to_message'");
    target.btn_to_message = finder.castView(view, R.id.btn_to_message, "field 'btn_to_message'");
    view = finder.findRequiredView(source, R.id.btn_to_urge_message, "field 'btnToUrgeMessage'");
    target.btnToUrgeMessage = finder.castView(view, R.id.btn_to_urge_message, "field 'btnToUrgeMessage'");
    view = finder.findRequiredView(source, R.id.rl_normal_other, "field 'rlNormalOther'");
    target.rlNormalOther = finder.castView(view, R.id.rl_normal_other, "field 'rlNormalOther'");
    view = finder.findRequiredView(source, R.id.tv_level, "field 'tvLevel'");
    target.tvLevel = finder.castView(view, R.id.tv_level, "field 'tvLevel'");
    view = finder.findRequiredView(source, R.id.tv_answercount, "field 'tvAnswercount'");
    target.tvAnswercount = finder.castView(view, R.id.tv_answercount, "field 'tvAnswercount'");
    view = finder.findRequiredView(source, R.id.tv_agreecount, "field 'tvAgreecount'");
    target.tvAgreecount = finder.castView(view, R.id.tv_agreecount, "field 'tvAgreecount'");
    view = finder.findRequiredView(source, R.id.tv_goodat, "field 'tvGoodat'");
    target.tvGoodat = finder.castView(view, R.id.tv_goodat, "field 'tvGoodat'");
  }

  /**
   * Clears every field set in bind. A holder is not meant to be rebound after this without another
   * bind call.
   */
  @Override public void unbind(T target) {
    target.ivAvatar = null;
    target.tvName = null;
    target.btn_to_message = null;
    target.btnToUrgeMessage = null;
    target.rlNormalOther = null;
    target.tvLevel = null;
    target.tvAnswercount = null;
    target.tvAgreecount = null;
    target.tvGoodat = null;
  }
}
