/*
 * Binds the home page's views into a NewHomePageTucao. bind looks up each required view in the
 * source by resource id, casts it to the field's type and assigns it. It also attaches debounced
 * click listeners that all forward to the page's single onClick(View) handler. unbind clears the
 * same ten view fields. bind has to run before any code reads these fields; the page calls
 * ButterKnife.bind right after inflating its layout.
 */
package com.drarelor.android.part.pagelevle1;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarelor.android.R;

public class NewHomePageTucao$$ViewBinder<T extends com.drarelor.android.part.pagelevle1.NewHomePageTucao> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted description strings only label the field or method in the error raised when an id
   * is missing from the source. One local view variable is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_25dp, "field 'view25dp'");
    target.view25dp = view;
    view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.tv, "field 'tv'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    // This id backs both a field and a click handler, so the same found view is cast for the field
    // and then also receives the listener.
    view = finder.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'onClick'");
    target.rlSearch = finder.castView(view, R.id.rl_search, "field 'rlSearch'");
    // The debouncing listener drops rapid repeat clicks before they reach onClick, so a quick
    // double tap starts one screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_tucao_container, "field 'flTucaoContainer'");
    target.flTucaoContainer = finder.castView(view, R.id.fl_tucao_container, "field 'flTucaoContainer'");
    view = finder.findRequiredView(source, R.id.tv_tucao_new, "field 'tvTucaoNew' and method 'onClick'");
    target.tvTucaoNew = finder.castView(view, R.id.tv_tucao_new, "field 'tvTucaoNew'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tucao_more, "field 'tvTucaoMore' and method 'onClick'");
    target.tvTucaoMore = finder.castView(view, R.id.tv_tucao_more, "field 'tvTucaoMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.hsv_tags, "field 'hsvTags'");
    target.hsvTags = finder.castView(view, R.id.hsv_tags, "field 'hsvTags'");
    view = finder.findRequiredView(source, R.id.tv_answer, "field 'tvAnswer'");
    target.tvAnswer = finder.castView(view, R.id.tv_answer, "field 'tvAnswer'");
    view = finder.findRequiredView(source, R.id.rcv_answers, "field 'rcvAnswers'");
    target.rcvAnswers = finder.castView(view, R.id.rcv_answers, "field 'rcvAnswers'");
    // The five tag views get no field, only a click listener. onClick tells them apart by view id,
    // so these ids must match the cases in its switch.
    view = finder.findRequiredView(source, R.id.tv_tag_1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tag_2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tag_3, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tag_4, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tag_5, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views and still refer
   * to the target.
   */
  @Override public void unbind(T target) {
    target.view25dp = null;
    target.tv = null;
    target.ivSearch = null;
    target.rlSearch = null;
    target.flTucaoContainer = null;
    target.tvTucaoNew = null;
    target.tvTucaoMore = null;
    target.hsvTags = null;
    target.tvAnswer = null;
    target.rcvAnswers = null;
  }
}
