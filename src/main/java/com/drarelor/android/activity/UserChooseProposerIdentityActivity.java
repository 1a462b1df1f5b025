/*
 * Shows a grid of applicant identities the user can pick from, each built locally with a label, an
 * icon and a proposer type, plus a trailing blank entry. After the views are bound, the list goes
 * to an adapter. A loading page then wraps the root view while the server's role list is fetched
 * and its statuses are copied into the matching entries. PositionPair events from EventBus update
 * one entry's status locally, refresh the grid and fetch the role list again. Tapping the
 * agreement text opens the registration protocol web page.
 */
package com.drarelor.android.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.j.prettylogger.Logger;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.kit.api.ApiEndpoints2;
import com.drarelor.android.kit.domain.UserChooseProposerIdentityInfo;
import com.drarelor.android.kit.event.PositionPair;
import com.drarelor.android.kit.holder.UserChooseProposerIdentityHolder;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageListener;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageManager;
import com.drarelor.android.kit.util.NetworkUtils;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;
import com.drarelor.newpack.mytoppack.adapter.ItemListAdapter;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能:选择申请者的身份信息
 */
public class UserChooseProposerIdentityActivity extends BaseActivity {
    /**
     * Also passed to NetFacade.request as the request tag in loadRoleList.
     */
    private static final String TAG = "UserChooseProposerIdentityActivity";
    @Bind(R.id.gv_chooseIdentity)
    GridView gvChooseIdentity;
    @Bind(R.id.rl_rootView)
    RelativeLayout rlRootView;
    @Bind(R.id.tv_choose_drarelor_agreement)
    TextView tvChooseDrarelorAgreement;
    private ItemListAdapter identityAdapter;
    /**
     * Order matters: loadRoleList writes statuses by index 0 to 4, so entries must stay in the
     * order initData adds them.
     */
    private List<UserChooseProposerIdentityInfo> identityList;
    /**
     * Switches the root view between its loading, error and content states.
     */
    private LoadingPageManager loadingPageManager;


    @Override
    protected void initViews() {
        // ButterKnife.bind must follow setContentView so the ids exist; BaseActivity calls this
        // before initData, which uses the bound grid.
        setContentView(R.layout.activity_chooseproposeridentity);
        ButterKnife.bind(this);
    }


    @Override
    protected void initData() {
        identityList = new ArrayList<>();
        UserChooseProposerIdentityInfo consultantInfo = new UserChooseProposerIdentityInfo();
        consultantInfo.identityName = "心理咨询师";
        consultantInfo.src = R.drawable.icon_proposer_consultant;
        consultantInfo.proposerId = UserIdentityProposerActivity.TYPE_CONSULTANT;
        UserChooseProposerIdentityInfo doctorInfo = new UserChooseProposerIdentityInfo();
        doctorInfo.identityName = "心理/精神科医生";
        doctorInfo.src = R.drawable.icon_proposer_doctor;
        doctorInfo.proposerId = UserIdentityProposerActivity.TYPE_DOCTOR;
        UserChooseProposerIdentityInfo teacherInfo = new UserChooseProposerIdentityInfo();
        teacherInfo.identityName = "教师";
        teacherInfo.src = R.drawable.icon_proposer_teacher;
        teacherInfo.proposerId = UserIdentityProposerActivity.TYPE_TEACHER;
        UserChooseProposerIdentityInfo socialWorkerInfo = new UserChooseProposerIdentityInfo();
        socialWorkerInfo.identityName = "社工";
        socialWorkerInfo.src = R.drawable.icon_proposer_work;
        socialWorkerInfo.proposerId = UserIdentityProposerActivity.TYPE_SOCIAL_WORKER;
        UserChooseProposerIdentityInfo studentInfo = new UserChooseProposerIdentityInfo();
        studentInfo.identityName = "心理学在读";
        studentInfo.src = R.drawable.icon_proposer_student;
        studentInfo.proposerId = UserIdentityProposerActivity.TYPE_STUDENT;
        // Sixth entry with an empty name and -1 for both icon and type; loadRoleList and
        // updateHaveProposer only touch indexes 0 to 4, so it keeps these values.
        UserChooseProposerIdentityInfo blankInfo = new UserChooseProposerIdentityInfo();
        blankInfo.identityName = "";
        blankInfo.src = -1;
        blankInfo.proposerId = -1;
        identityList.add(consultantInfo);
        identityList.add(doctorInfo);
        identityList.add(teacherInfo);
        identityList.add(socialWorkerInfo);
        identityList.add(studentInfo);
        identityList.add(blankInfo);
        // The anonymous subclass supplies UserChooseProposerIdentityHolder as the ItemBinder for
        // each cell.
        identityAdapter = new ItemListAdapter(identityList, this) {
            @Override
            protected ItemBinder createHolder() {
                return new UserChooseProposerIdentityHolder();
            }
        };
        gvChooseIdentity.setAdapter(identityAdapter);
        // Runs last because the request callbacks it starts use both rlRootView and
        // identityAdapter.
        initLoadingPage();
    }

    private void initLoadingPage() {
        loadingPageManager = LoadingPageManager.create(rlRootView, new LoadingPageListener() {
            @Override
            public void onInitErrorView(View errorView) {
                // Retry on the error view: with no network it only shows a tip and stays on the
                // error state; otherwise it refetches and shows loading.
                errorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!NetworkUtils.isNetworkAvailable(UiUtils.getAppContext())) {
                            NetworkUtils.showNoNetworkTip(UserChooseProposerIdentityActivity.this);
                        } else {
                            loadRoleList();
                            loadingPageManager.showLoading();
                        }
                    }
                });
            }
        });
        // Without network no request is sent and the error view appears at once, so the user's way
        // forward is its retry tap.
        if (!NetworkUtils.isNetworkAvailable(UiUtils.getAppContext())) {
            loadingPageManager.showError();
        } else {
            loadRoleList();
            loadingPageManager.showLoading();
        }
    }


    /**
     * 获取各申请身份的状态
     */
    private void loadRoleList() {
        // The session key is sent under the "uid" parameter.
        Map params = new HashMap<>();
        params.put("uid", UiUtils.getSessionKey());
        // Outcomes: success writes statuses and shows content; onError shows the error view with
        // its retry; onEmpty and onErrorMessage show content with the local list left unchanged.
        NetFacade.request("/api/apply/roleList/v1.json", TAG, params, true, new ResultCallback() {
            @Override
            public void onSuccess(Object data, String jsonString) {
                // Parses jsonString itself rather than data, into a list of role entries.
                List<UserChooseProposerIdentityInfo> roleLists = com.alibaba.fastjson.JSON.parseArray(jsonString, UserChooseProposerIdentityInfo.class);
                for (int i = 0; i < roleLists.size(); i++) {
                    UserChooseProposerIdentityInfo info = roleLists.get(i);
                    // Role ids map to indexes: 2, 3 or 4 to consultant (0), 5 to doctor (1), 6 to
                    // teacher (2), 7 to social worker (3), 8 to student (4); other ids are
                    // ignored. Example: {roleId 6, status 1} sets index 2 to status 1 and then
                    // flags all five as applied.
                    if (info.roleId == 2 || info.roleId == 3 || info.roleId == 4) {
                        // Only this branch also resets proposerId, to the same value initData
                        // already gave it.
                        identityList.get(0).proposerId = UserIdentityProposerActivity.TYPE_CONSULTANT;
                        identityList.get(0).status = info.status;
                        updateHaveProposer(identityList.get(0).status);
                    } else if (info.roleId == 5) {
                        identityList.get(1).status = info.status;
                        updateHaveProposer(identityList.get(1).status);
                    } else if (info.roleId == 6) {
                        identityList.get(2).status = info.status;
                        updateHaveProposer(identityList.get(2).status);
                    } else if (info.roleId == 7) {
                        identityList.get(3).status = info.status;
                        updateHaveProposer(identityList.get(3).status);
                    } else if (info.roleId == 8) {
                        identityList.get(4).status = info.status;
                        updateHaveProposer(identityList.get(4).status);
                    }
                }
                // A single refresh after the whole loop rather than one per entry.
                identityAdapter.notifyDataSetChanged();
                loadingPageManager.showContent();
            }


            @Override
            public void onError(String errorCode) {
                super.onError(errorCode);
                loadingPageManager.showError();
            }

            @Override
            public void onEmpty() {
                super.onEmpty();
                loadingPageManager.showContent();
            }

            @Override
            public void onErrorMessage(String errorMsg) {
                loadingPageManager.showContent();
            }
        });
    }

    // status 为 1 时，所有身份都标记为已有申请
    private void updateHaveProposer(int status) {
        // Only ever sets the flag to true; any other status leaves earlier flags as they were, and
        // the blank entry at index 5 is never flagged.
        if (status == 1) {
            identityList.get(0).isHaveProposer = true;
            identityList.get(1).isHaveProposer = true;
            identityList.get(2).isHaveProposer = true;
            identityList.get(3).isHaveProposer = true;
            identityList.get(4).isHaveProposer = true;
        }
    }


    @Override
    protected void initListeners() {
        // Registered here and unregistered in onDestroy, so events stop reaching a destroyed
        // activity.
        EventBus.getDefault().register(this);
        tvChooseDrarelorAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // serverHost is read at click time, so the link follows its current value.
                String url = ApiEndpoints2.serverHost + "/qs/protocol/registrationProtocol.html";
                Navigator.openWebPage(UserChooseProposerIdentityActivity.this, url);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called on the main thread for each PositionPair; row is matched against proposerId and
     * column is the new status. Example: row TYPE_TEACHER, column 1, current status 0 sets the
     * teacher status to 1, flags all five as applied and refreshes.
     */
    public void onEventMainThread(PositionPair positionPair) {
        boolean needUpdate = false;
        for (int i = 0; i < identityList.size(); i++) {
            if (identityList.get(i).proposerId == positionPair.row) {
                int status = identityList.get(i).status;
                int newStatus = positionPair.column;
                Logger.log(status + "status------" + newStatus + "status1");
                if (status != newStatus) {
                    needUpdate = true;
                    identityList.get(i).status = newStatus;
                    updateHaveProposer(newStatus);
                }
            }
        }
        // Skips the adapter refresh when nothing changed, but the refetch below still runs.
        if (needUpdate) {
            identityAdapter.notifyDataSetChanged();
        }
        // The refetch always runs, so server statuses overwrite the local change once they arrive.
        loadRoleList();
    }

}
