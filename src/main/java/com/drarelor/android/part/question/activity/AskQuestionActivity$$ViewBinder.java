/*
 * Connects AskQuestionActivity's five view fields to views found by id in the given source, and
 * routes taps on the category text view to choseCategory. unbind nulls the same five fields.
 */
package com.drarelor.android.part.question.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarelor.android.R;
import com.drarelor.android.kit.view.RightTextTitlebarView;

import me.iwf.photopicker.widget.MultiPickResultView;

public class AskQuestionActivity$$ViewBinder<T extends AskQuestionActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent, and the quoted description names the field
        // in that error. castView then types the view to the field's declared type.
        view = finder.findRequiredView(source, R.id.titlebar_add_question, "field 'titlebar'");
        target.titlebar = finder.castView(view, R.id.titlebar_add_question, "field 'titlebar'");
        view = finder.findRequiredView(source, R.id.tv_choseCategory, "field 'tvChoseCategory' and method 'choseCategory'");
        target.tvChoseCategory = finder.castView(view, R.id.tv_choseCategory, "field 'tvChoseCategory'");
        // Uses ButterKnife's debouncing listener, so rapid repeated taps on the category label do
        // not open the chooser more than once.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.choseCategory();
          }
        });
        view = finder.findRequiredView(source, R.id.et_title, "field 'etTitle'");
        target.etTitle = finder.castView(view, R.id.et_title, "field 'etTitle'");
        view = finder.findRequiredView(source, R.id.choosepick, "field 'pickView'");
        target.pickView = finder.castView(view, R.id.choosepick, "field 'pickView'");
        view = finder.findRequiredView(source, R.id.et_content, "field 'etDesc'");
        target.etDesc = finder.castView(view, R.id.et_content, "field 'etDesc'");
    }

    /**
     * Dropping the references lets the views be released while the activity object itself may
     * still be referenced.
     */
    @Override public void unbind(T target) {
        target.titlebar = null;
        target.tvChoseCategory = null;
        target.etTitle = null;
        target.pickView = null;
        target.etDesc = null;
    }
}
