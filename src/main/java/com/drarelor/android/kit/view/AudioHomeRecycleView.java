/*
 * Builds a vertical stack of titled list sections inside llContainer from three kinds of data:
 * AudioHomeInfo, AudioAlbumDetailsInfo and CconsultantAudioAndAlbumInfo. Each add method makes one
 * HomeItemView per non-empty list, gives it a HeaderFooterAdapter subclass whose fixed type
 * constant picks the row holder and layout, and appends the view to llContainer. The bind methods
 * later push fresh lists into adapters kept in fields without rebuilding any view, so they depend
 * on an earlier add call having created those adapters. initChildViews must have bound
 * llContainer, and initAttributes must have created the lists, before any add or bind method runs.
 */
package com.drarelor.android.kit.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseCustomView;
import com.drarelor.android.base.HeaderFooterAdapter;
import com.drarelor.android.kit.domain.AudioAlbumDetailsInfo;
import com.drarelor.android.kit.domain.AudioHomeInfo;
import com.drarelor.android.kit.domain.CconsultantAudioAndAlbumInfo;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.part.newaudio.activity.AudioMoreConsultantActivity;
import com.drarelor.android.part.newaudio.holder.AlbumDetailsRecommendAudioHolder;
import com.drarelor.android.part.newaudio.holder.AlbumDetailsRecommendTestHolder;
import com.drarelor.android.part.newaudio.holder.AlbumItemHolder;
import com.drarelor.android.part.newaudio.holder.HomeItemConsultantHolder;
import com.drarelor.android.part.newaudio.holder.HomeItemExquisiteAlbumHolder;
import com.drarelor.android.part.newaudio.holder.HomeItemFreeTopHolder;
import com.drarelor.newpack.mytoppack.adapter.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 音频主页列表
 * <p/>
 * 包含1.精选专辑,2.精选咨询师,3.免费排行,4.付费精选
 */
public class AudioHomeRecycleView extends BaseCustomView {

    public static final int ITEM_TYPE_10 = 10;
    public static final int ITEM_TYPE_12 = 12;
    /**
     * Private kinds used only by AlbumDetailsAdapter; TYPE_RECOMMEND_AUDIO (11) is not an adapter
     * kind but is handed to the recommended-audio holder.
     */
    private static final int TYPE_TESTING = 5;
    private static final int TYPE_VOICE = 6;
    private static final int TYPE_RECOMMEND_AUDIO = 11;
    /**
     * Section kinds passed to HomeItemAdapter, and TYPE_ALBUM also to AlbumDetailsAdapter; each
     * value selects one holder class and layout in createItemHolder.
     */
    public static final int TYPE_ALBUM = 1;
    public static final int TYPE_CONSULTANT = 2;
    public static final int TYPE_FREE_TOP = 3;
    public static final int TYPE_CHARGE_TOP = 4;
    /**
     * 专辑对应的子项
     */
    public static final int TYPE_ALBUM_ITEM = 7;
    public static final int TYPE_ITEM_8 = 8;
    public static final int TYPE_ITEM_9 = 9;
    /**
     * Host for every section view; it is filled by ButterKnife in initChildViews, so all add
     * methods need that to have run first.
     */
    @Bind(R.id.ll_container)
    LinearLayout llContainer;

    /**
     * Album and consultant section views made by addHomeSections, in the order they were added;
     * the free and charge sections are not kept here.
     */
    private List<HomeItemView> homeItemViews;
    private HomeItemAdapter consultantAdapter;
    /**
     * Parallel lists: albumAdapters.get(i) shows
     * info.recommendAlbum.get(albumGroupIndexes.get(i)). Empty groups get no adapter, so with
     * three groups where group 1 is empty the indexes are [0, 2] and adapter 1 maps to group 2.
     */
    private List<HomeItemAdapter> albumAdapters;
    /**
     * Same pairing as the album lists, for info.recommendCounselor groups.
     */
    private List<HomeItemAdapter> consultantAdapters;
    private List<Integer> albumGroupIndexes;
    private List<Integer> consultantGroupIndexes;
    /**
     * Created only when addHomeSections sees a non-empty list and null until then, which is why
     * bindHomeData checks for null.
     */
    private HomeItemAdapter freeTopAdapter;
    private HomeItemAdapter chargeTopAdapter;
    /**
     * Set by addAlbumDetailsSections when the matching list is non-empty and refreshed by
     * bindAlbumDetailsData; addConsultantSections keeps its adapters local instead.
     */
    private AlbumDetailsAdapter albumDetailsAdapter;
    private AlbumDetailsAdapter testingAdapter;
    private AlbumDetailsAdapter voiceAdapter;

    public AudioHomeRecycleView(Context context) {
        super(context);
    }

    public AudioHomeRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initData(Context context) {
    }

    @Override
    protected void initAttributes(Context context, AttributeSet attrs) {
        // addHomeSections appends to these lists and bindHomeData reads them, and neither checks
        // them for null.
        homeItemViews = new ArrayList<>();
        albumAdapters = new ArrayList<>();
        consultantAdapters = new ArrayList<>();
        albumGroupIndexes = new ArrayList<>();
        consultantGroupIndexes = new ArrayList<>();
    }

    public void setTypeName(String[] typeNames) {
    }

    public void setLayoutManager(Activity context) {
    }


    @Override
    protected void initChildViews() {
        // Inflates with the application context and no parent, stores the root in the inherited
        // container field, then binds llContainer from that root.
        container = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.view_new_audio_home_recycle, null);
        ButterKnife.bind(this, container);
    }


    /**
     * Refreshes the adapters that addHomeSections created with the lists in info, which must not
     * be null; it adds no sections, so a group or list that was empty when the sections were built
     * stays without a section.
     */
    public void bindHomeData(AudioHomeInfo info) {

        // The stored group index, not i, picks the data group, because empty groups were skipped
        // when the adapters were made.
        for (int i = 0; i < albumAdapters.size(); i++) {
            if (info.recommendAlbum == null || info.recommendAlbum.size() <= albumGroupIndexes.get(i)) {
                continue;
            }
            AudioHomeInfo.RecommendAlbumBean recommendAlbumBean = info.recommendAlbum.get(albumGroupIndexes.get(i));
            // A group that is now empty leaves its adapter showing the earlier data.
            if (recommendAlbumBean.items == null || recommendAlbumBean.items.size() == 0) {
                continue;
            }
            albumAdapters.get(i).setAll(recommendAlbumBean.items);
        }
        for (int i = 0; i < consultantAdapters.size(); i++) {
            if (info.recommendCounselor == null || info.recommendCounselor.size() <= consultantGroupIndexes.get(i)) {
                continue;
            }
            AudioHomeInfo.RecommendCounselorBean recommendCounselorBean = info.recommendCounselor.get(consultantGroupIndexes.get(i));
            if (recommendCounselorBean.items == null || recommendCounselorBean.items.size() == 0) {
                continue;
            }
            consultantAdapters.get(i).setAll(recommendCounselorBean.items);

        }

        // Same rule as the groups: an empty or missing list keeps the old rows, and no adapter
        // exists if the section was never built.
        if (freeTopAdapter != null && info.freeTop != null && info.freeTop.size() != 0) {
            freeTopAdapter.setAll(info.freeTop);
        }
        if (chargeTopAdapter != null && info.chargeTop != null && info.chargeTop.size() != 0) {
            chargeTopAdapter.setAll(info.chargeTop);
        }
    }

    /**
     * Appends, in order, one section per non-empty album group, one per non-empty consultant
     * group, then a free-top section and a charge-top section when those lists have items. It
     * never clears llContainer or the lists, so calling it again adds a second set of sections and
     * adapters.
     */
    public void addHomeSections(AudioHomeInfo info, final Activity activity) {
        if (info.recommendAlbum != null && info.recommendAlbum.size() != 0) {
            for (int i = 0; i < info.recommendAlbum.size(); i++) {
                AudioHomeInfo.RecommendAlbumBean recommendAlbumBean = info.recommendAlbum.get(i);
                if (recommendAlbumBean.items == null || recommendAlbumBean.items.size() == 0) {
                    continue;
                }
                HomeItemView homeItemView = new HomeItemView(activity);
                homeItemView.setRyFocusable(false);
                // Only the right margin is 15dp here; the free-top section below is the one with
                // 15dp on both sides.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                params.leftMargin = 0;
                params.rightMargin = UiUtils.dp2px(15);
                homeItemView.setRecyclerViewParams(params);
                HomeItemAdapter adapter = new HomeItemAdapter(activity, recommendAlbumBean.items, TYPE_ALBUM);
                homeItemView.setAdapter(adapter);
                // Two-column grid for album groups; consultant groups use three columns and
                // charge-top uses two.
                homeItemView.setGridLayoutManager(activity, 2);
                homeItemView.setIvTagRes(R.drawable.icon_order_album);
                homeItemView.setTypeName(recommendAlbumBean.title);
                homeItemView.setTypeMoreVisibility(true);

                homeItemView.setOnMoreClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Navigator.openMoreAlbums(activity, TYPE_CONSULTANT, 0, 0);
                    }
                });
                // The three lists grow together, which keeps index i of albumAdapters paired with
                // index i of albumGroupIndexes for bindHomeData.
                albumAdapters.add(adapter);
                albumGroupIndexes.add(i);
                homeItemViews.add(homeItemView);
                llContainer.addView(homeItemView);
            }


        }

        if (info.recommendCounselor != null && info.recommendCounselor.size() != 0) {
            for (int i = 0; i < info.recommendCounselor.size(); i++) {
                AudioHomeInfo.RecommendCounselorBean recommendCounselorBean = info.recommendCounselor.get(i);
                if (recommendCounselorBean.items == null || recommendCounselorBean.items.size() == 0) {
                    continue;
                }
                final HomeItemView homeItemView = new HomeItemView(activity);
                homeItemView.setRyFocusable(false);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                params.leftMargin = 0;
                params.rightMargin = UiUtils.dp2px(15);
                homeItemView.setRecyclerViewParams(params);
                HomeItemAdapter adapter = new HomeItemAdapter(activity, recommendCounselorBean.items, TYPE_CONSULTANT);
                homeItemView.setGridLayoutManager(activity, 3);
                homeItemView.setTypeName(recommendCounselorBean.title);
                homeItemView.setAdapter(adapter);
                homeItemView.setIvTagRes(R.drawable.icon_audio_home_consultant_recommend);
                homeItemView.setTypeMoreVisibility(true);
                homeItemView.setOnMoreClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike the album sections, the consultant "more" action starts
                        // AudioMoreConsultantActivity directly instead of going through Navigator.
                        Intent intent = new Intent(activity, AudioMoreConsultantActivity.class);
                        activity.startActivity(intent);
                    }
                });
                consultantAdapters.add(adapter);
                consultantGroupIndexes.add(i);
                homeItemViews.add(homeItemView);
                llContainer.addView(homeItemView);
            }


        }

        if (info.freeTop != null && info.freeTop.size() != 0) {
            HomeItemView homeItemView = new HomeItemView(activity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params.leftMargin = UiUtils.dp2px(15);
            params.rightMargin = UiUtils.dp2px(15);
            homeItemView.setRecyclerViewParams(params);
            homeItemView.setRyFocusable(false);
            // Kept in a field so bindHomeData can refresh it later; it is laid out with
            // setLayoutManager rather than a grid.
            freeTopAdapter = new HomeItemAdapter(activity, info.freeTop, TYPE_FREE_TOP);
            homeItemView.setLayoutManager(activity);
            homeItemView.setTypeName("免费排行");
            homeItemView.setIvTagRes(R.drawable.icon_test_order_audio);
            homeItemView.setTypeMoreVisibility(true);
            homeItemView.setOnMoreClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.openFreeTopAudios(activity);
                }
            });
            homeItemView.setAdapter(freeTopAdapter);
            llContainer.addView(homeItemView);

        }
        // The charge-top section hides its "more" area and sets no click listener for it.
        if (info.chargeTop != null && info.chargeTop.size() != 0) {
            HomeItemView homeItemView = new HomeItemView(activity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params.leftMargin = 0;
            params.rightMargin = UiUtils.dp2px(15);
            homeItemView.setRecyclerViewParams(params);
            homeItemView.setRyFocusable(false);
            chargeTopAdapter = new HomeItemAdapter(activity, info.chargeTop, TYPE_CHARGE_TOP);
            homeItemView.setGridLayoutManager(activity, 2);
            homeItemView.setTypeName("付费精选");
            homeItemView.setAdapter(chargeTopAdapter);
            homeItemView.setTypeMoreVisibility(false);
            homeItemView.setIvTagRes(R.drawable.icon_order_album);

            llContainer.addView(homeItemView);

        }

    }

    /**
     * 添加课单详情Recyclerview的item
     */
    public void addAlbumDetailsSections(AudioAlbumDetailsInfo info, final Activity activity) {
        // Each of the three sections is built only when its list has items, and its adapter is
        // stored so bindAlbumDetailsData can refresh it.
        if (info.recommendAlbum != null && info.recommendAlbum.size() != 0) {
            HomeItemView homeItemView = new HomeItemView(activity);
            homeItemView.setTypeMoreVisibility(false);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params.rightMargin = UiUtils.dp2px(15);
            params.leftMargin = UiUtils.dp2px(15);
            homeItemView.setRecyclerViewParams(params);
            params.bottomMargin = 0;
            homeItemView.setRlMoreParams(params);
            albumDetailsAdapter = new AlbumDetailsAdapter(activity, info.recommendAlbum, TYPE_ALBUM);
            homeItemView.setTypeName("推荐课单");
            homeItemView.setLayoutManager(activity);
            homeItemView.setAdapter(albumDetailsAdapter);
            llContainer.addView(homeItemView);
        }
        if (info.recommendTesting != null && info.recommendTesting.size() != 0) {
            HomeItemView homeItemView = new HomeItemView(activity);
            homeItemView.setTypeMoreVisibility(false);


            // TYPE_TESTING makes AlbumDetailsAdapter use the test holder and layout for every row.
            testingAdapter = new AlbumDetailsAdapter(activity, info.recommendTesting, TYPE_TESTING);
            homeItemView.setTypeName("推荐测试");
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params.leftMargin = UiUtils.dp2px(15);
            params.rightMargin = UiUtils.dp2px(15);
            // One params object with 15dp on the left, right and bottom is given to both the list
            // and the "more" area.
            params.bottomMargin = UiUtils.dp2px(15);
            homeItemView.setRecyclerViewParams(params);
            homeItemView.setRlMoreParams(params);
            homeItemView.setLayoutManager(activity);
            homeItemView.setAdapter(testingAdapter);
            llContainer.addView(homeItemView);
        }
        if (info.recommendVoice != null && info.recommendVoice.size() != 0) {
            HomeItemView homeItemView = new HomeItemView(activity);
            homeItemView.setTypeMoreVisibility(false);


            voiceAdapter = new AlbumDetailsAdapter(activity, info.recommendVoice, TYPE_VOICE);
            homeItemView.setTypeName("推荐微课");
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params.leftMargin = UiUtils.dp2px(15);
            params.rightMargin = UiUtils.dp2px(15);
            params.bottomMargin = UiUtils.dp2px(15);
            homeItemView.setRecyclerViewParams(params);
            homeItemView.setRlMoreParams(params);
            homeItemView.setLayoutManager(activity);
            homeItemView.setAdapter(voiceAdapter);
            // Of the three sections, only this last one hides its line view.
            homeItemView.setViewLineVisibility(false);

            llContainer.addView(homeItemView);
        }
    }


    /**
     * 添加咨询师Recyclerview的item
     */
    public void addConsultantSections(CconsultantAudioAndAlbumInfo info, final Activity activity, final int position) {
        // Clearing first means each call replaces what the container showed before instead of
        // appending; the adapter fields and lists used by the other methods are left as they were.
        llContainer.removeAllViews();
        final List albumList = info.albumList;

        if (albumList != null && albumList.size() != 0) {
            HomeItemView homeItemView = new HomeItemView(activity);
            homeItemView.setTypeMoreVisibility(true);
            List items = new ArrayList<>();

            // At most six rows are ever shown: 6 albums show all 6 with no "more" area, while 7
            // albums show the first 6 and enable "more".
            if (albumList.size() < 7) {
                //不够7个直接全部添加进去，没有更多按钮
                homeItemView.setTypeMoreVisibility(false);
                items.addAll(albumList);
            } else {
                for (int i = 0; i < 6; i++) {
                    //只取前6个
                    items.add(albumList.get(i));
                }
                homeItemView.setTypeMoreVisibility(true);
                homeItemView.setOnMoreClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This call differs from the voice section's call only in its last
                        // argument, 0 here and 1 there; position is passed through from the
                        // caller.
                        Navigator.openMoreAlbums(activity, 0, position, 0);
                    }
                });
            }

            // The adapter is local, so bindAlbumDetailsData cannot refresh this section; only
            // another call to this method rebuilds it.
            AlbumDetailsAdapter adapter = new AlbumDetailsAdapter(activity, items, TYPE_ALBUM);
            homeItemView.setTypeName("TA的课单");
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params.leftMargin = UiUtils.dp2px(15);
            params.rightMargin = UiUtils.dp2px(15);
            homeItemView.setRecyclerViewParams(params);

            // The "more" area gets its own wrap-content params with a 15dp left margin and no
            // bottom margin; the voice section below adds a 15dp bottom margin.
            LinearLayout.LayoutParams moreParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            moreParams.bottomMargin = 0;
            moreParams.leftMargin = UiUtils.dp2px(15);
            homeItemView.setRlMoreParams(moreParams);
            homeItemView.setLayoutManager(activity);
            homeItemView.setAdapter(adapter);
            llContainer.addView(homeItemView);
        }


        if (info.voiceList != null && info.voiceList.size() != 0) {
            List items = new ArrayList<>();
            HomeItemView homeItemView = new HomeItemView(activity);
            homeItemView.setTypeMoreVisibility(true);

            // Same 7-item cut-off as the album list: fewer than 7 voices are shown in full without
            // "more", otherwise the first 6 are shown.
            if (info.voiceList.size() < 7) {
                //不够7个直接全部添加进去，没有更多按钮
                homeItemView.setTypeMoreVisibility(false);
                items.addAll(info.voiceList);
            } else {
                for (int i = 0; i < 6; i++) {
                    //只取前6个
                    items.add(info.voiceList.get(i));
                }
                homeItemView.setTypeMoreVisibility(true);
                homeItemView.setOnMoreClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Navigator.openMoreAlbums(activity, 0, position, 1);
                    }
                });
            }
            AlbumDetailsAdapter adapter = new AlbumDetailsAdapter(activity, items, TYPE_VOICE);
            homeItemView.setTypeName("TA的微课");

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params.leftMargin = UiUtils.dp2px(15);
            params.rightMargin = UiUtils.dp2px(15);
            homeItemView.setRecyclerViewParams(params);

            LinearLayout.LayoutParams moreParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            moreParams.leftMargin = UiUtils.dp2px(15);
            moreParams.bottomMargin = UiUtils.dp2px(15);
            homeItemView.setRlMoreParams(moreParams);
            homeItemView.setLayoutManager(activity);
            homeItemView.setAdapter(adapter);
            // The voice section is added last, and only it hides its line view.
            homeItemView.setViewLineVisibility(false);

            llContainer.addView(homeItemView);
        }

    }

    /**
     * Unlike bindHomeData this accepts a null info; each adapter is refreshed only if it exists
     * and the new list has items, otherwise it keeps its old rows.
     */
    public void bindAlbumDetailsData(AudioAlbumDetailsInfo info) {
        if (albumDetailsAdapter != null && info != null && info.recommendAlbum != null && info.recommendAlbum.size() != 0) {

            albumDetailsAdapter.setAll(info.recommendAlbum);
        }
        if (testingAdapter != null && info != null && info.recommendTesting != null && info.recommendTesting.size() != 0) {

            testingAdapter.setAll(info.recommendTesting);
        }
        if (voiceAdapter != null && info != null && info.recommendVoice != null && info.recommendVoice.size() != 0) {

            voiceAdapter.setAll(info.recommendVoice);
        }


    }

    /**
     * Rows for the album-details and consultant sections; the holder depends only on the type
     * given at construction.
     */
    class AlbumDetailsAdapter extends HeaderFooterAdapter {
        private int viewType;

        public AlbumDetailsAdapter(Activity activity, List list, int type) {
            super(activity, list);
            viewType = type;
        }

        @Override
        public ItemViewHolder createItemHolder(ViewGroup parent, int itemViewType) {
            ItemViewHolder holder = null;
            // The switch uses the stored viewType, not the itemViewType argument, so every row of
            // one adapter gets the same holder and layout; every type this class passes in has a
            // case.
            switch (viewType) {
                case TYPE_ALBUM:
                    View albumView = View.inflate(UiUtils.getAppContext(), R.layout.view_new_audio_item_album, null);
                    // Album rows pass TYPE_ALBUM_ITEM (7) to the holder, while the
                    // recommended-audio holder gets TYPE_RECOMMEND_AUDIO (11).
                    holder = new AlbumItemHolder(albumView, TYPE_ALBUM_ITEM);
                    break;
                case TYPE_TESTING:
                    holder = new AlbumDetailsRecommendTestHolder(View.inflate(UiUtils.getAppContext(), R.layout.view_new_audio_album_testing, null));
                    break;
                case TYPE_VOICE:
                    holder = new AlbumDetailsRecommendAudioHolder(View.inflate(UiUtils.getAppContext(), R.layout.view_new_audio_album_recommend_audio, null), TYPE_RECOMMEND_AUDIO);
                    break;
            }
            return holder;
        }
    }

    /**
     * Rows for the home-page sections; like AlbumDetailsAdapter it picks the holder from the type
     * fixed at construction.
     */
    private class HomeItemAdapter extends HeaderFooterAdapter {
        private int viewType;

        public HomeItemAdapter(Activity activity, List list, int type) {
            super(activity, list);
            viewType = type;
        }

        @Override
        public ItemViewHolder createItemHolder(ViewGroup parent, int itemViewType) {
            ItemViewHolder holder = null;
            switch (viewType) {
                // Album and charge-top rows share the same holder class and grid layout and differ
                // only in the type handed to the holder.
                case TYPE_ALBUM:
                    holder = new HomeItemExquisiteAlbumHolder(View.inflate(UiUtils.getAppContext(), R.layout.view_new_audio_item_grid, null), TYPE_ALBUM);
                    break;
                case TYPE_CONSULTANT:
                    holder = new HomeItemConsultantHolder(View.inflate(UiUtils.getAppContext(), R.layout.view_new_audio_item_grid2, null));
                    break;
                case TYPE_FREE_TOP:
                    holder = new HomeItemFreeTopHolder(View.inflate(UiUtils.getAppContext(), R.layout.view_new_audio_home_vertical, null));
                    break;
                case TYPE_CHARGE_TOP:
                    holder = new HomeItemExquisiteAlbumHolder(View.inflate(UiUtils.getAppContext(), R.layout.view_new_audio_item_grid, null), TYPE_CHARGE_TOP);
                    break;
            }
            return holder;
        }

    }


}
