/*
 * Assigns the five @Bind fields of ConsultationReceivedHolder from views found under the given
 * source by id, and clears them again on unbind. Each lookup is required, so a layout lacking any
 * of these ids makes bind throw with a message naming the field. castView then casts each view to
 * the field's declared type.
 */
package com.drarelor.android.part.consultation.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;

public class ConsultationReceivedHolder$$ViewBinder<T extends ConsultationReceivedHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.tv_consultation_title, "field 'tvConsultationTitle'");
    target.tvConsultationTitle = finder.castView(view, R.id.tv_consultation_title, "field 'tvConsultationTitle'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_consultation_type, "field 'tvConsultationType'");
    target.tvConsultationType = finder.castView(view, R.id.tv_consultation_type, "field 'tvConsultationType'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
  }

  /**
   * Nulling the fields drops the holder's references to the views, so a holder that outlives its
   * layout does not keep that layout alive.
   */
  @Override public void unbind(T target) {
    target.ivAvatar = null;
    target.tvConsultationTitle = null;
    target.tvTime = null;
    target.tvConsultationType = null;
    target.tvName = null;
  }
}
