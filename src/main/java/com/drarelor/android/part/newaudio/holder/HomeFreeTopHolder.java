/*
 * Binds a section row whose nested vertical RecyclerView lists six empty AudioDetailInfo entries
 * as HomeItemFreeTopHolder rows. The selected flag toggles the view bound to R.id.view on every
 * bind. The nested list is set up only on the first bind that finds it without an adapter, so
 * later binds leave that adapter and its data unchanged.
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
import com.drarelor.android.kit.domain.AudioDetailInfo;
import com.drarelor.newpack.mytoppack.adapter.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HomeFreeTopHolder extends ItemViewHolder {

    @Bind(R.id.tv_type_name)
    TextView tvTypeName;
    @Bind(R.id.tv_type_more)
    TextView tvTypeMore;
    @Bind(R.id.lv_content)
    RecyclerView lvContent;
    @Bind(R.id.view)
    View view;


    private HeaderFooterAdapter<AudioDetailInfo> adapter;

    public HomeFreeTopHolder(View itemView) {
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

        // selected = true hides the view with GONE, and false shows it again. The view is set in
        // both branches, so a recycled holder never keeps a stale state.
        if (selected) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }

        // This block runs only while the RecyclerView has no adapter. The list created on later
        // binds is not used.
        if (lvContent.getAdapter() == null) {
            lvContent.setItemAnimator(new DefaultItemAnimator());
            // The local adapter hides the adapter field of the same name, so the field is not
            // assigned here.
            HeaderFooterAdapter<AudioDetailInfo> adapter = new HeaderFooterAdapter<AudioDetailInfo>(activity, list) {
                @Override
                public ItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
                    // All inner rows share this layout and holder type, ignoring viewType. The
                    // parent argument goes unused because the view is inflated with a null parent.
                    return new HomeItemFreeTopHolder(View.inflate(activity, R.layout.view_new_audio_home_vertical, null));
                }
            };
            // Nested scrolling is off, so this list does not pass nested scroll events up to its
            // scrolling parent.
            lvContent.setNestedScrollingEnabled(false);
            lvContent.setLayoutManager(new LinearLayoutManager(activity));
            adapter.setHeaderView(null);
            lvContent.setAdapter(adapter);
        }
    }
}
