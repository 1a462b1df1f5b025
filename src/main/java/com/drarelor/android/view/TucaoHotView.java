/*
 * Shows up to three entries from a list below a header row, each drawn by a TucaoCommonItemHolder,
 * with a line view between neighbours. setItems first drops the entry matching
 * BaseApplication.hiddenTucaoId. It then clears root and rebuilds it from the header, new holders
 * and the two reused divider views, or hides root when nothing is left. setCounts pushes the same
 * praise and comment counts to all three holder fields.
 */
package com.drarelor.android.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.base.BaseCustomView;
import com.drarelor.android.domain.tucao.TucaoDetailInfo;
import com.drarelor.android.holder.tucao.TucaoCommonItemHolder;
import com.drarelor.android.util.AppUtils;

import java.util.List;

public class TucaoHotView extends BaseCustomView {
    LinearLayout topLayout;
    View dividerFirst;
    View dividerSecond;
    /**
     * Created up front so the three holder fields are never null; setCounts can reach all of them
     * even when fewer items are shown.
     */
    TucaoCommonItemHolder holderFirst = new TucaoCommonItemHolder();
    TucaoCommonItemHolder holderSecond=new TucaoCommonItemHolder();
    TucaoCommonItemHolder holderThird=new TucaoCommonItemHolder();
    List<TucaoDetailInfo> items;
    public TucaoHotView(Context context) {
        super(context);
    }


    public TucaoHotView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initListener(Context context) {

    }

    @Override
    protected void initData(Context context, AttributeSet attrs) {

    }

    @Override
    protected void inflateView() {
        root= (ViewGroup) View.inflate(AppUtils.getContext(),R.layout.view_tucao_hot,null);
        // topLayout starts as a child of root. Because it is kept in this field, setItems can add
        // it back after root.removeAllViews.
        topLayout = (LinearLayout) root.findViewById(R.id.ll_top);

        // Each divider is inflated once here and moved back into root on every setItems call.
        dividerFirst = View.inflate(AppUtils.getContext(),R.layout.view_line,null);
        dividerSecond = View.inflate(AppUtils.getContext(),R.layout.view_line,null);

    }

    //根据条目数量 加载不同的布局
    public void setItems(List<TucaoDetailInfo> items,Activity activity){
        int size;
        if(items == null || items.size() == 0){
            root.setVisibility(View.GONE); //若为空不显示
            return;
        }else{
            this.items = items;
            TucaoDetailInfo tucaoDetailInfo = null;
            // If several entries match, only the last one found is removed.
            for(TucaoDetailInfo info : this.items){
                if(info.id == BaseApplication.hiddenTucaoId){ //excluded entry is not shown
                    tucaoDetailInfo = info;
                }
            }
            // this.items is the caller's list, so the removal changes that list too.
            if(tucaoDetailInfo != null)this.items.remove(tucaoDetailInfo);
            size = this.items.size();
        }
        // A list whose only entry was the hidden one reaches this point with size 0 and is hidden.
        if (items == null || size == 0) {
            root.setVisibility(View.GONE);
        } else {
            root.setVisibility(View.VISIBLE);
            // Clearing first lets repeated calls rebuild the rows instead of appending to the
            // previous ones.
            root.removeAllViews();
            root.addView(topLayout);
            if (size == 1) {
                holderFirst = new TucaoCommonItemHolder();
                root.addView(holderFirst.itemView);
                holderFirst.bindData(activity, items.get(0));
            } else if (size == 2) {
                holderFirst = new TucaoCommonItemHolder();
                root.addView(holderFirst.itemView);
                holderFirst.bindData(activity, items.get(0));
                // addView throws IllegalStateException for a view that already has a parent, so
                // the divider is detached from any parent first.
                if (dividerFirst.getParent() != null) {
                    ((ViewGroup) dividerFirst.getParent()).removeView(dividerFirst);
                }


                root.addView(dividerFirst);
               holderSecond = new TucaoCommonItemHolder();
                root.addView(holderSecond.itemView);
                holderSecond.bindData(activity,items.get(1));

            } else if (size >= 3) {
                // Entries past the third are not shown; five entries give three rows and two
                // dividers.
                holderFirst = new TucaoCommonItemHolder();
                root.addView(holderFirst.itemView);
                holderFirst.bindData(activity, items.get(0));
                if (dividerFirst.getParent() != null) {
                    ((ViewGroup) dividerFirst.getParent()).removeView(dividerFirst);
                }
                root.addView(dividerFirst);
                holderSecond = new TucaoCommonItemHolder();
                root.addView(holderSecond.itemView);
                holderSecond.bindData(activity,items.get(1));
                if(dividerSecond.getParent() != null){
                    ((ViewGroup) dividerSecond.getParent()).removeView(dividerSecond);
                }
                root.addView(dividerSecond);
                holderThird = new TucaoCommonItemHolder();
                root.addView(holderThird.itemView);
                holderThird.bindData(activity, items.get(2));

            }
        }
    }

    public void setCounts(int praiseCount,int commentCount){
         // Every holder gets the same two counts, including holders not currently attached to
         // root.
         holderFirst.updateCommentCount(praiseCount,commentCount);
        holderSecond.updateCommentCount(praiseCount,commentCount);
        holderThird.updateCommentCount(praiseCount,commentCount);
    }
}
