/*
 * Fills a QuestionHolder's title, content and divider fields from the source through ButterKnife
 * in bind, and clears them in unbind.
 */
package com.drarelor.android.part.search;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class SeachExAdapter$QuestionHolder$$ViewBinder<T extends SeachExAdapter.QuestionHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.line, "field 'line'");
        // The line field is declared as a plain View, so the found view is assigned directly with
        // no castView step.
        target.line = view;
    }

    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.tvContent = null;
        target.line = null;
    }
}
