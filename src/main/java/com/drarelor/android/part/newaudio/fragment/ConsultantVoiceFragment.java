/*
 * Shows one user's voices and albums in a single AudioHomeRecycleView, loaded in one request with
 * no paging. createContentView inflates the layout and binds lvContent; initViews then sets up the
 * loading page, which sends the request at once when online. refresh and reload both just send the
 * request again. On success the parsed data and the numeric userId go to
 * lvContent.addConsultantSections; empty and error results show the empty or retry view. Every
 * callback stops the swipe indicator, so bindArguments must supply userId and swipeRefresh before
 * initViews runs.
 */
package com.drarelor.android.part.newaudio.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseFragment;
import com.drarelor.android.kit.domain.CconsultantAudioAndAlbumInfo;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageListener;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageManager;
import com.drarelor.android.kit.util.NetworkUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.AudioHomeRecycleView;
import com.drarelor.android.kit.view.MySwipeToRefresh;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;

import java.util.HashMap;
import java.util.Map;

public class ConsultantVoiceFragment extends BaseFragment{

    /**
     * Also passed as the tag of the network request.
     */
    private static final String  TAG = "ConsultantVoiceFragment";
    @Bind(R.id.lv_content)
    AudioHomeRecycleView lvContent;
    private String userId;



    private MySwipeToRefresh swipeRefresh;



    @Override
    public View createContentView() {
        ViewGroup contentView = (ViewGroup) View.inflate(UiUtils.getAppContext(), R
                .layout.fragment_new_voice, null);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void initViews() {
        lvContent.setFocusable(false);
        setupLoadingPage();


    }

    @Override
    public void initData() {

    }

    private LoadingPageManager loadingPage;

    /**
     * Wraps lvContent in a loading page and loads at once, or shows retry when offline; a tap on
     * retry checks the network again before it reloads.
     */
    public void setupLoadingPage() {
        loadingPage = LoadingPageManager.generate(lvContent, new LoadingPageListener() {

            @Override
            public void setRetryEvent(View errorView) {
                errorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View p) {
                        if (!NetworkUtils.isNetworkAvailable(UiUtils.getAppContext())) {
                            NetworkUtils.showNetworkTip(activity);
                        } else {
                            requestVoiceList();
                            loadingPage.showLoading();
                        }
                    }
                });
            }

        });

        if (!NetworkUtils.isNetworkAvailable(UiUtils.getAppContext())) {
            loadingPage.showRetry();
        } else {
            requestVoiceList();
            loadingPage.showLoading();
        }

    }


    public void bindArguments(String userId, MySwipeToRefresh swipeRefresh){
        this.userId = userId;
        this.swipeRefresh = swipeRefresh;

    }

    public void refresh() {
        requestVoiceList();
    }


    /**
     * Fetches the whole voice and album list for userId in one call; each call sends a new request
     * and does not switch the loading page to its loading state.
     */
    private void requestVoiceList(){
        Map<String, String> params = new HashMap<>();
        params.put("userId",userId);
        NetFacade.request("/api/voice/voiceAndAlbumList/user/v1.json", TAG, params, true, new ResultCallback() {
            @Override
            public void onSuccess(Object t, String response) {
                CconsultantAudioAndAlbumInfo voiceAndAlbumInfo = JSON.parseObject(response, CconsultantAudioAndAlbumInfo.class);
                // A failed parse, a detached fragment, a destroyed view or a missing userId counts
                // as empty. The userId check also guards the Integer.parseInt below.
                if (voiceAndAlbumInfo == null || activity == null || lvContent == null || TextUtils.isEmpty(userId)){
                    // Calls this callback's own onEmpty, so these cases take the same path as an
                    // empty server result.
                    onEmpty();
                    return;
                }
                // Counts as empty only when both lists are missing or empty; one non-empty list is
                // enough to show the sections.
                if ((voiceAndAlbumInfo.albumList == null || voiceAndAlbumInfo.albumList.size() == 0)
                        && (voiceAndAlbumInfo.voiceList == null || voiceAndAlbumInfo.voiceList.size() == 0)){
                    onEmpty();
                    return;
                }

                // userId must be a decimal integer string here, since Integer.parseInt throws
                // otherwise.
                lvContent.addConsultantSections(voiceAndAlbumInfo,activity, Integer.parseInt(userId));
                if(swipeRefresh.isRefreshing()){
                    swipeRefresh.setRefreshing(false);
                }

                loadingPage.showContent();
            }

            @Override
            public void onEmpty() {
                super.onEmpty();
                loadingPage.showEmpty();
                if(swipeRefresh.isRefreshing()){
                    swipeRefresh.setRefreshing(false);
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                loadingPage.showRetry();
                if(swipeRefresh.isRefreshing()){
                    swipeRefresh.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets lvContent back to null; the lvContent null check in onSuccess then treats
        // late answers as empty.
        ButterKnife.unbind(this);
    }

    public void reload() {
        requestVoiceList();
    }
}
