/*
 * Binds the detail screen's views to the fields of a FaceDetailActivity and clears them again.
 * bind looks each id up in source, casts the view to the field's type and stores it on target.
 * civAvatar, tvUser and btnShare also get a debouncing click listener that forwards to
 * target.onClick, so one handler serves all three. unbind only drops the field references and
 * leaves the listeners on the views.
 */
package com.drarelor.android.activity.face;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.drarelor.android.R;

public class FaceDetailActivity$$ViewBinder<T extends FaceDetailActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is not found in source, so
    // every id looked up here must exist in the layout the activity sets.
    view = finder.findRequiredView(source, R.id.share_titlebar, "field 'shareTitlebar'");
    target.shareTitlebar = finder.castView(view, R.id.share_titlebar, "field 'shareTitlebar'");
    view = finder.findRequiredView(source, R.id.civ_avatar, "field 'civAvatar' and method 'onClick'");
    target.civAvatar = finder.castView(view, R.id.civ_avatar, "field 'civAvatar'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener drops a repeat click that arrives before the main thread has
        // re-enabled it, so a quick double tap reaches target.onClick once.
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.item_tag, "field 'itemTag'");
    target.itemTag = finder.castView(view, R.id.item_tag, "field 'itemTag'");
    view = finder.findRequiredView(source, R.id.tv_user, "field 'tvUser' and method 'onClick'");
    target.tvUser = finder.castView(view, R.id.tv_user, "field 'tvUser'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_submittime, "field 'tvSubmittime'");
    target.tvSubmittime = finder.castView(view, R.id.tv_submittime, "field 'tvSubmittime'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tv_score, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.iv_face, "field 'ivFace'");
    target.ivFace = finder.castView(view, R.id.iv_face, "field 'ivFace'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onClick'");
    target.btnShare = finder.castView(view, R.id.btn_share, "field 'btnShare'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls the ten bound fields in the order bind set them; the click listeners stay on the views
   * and still refer to target.
   */
  @Override public void unbind(T target) {
    target.shareTitlebar = null;
    target.civAvatar = null;
    target.itemTag = null;
    target.tvUser = null;
    target.tvSubmittime = null;
    target.tvScore = null;
    target.ivFace = null;
    target.tvDesc = null;
    target.tvContent = null;
    target.btnShare = null;
  }
}
