/*
 * Binds a titled section whose body is a nested vertical RecyclerView. Each bind hides the "more"
 * label, writes a fixed heading and builds a list of six fixed strings. The first bind of a given
 * holder then installs an item animator, a linear layout manager and a HeaderFooterAdapter over
 * that list. The adapter's rows are AlbumDetailsRecommendTestHolder instances.
 */
package com.drarelor.android.part.newaudio.holder;

import android.app.Activity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.drarelor.android.R;
import com.drarelor.android.base.HeaderFooterAdapter;
import com.drarelor.newpack.mytoppack.adapter.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DetailsRecommendTestingHolder extends ItemViewHolder {

    @Bind(R.id.tv_type_name)
    TextView tvTypeName;
    @Bind(R.id.tv_type_more)
    TextView tvTypeMore;
    @Bind(R.id.lv_content)
    RecyclerView lvContent;
    @Bind(R.id.view)
    View view;

    public DetailsRecommendTestingHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindWithState(final Activity activity, Object obj, int position, boolean selected, int state) {
        super.bindWithState(activity, obj, position, selected, state);
        tvTypeMore.setVisibility(View.GONE);
        tvTypeName.setText("推荐测试");
        // Fixed sample entries
        List<String> list = new ArrayList<>();
        list.add("1");
        list.add("2");
        list.add("3");
        list.add("4");
        list.add("4");
        list.add("4");

        // Setup runs only while the inner list has no adapter. A recycled holder keeps its first
        // adapter, and the list built on any later bind is not passed anywhere.
        if (lvContent.getAdapter() == null) {
            lvContent.setItemAnimator(new DefaultItemAnimator());
            HeaderFooterAdapter<String> adapter = new HeaderFooterAdapter<String>(activity, list) {

                @Override
                public ItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
                    // Every row gets the same layout and holder type, whatever viewType is. The
                    // layout is inflated with no parent, and the parent argument is not used.
                    return new AlbumDetailsRecommendTestHolder(View.inflate(activity, R.layout.view_new_audio_album_testing, null));
                }
            };
            // Turning nested scrolling off stops the inner list from dispatching nested scroll
            // events to the scrolling container around it.
            lvContent.setNestedScrollingEnabled(false);
            lvContent.setLayoutManager(new LinearLayoutManager(activity));
            adapter.setHeaderView(null);
            lvContent.setAdapter(adapter);
        }
    }
}
