package com.drarelor.android.part.msg;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarelor.android.R;
import com.drarelor.android.kit.view.ItemClickView;

public class NewMsgHomeActivity$HeadHoder$$ViewBinder<T extends NewMsgHomeActivity.HeadHoder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.smile_weekly, "field 'smileWeekly' and method 'onClick'");
        target.smileWeekly = (ItemClickView) finder.castView(view, R.id.smile_weekly, "field 'smileWeekly'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.itemview_priase, "field 'itemviewPriase' and method 'onClick'");
        target.itemviewPriase = (ItemClickView) finder.castView(view, R.id.itemview_priase, "field 'itemviewPriase'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.itemview_comments, "field 'itemviewComments' and method 'onClick'");
        target.itemviewComments = (ItemClickView) finder.castView(view, R.id.itemview_comments, "field 'itemviewComments'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.itemview_answer, "field 'itemviewAnswer' and method 'onClick'");
        target.itemviewAnswer = (ItemClickView) finder.castView(view, R.id.itemview_answer, "field 'itemviewAnswer'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.itemview_fans, "field 'itemviewFans' and method 'onClick'");
        target.itemviewFans = (ItemClickView) finder.castView(view, R.id.itemview_fans, "field 'itemviewFans'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.itemview_sys_msg, "field 'itemviewSysMsg' and method 'onClick'");
        target.itemviewSysMsg = (ItemClickView) finder.castView(view, R.id.itemview_sys_msg, "field 'itemviewSysMsg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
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
