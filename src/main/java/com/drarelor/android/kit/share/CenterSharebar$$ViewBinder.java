/*
 * Binds CenterSharebar's three share TextViews and its title TextView from the layout, and sends
 * clicks on the three share views to target.onClick through ButterKnife's
 * DebouncingOnClickListener, which debounces repeat taps. findRequiredView throws when an id is
 * missing, so the layout must contain all four ids. unbind clears the same fields.
 */
package com.drarelor.android.kit.share;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarelor.android.R;

public class CenterSharebar$$ViewBinder<T extends CenterSharebar> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_weixin, "field 'tvWeixin' and method 'onClick'");
    target.tvWeixin = finder.castView(view, R.id.tv_weixin, "field 'tvWeixin'");
    // All three listeners call the same onClick, and the target tells the buttons apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_weixin_circle, "field 'tvWeixinCircle' and method 'onClick'");
    target.tvWeixinCircle = finder.castView(view, R.id.tv_weixin_circle, "field 'tvWeixinCircle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sina, "field 'tvSina' and method 'onClick'");
    target.tvSina = finder.castView(view, R.id.tv_sina, "field 'tvSina'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  /**
   * Only the view fields are cleared here; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.tvWeixin = null;
    target.tvWeixinCircle = null;
    target.tvSina = null;
    target.tvTitle = null;
  }
}
