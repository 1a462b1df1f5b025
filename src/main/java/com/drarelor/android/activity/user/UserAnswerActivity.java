/*
 * Lists the user's answers in a MySimpleListview that ButterKnife binds to lv_my_answers.
 * ButterKnife.bind must follow setContentView, or the view cannot be found. initData then builds a
 * SearchResultAdapter over that list and starts loading at once.
 */
package com.drarelor.android.activity.user;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.newpack.mytoppack.MySimpleListview;
import com.drarelor.newpack.mytoppack.SearchResultAdapter;

public class UserAnswerActivity extends BaseActivity {
    private static final String TAG = "UserAnswerActivity";

    @Bind(R.id.lv_my_answers)
    MySimpleListview lvAnswers;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_my_answers);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // The adapter is not kept in a field; it gets the list, a click listener and a data
        // listener, and loadData starts the fetch.
        new SearchResultAdapter(lvAnswers, this, new AnswerClickListener(this), new AnswerDataListener(this)).loadData();
    }

    @Override
    protected void initEvent() {

    }
}
