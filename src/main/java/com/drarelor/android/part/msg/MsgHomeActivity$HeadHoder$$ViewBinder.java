package com.drarelor.android.part.msg;

import android.view.View;

import com.drarelor.android.R;

public class MsgHomeActivity$HeadHoder$$ViewBinder<T extends MsgHomeActivity.HeadHoder> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.smile_weekly, "field 'smileWeekly' and method 'onClick'");
        target.smileWeekly = finder.castView(view, R.id.smile_weekly, "field 'smileWeekly'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.itemview_priase, "field 'itemviewPriase' and method 'onClick'");
        target.itemviewPriase = finder.castView(view, R.id.itemview_priase, "field 'itemviewPriase'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.itemview_comments, "field 'itemviewComments' and method 'onClick'");
        target.itemviewComments = finder.castView(view, R.id.itemview_comments, "field 'itemviewComments'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.itemview_answer, "field 'itemviewAnswer' and method 'onClick'");
        target.itemviewAnswer = finder.castView(view, R.id.itemview_answer, "field 'itemviewAnswer'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.itemview_fans, "field 'itemviewFans' and method 'onClick'");
        target.itemviewFans = finder.castView(view, R.id.itemview_fans, "field 'itemviewFans'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.itemview_sys_msg, "field 'itemviewSysMsg' and method 'onClick'");
        target.itemviewSysMsg = finder.castView(view, R.id.itemview_sys_msg, "field 'itemviewSysMsg'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
      }

    @Override
    public void unbind(T target) {
        target.smileWeekly = null;
        target.itemviewPriase = null;
        target.itemviewComments = null;
        target.itemviewAnswer = null;
        target.itemviewFans = null;
        target.itemviewSysMsg = null;
    }
}
