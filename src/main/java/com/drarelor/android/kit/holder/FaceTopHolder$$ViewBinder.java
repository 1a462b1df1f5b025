/*
 * Attaches FaceTopHolder's five annotated views by id inside the given source and casts each one
 * to its field type. A missing id makes the ButterKnife Finder fail with the quoted field
 * description. unbind sets all five fields back to null so the row no longer holds its views.
 */
package com.drarelor.android.kit.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class FaceTopHolder$$ViewBinder<T extends FaceTopHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tv_score, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.tv_ranking, "field 'tvRanking'");
    target.tvRanking = finder.castView(view, R.id.tv_ranking, "field 'tvRanking'");
    view = finder.findRequiredView(source, R.id.face_praiseView, "field 'facePraiseView'");
    target.facePraiseView = finder.castView(view, R.id.face_praiseView, "field 'facePraiseView'");
    // The identity_view id fills identityAvatarView, which the row uses for both the avatar and
    // the role tag.
    view = finder.findRequiredView(source, R.id.identity_view, "field 'identityAvatarView'");
    target.identityAvatarView = finder.castView(view, R.id.identity_view, "field 'identityAvatarView'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvScore = null;
    target.tvRanking = null;
    target.facePraiseView = null;
    target.identityAvatarView = null;
  }
}
