/*
 * Binds four QuestionPage views to fields and attaches click listeners to three more: search,
 * change category and ask question. Each listener receives both this binder and the target page.
 * unbind clears only the four fields and leaves the listeners attached.
 */
package com.drarelor.newpack.simplelist;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.view.TabIndicatorView;

public class QuestionPage$$ViewBinder<T extends QuestionPage> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rl_titlebar, "field 'rl_titlebar'");
        target.rl_titlebar = finder.<RelativeLayout>castView(view, R.id.rl_titlebar, "field 'rl_titlebar'");
        view = finder.findRequiredView(source, R.id.tv_titlebar_category, "field 'tvTitle'");
        target.tvTitle = finder.<TextView>castView(view, R.id.tv_titlebar_category, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.iv_questions_titlebar_changecategory, "field 'ivChoseCategory'");
        target.ivChoseCategory = finder.<ImageView>castView(view, R.id.iv_questions_titlebar_changecategory, "field 'ivChoseCategory'");
        view = finder.findRequiredView(source, R.id.question_tab_indicator, "field 'tabIndicator'");
        target.tabIndicator = finder.<TabIndicatorView>castView(view, R.id.question_tab_indicator, "field 'tabIndicator'");
        // The quoted method names are search, changeCategory and askQuestions on QuestionPage, and
        // they pair with the three listeners below.
        view = finder.findRequiredView(source, R.id.iv_questions_tiltebar_search, "method 'search'");
        view.setOnClickListener(
                new QuestionSearchClickListener(this, target)
        );
        view = finder.findRequiredView(source, R.id.ll_question_changecategory, "method 'changeCategory'");
        view.setOnClickListener(
                new QuestionChangeCategoryClickListener(this, target)
        );
        view = finder.findRequiredView(source, R.id.iv_questions_titlebar_ask, "method 'askQuestions'");
        view.setOnClickListener(
                new QuestionAskClickListener(this, target)
        );
    }

    @Override
    public void unbind(T target) {
        target.rl_titlebar = null;
        target.tvTitle = null;
        target.ivChoseCategory = null;
        target.tabIndicator = null;
    }
}
