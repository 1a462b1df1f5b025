/*
 * Lists a user's questions through the shared paged-list base class. This class supplies the
 * endpoint, row binder, a one-pixel divider layout, and a parser that turns the raw response text
 * into one page of question rows.
 */
package com.drarelor.newpack.consultant;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.drarelor.android.kit.domain.question.MyQuestionInfo;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;
import com.drarelor.newpack.simplelist.holder.MyQuestionHolder;

import java.util.List;

import org.json.JSONObject;

public class UserHomeQuestionFragment extends ConsultantListFragment {
    @Override
    protected ItemBinder createHolder() {
        return new MyQuestionHolder();
    }

    @Override
    protected void configureFragment() {
        // Not one of the names the base class maps to "uid", so the user id is sent as "userId".
        fragmentName = "UserHomeQuestionFragment";
        apiPath = "/api/question/userQuestionList/v1.json";
        // Requests use the pageIndex and pageSize keys.
        useIndexPaging = true;
        footerLine.setVisibility(View.GONE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        params.leftMargin = UiUtils.dp2px(0);
        params.rightMargin = UiUtils.dp2px(0);
        listView.setLayoutParams(params);
        listView.setDividerHeight(UiUtils.dp2px(1));

    }

    @Override
    protected List parseList(JSONObject json, String strJson) {
        return com.alibaba.fastjson.JSON.parseArray(strJson, MyQuestionInfo.class);
    }
}
