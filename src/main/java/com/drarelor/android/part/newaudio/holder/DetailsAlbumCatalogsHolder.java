/*
 * Shows a titled section whose content is a vertical list nested inside the holder's own row.
 * bindWithState hides the "more" label and sets the title. On the first bind only, it gives the
 * inner RecyclerView an animator, a layout manager and a HeaderFooterAdapter whose rows are
 * AlbumDetailsRecommendAudioHolder items.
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

/**
 *      推荐专辑的头部
 */
public class DetailsAlbumCatalogsHolder extends ItemViewHolder{
    @Bind(R.id.tv_type_name)
    TextView tvTypeName;
    @Bind(R.id.tv_type_more)
    TextView tvTypeMore;
    @Bind(R.id.lv_content)
    RecyclerView lvContent;
    @Bind(R.id.view)
    View view;

    public DetailsAlbumCatalogsHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindWithState(final Activity activity, Object data, int position, boolean isConnected, int state) {
        super.bindWithState(activity, data, position, isConnected, state);

        tvTypeMore.setVisibility(View.GONE);
        tvTypeName.setText("推荐测试");
        ArrayList<String> strings = new ArrayList<>();
        strings.add("1");
        strings.add("2");
        strings.add("3");
        strings.add("4");
        strings.add("4");
        strings.add("4");
        // The adapter is created only when none is attached, so binding the same holder again
        // keeps the first adapter and its list.
        if (lvContent.getAdapter() == null) {
            lvContent.setItemAnimator(new DefaultItemAnimator());
            HeaderFooterAdapter<String> adapter = new HeaderFooterAdapter<String>(activity, strings) {
                @Override
                public ItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
                    View view = View.inflate(activity, R.layout.view_new_audio_album_recommend_audio, null);
                    // Each inner row inflates the audio item layout without a parent and passes -1
                    // as the holder's second argument.
                    return new AlbumDetailsRecommendAudioHolder(view, -1);
                }
            };
            // Nested scrolling is off, so the inner list does not take scroll gestures from the
            // scrolling parent it sits in.
            lvContent.setNestedScrollingEnabled(false);
            lvContent.setLayoutManager(new LinearLayoutManager(activity));
            // 不要头部
            adapter.setHeaderView(null);
            lvContent.setAdapter(adapter);
        }
    }
}
