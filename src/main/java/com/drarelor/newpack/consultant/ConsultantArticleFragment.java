/*
 * Lists a user's articles through the shared paged-list base class, which does the requests,
 * paging and refresh. This class only picks the endpoint, row binder, list layout and parser.
 */
package com.drarelor.newpack.consultant;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.drarelor.android.kit.domain.NewArticleListItemInfo;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;
import com.drarelor.newpack.simplelist.holder.ArticleListHolder2;

import java.util.List;

import org.json.JSONObject;

public class ConsultantArticleFragment extends ConsultantListFragment {

    @Override
    protected ItemBinder createHolder() {
        // The binder gets userId as set by setViews, so setViews must run before onActivityCreated
        // builds the adapter.
        return new ArticleListHolder2(userId);
    }

    @Override
    protected void configureFragment() {
        // This name is not one of the base class's "uid" cases, so requests carry the id as
        // "userId".
        fragmentName = "ConsultantArticleFragment";
        apiPath = "/api/article/userArticleList/v1.json";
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
        return com.alibaba.fastjson.JSON.parseArray(strJson, NewArticleListItemInfo.class);
    }
}
