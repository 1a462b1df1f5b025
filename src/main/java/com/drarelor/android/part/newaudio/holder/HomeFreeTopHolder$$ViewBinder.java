/*
 * Assigns HomeFreeTopHolder's tvTypeName, tvTypeMore, lvContent and view from the views found
 * under source. Each id must be present. The three typed fields are cast, and view is stored
 * without a cast. unbind drops all four references by setting them to null.
 */
package com.drarelor.android.part.newaudio.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class HomeFreeTopHolder$$ViewBinder<T extends HomeFreeTopHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_type_name, "field 'tvTypeName'");
    target.tvTypeName = finder.castView(view, R.id.tv_type_name, "field 'tvTypeName'");
    view = finder.findRequiredView(source, R.id.tv_type_more, "field 'tvTypeMore'");
    target.tvTypeMore = finder.castView(view, R.id.tv_type_more, "field 'tvTypeMore'");
    // castView turns the found view into the RecyclerView type of lvContent. The description
    // string is used in the error raised when the view's class does not match.
    view = finder.findRequiredView(source, R.id.lv_content, "field 'lvContent'");
    target.lvContent = finder.castView(view, R.id.lv_content, "field 'lvContent'");
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
  }

  @Override public void unbind(T target) {
    target.tvTypeName = null;
    target.tvTypeMore = null;
    target.lvContent = null;
    target.view = null;
  }
}
