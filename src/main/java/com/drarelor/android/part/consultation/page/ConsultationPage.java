/*
 * A lazily loaded main-screen page that lists consultation products in a vertical MyRecyclerView
 * under a title bar. initView inflates page_consultation and binds the fields, and initData builds
 * a cached PagedListLoader for the product list endpoint and sets the layout manager. initListener
 * wires the title bar, and loadOnce requests the first page. Product cards are supplied through
 * getFooterHolder as ConsultationProductHolder, while createHolder returns null. Order matters:
 * the fields stay null until initView runs, and loadOnce needs the loader that initData creates.
 */
package com.drarelor.android.part.consultation.page;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.activity.MainActivity;
import com.drarelor.android.base.LazyLoadPage;
import com.drarelor.android.kit.domain.consultation.ConsultationProductInfo;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.LinearLayoutManager;
import com.drarelor.android.kit.view.MyRecyclerView;
import com.drarelor.android.kit.view.RightTextTitlebarView;
import com.drarelor.newpack.mytoppack.PagedListLoader;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;
import com.drarelor.newpack.mytoppack.adapter.ItemViewHolder;
import com.drarelor.newpack.simplelist.FeedListParams;
import com.drarelor.newpack.simplelist.ListItemSpacing;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ConsultationPage extends LazyLoadPage {
    @Bind(R.id.titlebar)
    RightTextTitlebarView titlebar;
    @Bind(R.id.lv_consultation)
    MyRecyclerView lvContent;
    @Bind(R.id.ll_container)
    LinearLayout llContainer;
    private PagedListLoader listController;

    public ConsultationPage(MainActivity mainActivity) {
        super(mainActivity);
    }

    @Override
    protected void loadOnce() {
           // Throws if it runs before initData has created listController.
           listController.loadFirstPage();
    }

    @Override
    protected void initView() {
        container = (ViewGroup) View.inflate(activity, R.layout.page_consultation, null);
        // Fills the @Bind fields from container through ConsultationPage$$ViewBinder, so titlebar,
        // lvContent and llContainer stay null until this line runs.
        ButterKnife.bind(this, container);

    }

    @Override
    protected void initData() {
        listController = new PagedListLoader(lvContent, activity, new FeedListParams() {
            @Override
            public String getUrl() {
                return "/api/product/list/v1.json";
            }

            @Override
            public Map getParams() {
                return new HashMap();
            }

            @Override
            public String getCacheKey() {
                // Fixed key, so every instance of this page shares one cache entry for the product
                // list.
                return "ConsultationPage";
            }

            @Override
            public boolean isCacheEnabled() {
                return true;
            }

            @Override
            public String parseResponse(JSONObject json, String key) {
                return key;
            }

            @Override
            public ItemBinder createHolder() {
                // This page supplies its cards through getFooterHolder instead.
                return null;
            }

            @Override
            public ItemViewHolder getFooterHolder() {
                // Each call inflates a new card with the application context and no parent.
                return new ConsultationProductHolder(View.inflate(UiUtils.getAppContext(), R.layout.holder_consultation_card_view_list, null));
            }

            @Override
            public Class getItemClass() {
                return ConsultationProductInfo.class;
            }
        }, new ListItemSpacing() {
            @Override
            public int getSpacing() {
                return 0;
            }
        });
        lvContent.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void initListener() {
        titlebar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openCustomerService(activity);
            }
        });
        titlebar.hideLeftImage();
        if (UiUtils.isTokenValid()) {
            titlebar.titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    @Override
    public void onHide() {
    }

    /**
     * Product card that shows the cover, title, price text and sales count of a
     * ConsultationProductInfo and opens the product detail by id when tapped.
     */
    class ConsultationProductHolder extends ItemViewHolder {
        @Bind(R.id.iv_cover)
        SimpleDraweeView ivCover;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_fee)
        TextView tvFee;
        @Bind(R.id.tv_buyers_count)
        TextView tvBuyersCount;

        public ConsultationProductHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindWithState(final Activity context, Object data, int position, boolean selected, int selectState) {
            super.bindWithState(context, data, position, selected, selectState);
            // data must be a ConsultationProductInfo, otherwise the cast throws
            // ClassCastException. cover must be non-null for Uri.parse.
            final ConsultationProductInfo info = (ConsultationProductInfo) data;
            ivCover.setImageURI(Uri.parse(info.cover));
            tvTitle.setText(info.title);
            tvFee.setText(info.priceDesc);
            // Appending makes the value a String, so setText treats it as text.
            tvBuyersCount.setText(info.sales + "");
            // Replaced on each bind and captures info, so a tap opens the product last bound to
            // this card.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.openProductDetail(context, info.id);
                }
            });
        }
    }
}
