/*
 * Lists a user's answers by supplying the shared paged-list base class with its row binder,
 * endpoint and parser. Loading, paging, refresh and footer states all come from that base class.
 */
package com.drarelor.newpack.consultant;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.drarelor.android.kit.domain.UserHomeAnswerInfo;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;
import com.drarelor.newpack.simplelist.holder.UserHomeAnswerHolder;

import java.util.List;

import org.json.JSONObject;

public class ConsultantAnswerFragment extends ConsultantListFragment {
    @Override
    protected ItemBinder createHolder() {
        return new UserHomeAnswerHolder();
    }

    @Override
    protected void configureFragment() {
        // This exact name makes the base class send the user id under the key "uid" rather than
        // "userId".
        fragmentName = "ConsultantAnswerFragment";
        apiPath = "/api/question/listAnswersByUid/v1.json";
        useIndexPaging = true;
        footerLine.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        listView.setLayoutParams(params);
        listView.setDividerHeight(0);
    }

    @Override
    protected List parseList(JSONObject json, String strJson) {
        // Parses the raw response text into one page of answers; the JSONObject is not used.
        return com.alibaba.fastjson.JSON.parseArray(strJson, UserHomeAnswerInfo.class);
    }
}
