/*
 * Finds the views with ids iv_details_collect and tv_details_collect in the source, casts them and
 * assigns them to CollectView's two fields. A missing view makes findRequiredView fail. unbind
 * clears both fields.
 */
package com.drarelor.android.kit.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarelor.android.R;

// Generated code from Butter Knife. Do not modify!
public class CollectView$$ViewBinder<T extends CollectView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_details_collect, "field 'ivDetailsCollect'");
    target.ivDetailsCollect = finder.castView(view, R.id.iv_details_collect, "field 'ivDetailsCollect'");
    view = finder.findRequiredView(source, R.id.tv_details_collect, "field 'tvDetailsCollect'");
    target.tvDetailsCollect = finder.castView(view, R.id.tv_details_collect, "field 'tvDetailsCollect'");
  }

  @Override public void unbind(T target) {
    target.ivDetailsCollect = null;
    target.tvDetailsCollect = null;
  }
}
