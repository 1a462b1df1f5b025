/*
 * Connects the formatting toolbar held by SubItemsHolder. The holder's constructor inflates a
 * HorizontalScrollView and binds against it, so source here is that inflated view, not an
 * activity. Each button is found by id, cast to ImageButton and stored in the holder. Every button
 * except undo also gets a debounced listener that forwards to the holder's own onClick, not the
 * activity's. unbind nulls all thirteen fields.
 */
package com.drarelor.android.base;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarelor.android.R;

/**
 * The holder is a non-static inner class whose fields are package-visible, so this binder in the
 * same package can assign them directly.
 */
public class BaseWriteActivity$SubItemsHolder$$ViewBinder<T extends BaseWriteActivity.SubItemsHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findViewById also matches the view it is called on, so if the inflated root itself carries
    // sv_all, svAll is reassigned to the same view the constructor stored.
    view = finder.findRequiredView(source, R.id.sv_all, "field 'svAll'");
    target.svAll = finder.<HorizontalScrollView>castView(view, R.id.sv_all, "field 'svAll'");
    view = finder.findRequiredView(source, R.id.action_bold, "field 'actionBold' and method 'onClick'");
    target.actionBold = finder.<ImageButton>castView(view, R.id.action_bold, "field 'actionBold'");
    // These clicks reach SubItemsHolder.onClick, which applies a format to the editor and then
    // hides the popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.action_heading2, "field 'actionHeading2' and method 'onClick'");
    target.actionHeading2 = finder.<ImageButton>castView(view, R.id.action_heading2, "field 'actionHeading2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.action_heading3, "field 'actionHeading3' and method 'onClick'");
    target.actionHeading3 = finder.<ImageButton>castView(view, R.id.action_heading3, "field 'actionHeading3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.action_heading4, "field 'actionHeading4' and method 'onClick'");
    target.actionHeading4 = finder.<ImageButton>castView(view, R.id.action_heading4, "field 'actionHeading4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.action_indent, "field 'actionIndent' and method 'onClick'");
    target.actionIndent = finder.<ImageButton>castView(view, R.id.action_indent, "field 'actionIndent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.action_outdent, "field 'actionOutdent' and method 'onClick'");
    target.actionOutdent = finder.<ImageButton>castView(view, R.id.action_outdent, "field 'actionOutdent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.action_align_left, "field 'actionAlignLeft' and method 'onClick'");
    target.actionAlignLeft = finder.<ImageButton>castView(view, R.id.action_align_left, "field 'actionAlignLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.action_align_center, "field 'actionAlignCenter' and method 'onClick'");
    target.actionAlignCenter = finder.<ImageButton>castView(view, R.id.action_align_center, "field 'actionAlignCenter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.action_align_right, "field 'actionAlignRight' and method 'onClick'");
    target.actionAlignRight = finder.<ImageButton>castView(view, R.id.action_align_right, "field 'actionAlignRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The constructor reads actionInsertImage to hide or show it right after calling bind, so it
    // depends on this assignment having been made first.
    view = finder.findRequiredView(source, R.id.action_insert_image, "field 'actionInsertImage' and method 'onClick'");
    target.actionInsertImage = finder.<ImageButton>castView(view, R.id.action_insert_image, "field 'actionInsertImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A click here opens the link input dialog; the chosen text and link are then inserted into
    // the editor.
    view = finder.findRequiredView(source, R.id.action_insert_link, "field 'actionInsertLink' and method 'onClick'");
    target.actionInsertLink = finder.<ImageButton>castView(view, R.id.action_insert_link, "field 'actionInsertLink'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only the field is set for action_undo; the description string names no method, so no
    // listener is attached.
    view = finder.findRequiredView(source, R.id.action_undo, "field 'actionUNdo'");
    target.actionUNdo = finder.<ImageButton>castView(view, R.id.action_undo, "field 'actionUNdo'");
  }

  /**
   * Clears all thirteen fields that bind assigned; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.svAll = null;
    target.actionBold = null;
    target.actionHeading2 = null;
    target.actionHeading3 = null;
    target.actionHeading4 = null;
    target.actionIndent = null;
    target.actionOutdent = null;
    target.actionAlignLeft = null;
    target.actionAlignCenter = null;
    target.actionAlignRight = null;
    target.actionInsertImage = null;
    target.actionInsertLink = null;
    target.actionUNdo = null;
  }
}
