/*
 * Binds a section row that lays six empty AudioDetailInfo entries out in a three-column grid of
 * HomeItemExquisiteAlbumHolder cells. Each bind sets the visibility of the view bound to R.id.view
 * from the selected flag and replaces the row's click listener. The grid's adapter, animator and
 * layout manager are installed only on the first bind that finds the RecyclerView without an
 * adapter. That adapter is kept in the adapter field.
 */
package com.drarelor.android.part.newaudio.holder;

import android.app.Activity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.drarelor.android.R;
import com.drarelor.android.base.HeaderFooterAdapter;
import com.drarelor.android.kit.domain.AudioDetailInfo;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.newpack.mytoppack.adapter.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HomeExquisiteAlbumHolder extends ItemViewHolder {

    @Bind(R.id.tv_type_name)
    TextView tvTypeName;
    @Bind(R.id.tv_type_more)
    TextView tvTypeMore;
    @Bind(R.id.lv_content)
    RecyclerView lvContent;
    @Bind(R.id.view)
    View view;


    private HeaderFooterAdapter<AudioDetailInfo> adapter;

    public HomeExquisiteAlbumHolder(View itemView, int type) {
        super(itemView);
    }

    public HomeExquisiteAlbumHolder(View itemView, int type, List list) {
        super(itemView);
    }


    @Override
    public void bindWithState(final Activity activity, Object obj, int position, boolean selected, int state) {
        // Fixed sample entries
        List<AudioDetailInfo> list = new ArrayList<>();
        list.add(new AudioDetailInfo());
        list.add(new AudioDetailInfo());
        list.add(new AudioDetailInfo());
        list.add(new AudioDetailInfo());
        list.add(new AudioDetailInfo());
        list.add(new AudioDetailInfo());

        // For example, a selected row hides the view bound to R.id.view with GONE, and any other
        // row shows it.
        if (selected) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }

        // A recycled holder skips this block, so the first adapter and its six entries stay
        // attached.
        if (lvContent.getAdapter() == null) {
            adapter = new HeaderFooterAdapter<AudioDetailInfo>(activity, list) {
                @Override
                public ItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
                    // Mode 1 is neither 8 nor 4. Each cell therefore shows its second divider and
                    // its play count, and hides both price views.
                    return new HomeItemExquisiteAlbumHolder(View.inflate(activity, R.layout.view_new_audio_item_grid, null), 1);
                }
            };
            lvContent.setItemAnimator(new DefaultItemAnimator());
            // Three columns in vertical orientation, not reversed. The six entries lay out as two
            // rows of three.
            GridLayoutManager manager = new GridLayoutManager(activity, 3, LinearLayoutManager.VERTICAL, false);
            lvContent.setLayoutManager(manager);
            lvContent.setAdapter(adapter);
            lvContent.setNestedScrollingEnabled(false);
        }




        // A view holds one OnClickListener, so each bind replaces the previous one. The click
        // opens album details with the fixed id 1, whatever obj was bound.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openAlbumDetails(activity, 1);
            }
        });
    }

}
