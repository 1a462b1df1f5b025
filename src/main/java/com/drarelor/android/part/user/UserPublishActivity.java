/*
 * Shows the user's own published content as tabbed list pages, with the set and order of tabs
 * depending on whether the user's role is counselor level. initData builds matching title and page
 * lists into a TabPageInfo for the tab strip. initListeners gives counselors a right-image button
 * that opens AudioDraftActivity and hides the right views for everyone else.
 */
package com.drarelor.android.part.user;

import android.content.Intent;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.base.BaseListPage;
import com.drarelor.android.kit.domain.TabPageInfo;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.MyPagerSlidingTabStripExtends;
import com.drarelor.android.kit.view.RightTextTitlebarView;
import com.drarelor.android.part.audio.AudioDraftActivity;
import com.drarelor.android.part.user2.UserArticlePage;
import com.drarelor.android.part.user2.UserAnswerListPage;
import com.drarelor.android.part.user2.UserQuestionListPage;
import com.drarelor.android.part.user2.UserTucaoListPage;
import com.drarelor.android.part.user2.UserVoicePage;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的历史发表
 */
public class UserPublishActivity extends BaseActivity {

    @Bind(R.id.tab)
    MyPagerSlidingTabStripExtends tab;
    @Bind(R.id.titlebar)
    RightTextTitlebarView titlebar;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_user_publish);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

        List<BaseListPage> listViews = new ArrayList<BaseListPage>();

        //UI数据适配
        TabPageInfo pageInfo = new TabPageInfo();
        //[0] 文章 [1] 回答 [2] 提问 [3] 微课 [4] 吐槽
        String[] tabTitle;
        // Counselors get five tabs, including "微课"; other users get four tabs in a different
        // order.
        boolean isCounsultant = UiUtils.isCounselorLevel(UiUtils.getUserRole());
        if (isCounsultant) {
            tabTitle = new String[]{"文章", "回答", "提问", "微课", "吐槽"};
        } else {
            tabTitle = new String[]{"提问", "回答", "吐槽", "文章"};
        }

        // Pages are chosen by title count, so their order must match the titles index by index.
        // For example, with four titles index 0 is "提问" and gets UserQuestionListPage. The string
        // passed to each page follows the category numbering in the comment above ("2" for
        // questions), not the tab position.
        if (tabTitle.length == 4) {
            listViews.add(new UserQuestionListPage(this, "2"));
            listViews.add(new UserAnswerListPage(this, "1"));
            listViews.add(new UserTucaoListPage(this, "4"));
            listViews.add(new UserArticlePage(this, "0"));
        } else {
            listViews.add(new UserArticlePage(this, "0"));
            listViews.add(new UserAnswerListPage(this, "1"));
            listViews.add(new UserQuestionListPage(this, "2"));
            listViews.add(new UserVoicePage(this, "3"));
            listViews.add(new UserTucaoListPage(this, "4"));
        }

        pageInfo.pageList = listViews;
        pageInfo.tabTitle = tabTitle;
        tab.setPageAdapterData(pageInfo);
    }

    @Override
    protected void initListeners() {
        // The role is checked again here rather than reused from initData; both checks must agree
        // for the button to match the tab set.
        boolean isCounselor = UiUtils.isCounselorLevel(UiUtils.getUserRole());
        if (isCounselor) {
            titlebar.showRightImage();
            titlebar.setRightOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(UserPublishActivity.this, AudioDraftActivity.class);
                    startActivity(i);
                }
            });
        } else {
            titlebar.hideRightViews();
        }
    }
}
