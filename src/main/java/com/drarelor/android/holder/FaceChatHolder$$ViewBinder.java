/*
 * Binds each of FaceChatHolder's six view fields to the view with the matching id under source,
 * cast to the field's declared type, and sets all six back to null on unbind; bind has to run
 * before the holder reads any of these fields.
 */
package com.drarelor.android.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.view.PraiseView;

public class FaceChatHolder$$ViewBinder<T extends FaceChatHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent, using the quoted field name in its
        // message; castView then converts the found view to the type of the field it is assigned
        // to.
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
        target.tvScore = finder.castView(view, R.id.tv_score, "field 'tvScore'");
        view = finder.findRequiredView(source, R.id.ll_score, "field 'llScore'");
        target.llScore = finder.castView(view, R.id.ll_score, "field 'llScore'");
        view = finder.findRequiredView(source, R.id.tv_thing, "field 'tvThing'");
        target.tvThing = finder.castView(view, R.id.tv_thing, "field 'tvThing'");
        view = finder.findRequiredView(source, R.id.face_praiseView, "field 'facePraiseView'");
        target.facePraiseView = finder.castView(view, R.id.face_praiseView, "field 'facePraiseView'");
        view = finder.findRequiredView(source, R.id.rv_background, "field 'rvBackground'");
        target.rvBackground = finder.castView(view, R.id.rv_background, "field 'rvBackground'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field drops the holder's references to the inflated views, so they are not
        // kept reachable through it.
        target.tvTime = null;
        target.tvScore = null;
        target.llScore = null;
        target.tvThing = null;
        target.facePraiseView = null;
        target.rvBackground = null;
    }
}
