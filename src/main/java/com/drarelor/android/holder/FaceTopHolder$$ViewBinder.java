/*
 * Wires the five view fields of FaceTopHolder to the views in a ranking row, and clears them
 * again. bind looks up each id under the given source and casts the view to the field's type.
 * findRequiredView fails if an id is absent, and the error uses the quoted field text. unbind
 * nulls the same five fields so the holder drops that view tree.
 */
package com.drarelor.android.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.view.PraiseView;
import com.drarelor.android.view.UserIdentityAvatarView;

public class FaceTopHolder$$ViewBinder<T extends com.drarelor.android.holder.FaceTopHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // Each line passes the id and the field text twice, once for the lookup and once for the
        // cast, so both kinds of failure name the same field.
        target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        target.tvScore = finder.castView((View) finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'"), R.id.tv_score, "field 'tvScore'");
        target.tvRanking = finder.castView((View) finder.findRequiredView(source, R.id.tv_ranking, "field 'tvRanking'"), R.id.tv_ranking, "field 'tvRanking'");
        target.facePraiseView = finder.castView((View) finder.findRequiredView(source, R.id.face_praiseView, "field 'facePraiseView'"), R.id.face_praiseView, "field 'facePraiseView'");
        target.identityAvatarView = finder.castView((View) finder.findRequiredView(source, R.id.identity_view, "field 'identityAvatarView'"), R.id.identity_view, "field 'identityAvatarView'");
    }

    @Override
    public void unbind(T target) {
        target.tvName = null;
        target.tvScore = null;
        target.tvRanking = null;
        target.facePraiseView = null;
        target.identityAvatarView = null;
    }
}
