/*
 * Lists a user's voice recordings through the shared paged-list base class. Whenever a parsed page
 * is non-empty, it also sets the list view's height to the summed row heights plus dividers.
 */
package com.drarelor.newpack.consultant;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.drarelor.android.kit.domain.AudioDetailInfo;
import com.drarelor.android.kit.holder.AudioDetailHolder;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;

import java.util.List;

import org.json.JSONObject;

public class ConsultantVoiceFragment2 extends ConsultantListFragment {


    @Override
    protected ItemBinder createHolder() {
        return new AudioDetailHolder(false);
    }

    @Override
    protected void configureFragment() {
        // This name matches one the base class checks, so the user id is sent as "uid".
        fragmentName = "ConsultantVoiceFragment";
        apiPath = "/api/voice/listByUid/v1.json";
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
        List<AudioDetailInfo> list = com.alibaba.fastjson.JSON.parseArray(strJson, AudioDetailInfo.class);
        if (list != null && list.size() != 0) {
            // Runs inside the success callback before the base class assigns the new page to
            // dataList, so the count passed is the previous page's size.
            setListHeight(listView,adapter,dataList.size());
        }
        return list;
    }

    private void setListHeight(ListView listView_,BaseAdapter listAdapter,int itemCount) {
        int totalHeight = 0;
        for (int i = 0; i < itemCount; i++) {
            View listItem = listAdapter.getView(i, null, listView_);
            listItem.measure(0, 0);  //计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight();  //统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = listView_.getLayoutParams();
        // Example: three rows measured at 100 px each with a 1 px divider give 300 + 1 × 2 = 302
        // px.
        params.height = totalHeight + (listView_.getDividerHeight() * (itemCount - 1));
        //listView_.getDividerHeight()获取子项间分隔符占用的高度
        listView_.setLayoutParams(params);

    }
}
