/*
 * Connects the time, score, description, progress ring and praise view fields of UserFaceHolder to
 * the matching ids under the source. Binding fails on any missing id, and unbind nulls all five
 * fields.
 */
package com.drarelor.android.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.view.PraiseView;
import com.drarelor.android.kit.view.RoundProgressBarOfBaseColor;

public class UserFaceHolder$$ViewBinder<T extends UserFaceHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.tvTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
        target.tvScore = finder.castView((View) finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'"), R.id.tv_score, "field 'tvScore'");
        target.tvThing = finder.castView((View) finder.findRequiredView(source, R.id.tv_thing, "field 'tvThing'"), R.id.tv_thing, "field 'tvThing'");
        // The view at pb_ring is cast to the field's type, RoundProgressBarOfBaseColor, and a view
        // of another type fails the cast with the quoted field text.
        target.pbRing = finder.castView((View) finder.findRequiredView(source, R.id.pb_ring, "field 'pbRing'"), R.id.pb_ring, "field 'pbRing'");
        target.facePraiseView = finder.castView((View) finder.findRequiredView(source, R.id.face_praiseView, "field 'facePraiseView'"), R.id.face_praiseView, "field 'facePraiseView'");
    }

    @Override
    public void unbind(T target) {
        target.tvTime = null;
        target.tvScore = null;
        target.tvThing = null;
        target.pbRing = null;
        target.facePraiseView = null;
    }
}
