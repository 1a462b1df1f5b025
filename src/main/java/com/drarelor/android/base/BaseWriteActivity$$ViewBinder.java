/*
 * Connects the views in BaseWriteActivity's layout to the activity's fields and sends their clicks
 * to its onClick, then clears those fields on unbind. bind looks up each id in source, casts the
 * view to its field's type and stores it. For clickable ids it also attaches a listener that
 * forwards to target.onClick, which switches on the view id. The string passed with each lookup
 * names the field or method that needs that view. unbind nulls the same fields that bind set.
 */
package com.drarelor.android.base;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;

import jp.wasabeef.richeditor.RichEditor;

public class BaseWriteActivity$$ViewBinder<T extends BaseWriteActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when source holds no view with this id, and the message uses the
    // given string, so every id looked up here must exist in the layout.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.<ImageButton>castView(view, R.id.iv_back, "field 'ivBack'");
    // The debouncing listener drops rapid repeat clicks before calling doClick, so one quick tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Every listener in this method calls the same onClick, so adding a clickable view only
        // needs a new case in that switch.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_all, "field 'ibAll' and method 'onClick'");
    target.ibAll = finder.<ImageButton>castView(view, R.id.ib_all, "field 'ibAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // titlebar gets no listener; toggleSubItems uses it as the anchor below which the toolbar
    // popup opens.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.<RelativeLayout>castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.et_title, "field 'etTitle' and method 'onClick'");
    target.etTitle = finder.<EditText>castView(view, R.id.et_title, "field 'etTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_choseCategory, "field 'tvChoseCategory' and method 'onClick'");
    target.tvChoseCategory = finder.<TextView>castView(view, R.id.tv_choseCategory, "field 'tvChoseCategory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_select_cover, "field 'tvSelectCover' and method 'onClick'");
    target.tvSelectCover = finder.<TextView>castView(view, R.id.tv_select_cover, "field 'tvSelectCover'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'");
    target.ivCover = finder.<SimpleDraweeView>castView(view, R.id.iv_cover, "field 'ivCover'");
    view = finder.findRequiredView(source, R.id.editor, "field 'editor' and method 'onClick'");
    target.editor = finder.<RichEditor>castView(view, R.id.editor, "field 'editor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_title_to_cover, "field 'headContainer'");
    target.headContainer = finder.<LinearLayout>castView(view, R.id.ll_title_to_cover, "field 'headContainer'");
    view = finder.findRequiredView(source, R.id.tv_titlebar_title, "field 'tvTitlebarTile'");
    target.tvTitlebarTile = finder.<TextView>castView(view, R.id.tv_titlebar_title, "field 'tvTitlebarTile'");
    // btn_send is looked up only to attach its listener and has no field, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.btn_send, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the ten fields that bind assigned; the listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.ibAll = null;
    target.titlebar = null;
    target.etTitle = null;
    target.tvChoseCategory = null;
    target.tvSelectCover = null;
    target.ivCover = null;
    target.editor = null;
    target.headContainer = null;
    target.tvTitlebarTile = null;
  }
}
