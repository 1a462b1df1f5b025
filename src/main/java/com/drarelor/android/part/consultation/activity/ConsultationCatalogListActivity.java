/*
 * Lets the user edit a consultation's list of catalog names and sends the changes to the server.
 * initData reads the list and the consultation id from the intent and pads the list to six rows.
 * It shows the list through ItemListAdapter, with ConsultationDeskCatalogHoder rows and a
 * FootHolder footer that appends blank rows. Each row's text watcher records edited beans in
 * modifiedCatalogs, keyed by row position, and the title bar's right button checks those entries
 * and posts them as JSON. Swiping a row deletes it, on the server when it has a non-zero id, and
 * removeCatalog keeps the position keys in line with the list.
 */
package com.drarelor.android.part.consultation.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarelor.newpack.mytoppack.json.JsonUtils;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.kit.domain.ConsultationDeskInfo;
import com.drarelor.android.kit.domain.SwipeMenu;
import com.drarelor.android.kit.domain.SwipeMenuItem;
import com.drarelor.android.kit.util.LoadingDialogHelper;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.RightTextTitlebarView;
import com.drarelor.android.kit.view.SlideDeleteListView;
import com.drarelor.android.kit.view.SwipeMenuListener;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;
import com.drarelor.newpack.mytoppack.adapter.ItemListAdapter;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 咨询处方的目录
 */
public class ConsultationCatalogListActivity extends BaseActivity {
    /**
     * Intent key for the Serializable list of CatalogsBean that initData reads; the extra may be
     * missing or empty.
     */
    public static final String EXTRA_LIST_DATA = "listData";
    /**
     * Intent key for the consultation id; when it is missing, consultId stays -1 and the title
     * bar's right button does nothing.
     */
    public static final String EXTRA_CONSULTATION_ID = "consultationId";
    private static final String LOG_TAG = "ConsultationCatalogListActivity";
    @Bind(R.id.titlebar)
    RightTextTitlebarView titlebar;
    @Bind(R.id.lvContent)
    SlideDeleteListView lvContent;
    private List<ConsultationDeskInfo.CatalogsBean> catalogs;
    private ItemListAdapter adapter;
    private FootHolder footHolder;
    private AlertDialog deleteDialog;
    private int consultId = -1;
    /**
     * Reference names that an edited row is compared with, by row position, before it counts as
     * modified.
     */
    private List<ConsultationDeskInfo.CatalogsBean> originalCatalogs;
    private List<ConsultationDeskInfo.CatalogsBean> pendingCatalogs;
    /**
     * Edited beans keyed by their current row index in catalogs, so removeCatalog has to renumber
     * the keys after each removal. It is static, so instances share it, and each initData replaces
     * it.
     */
    private static Map<Integer,ConsultationDeskInfo.CatalogsBean> modifiedCatalogs;
    List<ConsultationDeskInfo.CatalogsBean> catalogList = new ArrayList<>();

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_consultaion_scheme);
        // initData uses lvContent for the swipe menu and the adapter, so this binding has to be
        // done before it.
        ButterKnife.bind(this);

    }

    @Override
    protected void initData() {
        // Unchecked cast; a missing extra gives null, which the check below replaces with an empty
        // list.
        catalogs = (List<ConsultationDeskInfo.CatalogsBean>) getIntent().getSerializableExtra(EXTRA_LIST_DATA);
        consultId = getIntent().getIntExtra(EXTRA_CONSULTATION_ID,-1);
        pendingCatalogs = new ArrayList<>();
        modifiedCatalogs = new HashMap<>();
        originalCatalogs = new ArrayList<>();
        setupSwipeMenu();
        if(null==catalogs || catalogs.size()==0){
            catalogs = new ArrayList<>();
        }else{
            for(int i=0;i<catalogs.size();i++){
                ConsultationDeskInfo.CatalogsBean catalogsBean = new ConsultationDeskInfo.CatalogsBean();
                catalogsBean.name = catalogs.get(i).name;
                catalogsBean.id = catalogs.get(i).id;
            }
        }
        // Pads the list so at least six input rows show; for example, 2 incoming catalogs get 4
        // blank rows, while 8 get none.
        if(catalogs.size()<6){
            addEmptyCatalogs(6-catalogs.size());
        }
        // Each row is drawn by a ConsultationDeskCatalogHoder, which edits its bean in place.
        adapter = new ItemListAdapter(catalogs, this) {

            @Override
            protected ItemBinder<ConsultationDeskInfo.CatalogsBean> createHolder() {
                return new ConsultationDeskCatalogHoder();
            }
        };
        footHolder = new FootHolder();
        lvContent.addFooterView(footHolder.rootView);
        lvContent.setAdapter(adapter);
        // Binding with null data only wires the footer's add-row click listener.
        footHolder.onBind(this, null);



    }

    /**
     * 添加空的catalog
     */
    private void addEmptyCatalogs(int emptyCtalogNum) {
        // Blank rows have an empty name and id 0; id 0 marks a row that was never saved, so
        // deleting it skips the server call.
        for(int i=0;i<emptyCtalogNum;i++){
            ConsultationDeskInfo.CatalogsBean catalogsBean = new ConsultationDeskInfo.CatalogsBean();
            catalogsBean.name="";
            catalogsBean.id= 0;
            catalogs.add(catalogsBean);
        }
    }

    @Override
    protected void initListeners() {
        titlebar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is submitted without a consultation id, since every sent bean is stamped
                // with it.
                if (consultId != -1) {
                    // With no recorded edits there is nothing to send, so only a toast is shown.
                    if (modifiedCatalogs == null || modifiedCatalogs.size() == 0) {
                        ToastUtils.show("不能将修改目录为空,左滑可删除目录");
                    } else {
                        if(null!=originalCatalogs) {
                            String json;
                            //判断catalog名称是否为空
                            int catalogValidate=0;
                            //判断catalog名称是否与原网络取到值一致
                            for(int i=0;i<originalCatalogs.size();i++){
                                ConsultationDeskInfo.CatalogsBean originalCatalog = originalCatalogs.get(i);
                                ConsultationDeskInfo.CatalogsBean catalog = catalogs.get(i);
                                catalogValidate = TextUtils.isEmpty(catalog.name) ? 1 : 0;
                                if(originalCatalog.name.equals(catalog.name)
                                        && originalCatalog.id==catalog.id){
                                     catalogValidate = 1;
                                    break;
                                }
                            }
                            Collection<ConsultationDeskInfo.CatalogsBean> values = modifiedCatalogs.values();
                            // Each edited bean gets consultId before serialization; an empty name
                            // sets code 2 and ends the loop.
                            for(ConsultationDeskInfo.CatalogsBean value : values){
                                if(TextUtils.isEmpty(value.name)){
                                    catalogValidate = 2;
                                   break;
                                }
                                value.consultId = consultId;
                            }
                            // The second loop runs last, so code 2 replaces an earlier 1, and the
                            // empty-name message wins.
                            if(catalogValidate==1){
                                ToastUtils.show("没有更改目录哦");
                                return;
                            }else if(catalogValidate==2){
                                ToastUtils.show("不能将修改目录为空,左滑可删除");
                                return;
                            }
                            // Only the edited beans are serialized, not the whole list.
                            json = JsonUtils.toJson(values);
                            submitCatalogs(json);
                        }else{
                            // Without a reference list, every recorded edit is sent without the
                            // name checks.
                            Collection<ConsultationDeskInfo.CatalogsBean> values = modifiedCatalogs.values();
                            for(ConsultationDeskInfo.CatalogsBean value : values){
                                value.consultId = consultId;
                            }
                            String json = JsonUtils.toJson(values);
                            submitCatalogs(json);
                        }

                    }
                }
            }
        });

    }

    private void submitCatalogs(String json) {
        // The loading dialog stays open until onError or onEmpty dismisses it.
        LoadingDialogHelper.showLoading(this,"正在创建,请稍后");
        Map<String,String> map = new HashMap<>();
        // The whole JSON array goes in as one "catalogs" form value.
        map.put("catalogs",json);
        NetFacade.request("/api/consult/catalog/edit/v1.json", LOG_TAG, map, true, new ResultCallback() {

            @Override
            public void onSuccess(Object data, String dataJson) {

            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                LoadingDialogHelper.dismissLoading();
                ToastUtils.show("添加失败,请重试");

            }

            // An empty response counts as success: the loading dialog closes and the activity
            // finishes.
            @Override
            public void onEmpty() {
                super.onEmpty();
                LoadingDialogHelper.dismissLoading();
                ConsultationCatalogListActivity.this.finish();

            }
        });
    }


    /**
     * 设置侧滑删除的菜单
     */
    private void setupSwipeMenu() {
        // Each row's swipe menu gets one red, 90dp-wide item with a delete icon, so index 0 in the
        // click handler is the delete action.
        SwipeMenuListener swipeMenuListener=new SwipeMenuListener() {
            @Override
            public void onSwipeMenuSelected(SwipeMenu swipeMenu) {
                SwipeMenuItem openItem = new SwipeMenuItem(
                        getApplicationContext());
                openItem.setBackground(new ColorDrawable(Color.rgb(0xF9,0x3F, 0x25)));
                openItem.setWidth(UiUtils.dp2px(90));
                openItem.setIcon(R.drawable.audio_paly_delete_all);
                swipeMenu.addMenuItem(openItem);
            }
        };
        lvContent.setOnMenuItemClickListener(new SlideDeleteListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0: {
                        lvContent.closeMenu(-1);
                        final ConsultationDeskInfo.CatalogsBean catalog = catalogs.get(position);
                        // Rows with id 0 exist only on the device, so they are removed without a
                        // request.
                        if(catalog.id==0){
                            removeCatalog(position);
                            return false;
                        }
                        // The loading dialog opens before the last-row check, which is why the
                        // confirm dialog's cancel button has to dismiss it.
                        LoadingDialogHelper.showLoading(ConsultationCatalogListActivity.this, "正在删除,请稍后");

                        // Deleting the only remaining row asks for confirmation first.
                        if(catalogs.size()==1){
                            confirmDeleteAll(catalog, position);
                            return false;
                        }
                        deleteCatalog(catalog, position);
                    }
                    break;
                }
                return false;

            }
        });

        lvContent.setMenuCreator(swipeMenuListener);
    }

    /**
     * 在只剩一个条目时提示删除所有
     */
    private void confirmDeleteAll(final ConsultationDeskInfo.CatalogsBean catalog, final int position) {
        // The dialog is built on first use and shown again on later calls.
        if(null==deleteDialog){
            AlertDialog.Builder ab = new AlertDialog.Builder(this);
            ab.setTitle("提示").setMessage("您确定要删除所有目录吗").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    deleteCatalog(catalog, position);
                }
            });
            ab.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    LoadingDialogHelper.dismissLoading();
                }
            });
            deleteDialog = ab.create();
            // Outside taps don't close it, so the loading dialog is normally closed through one of
            // its buttons.
            deleteDialog.setCanceledOnTouchOutside(false);
            deleteDialog.show();
        }else{
            deleteDialog.show();
        }
    }

    /**
     * 删除目录
     */
    private void deleteCatalog(ConsultationDeskInfo.CatalogsBean catalog,final int position) {
        Map<String,String> params = new HashMap<>();
        // The id is sent as its decimal string.
        params.put("catalogId",catalog.id+"");
        NetFacade.request("/api/consult/catalog/delete/v1.json", LOG_TAG, params, true, new ResultCallback() {
            @Override
            public void onSuccess(Object data, String dataJson) {
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                LoadingDialogHelper.dismissLoading();
                ToastUtils.error("删除失败,请重试");
            }

            // The row is removed from the list only after the server returns an empty result; on
            // error the list stays as it was.
            @Override
            public void onEmpty() {
                super.onEmpty();
                LoadingDialogHelper.dismissLoading();
                ToastUtils.success("删除成功");
                removeCatalog(position);
            }
        });
    }

    /**
     * 从列表和修改记录里都移除这个项目
     */
    private void removeCatalog(int position) {
        // position indexes both the list and the edit map's keys.
        catalogs.remove(position);
        // The int is boxed to an Integer here, so this removes the map key at that position rather
        // than acting as an index.
        modifiedCatalogs.remove(position);
        // Keys above the removed position move down by one to match the shifted list. For example,
        // keys {1, 3, 4} with position 3 removed become {1, 3}: key 3 is dropped, 4 becomes 3, and
        // 1 stays.
        Map<Integer,ConsultationDeskInfo.CatalogsBean> shifted = new HashMap<>();
        for (Map.Entry<Integer,ConsultationDeskInfo.CatalogsBean> entry : modifiedCatalogs.entrySet()) {
            int key = entry.getKey();
            shifted.put(key > position ? key - 1 : key, entry.getValue());
        }
        modifiedCatalogs = shifted;
        adapter.notifyDataSetChanged();
    }

   /**
    * Binds one catalog row's input to its bean. Typing writes the name into the bean and records
    * or clears its entry in modifiedCatalogs under the row position.
    */
   public class ConsultationDeskCatalogHoder extends ItemBinder<ConsultationDeskInfo.CatalogsBean> {
        @Bind(R.id.et_inputLogs)
        EditText et_inputLogs;
        private TextWatcher textWatcher;
        @Override
        public void inflateView() {
            rootView =(ViewGroup) View.inflate(UiUtils.getAppContext(),R.layout.view_consultation_secheme,null);
        }

        @Override
        public void onBindPosition(Activity activity, final ConsultationDeskInfo.CatalogsBean catalog, final int position) {
            super.onBindPosition(activity, catalog, position);
            // Removing the old watcher before setText keeps a reused row from recording the new
            // bean's name as an edit, or from writing into the bean it showed before.
            if (textWatcher != null) {
                et_inputLogs.removeTextChangedListener(textWatcher);
            }
            et_inputLogs.setText(catalog.name);
            if(TextUtils.isEmpty(catalog.name)){
                // The hint numbers rows from 1, so position 0 asks for the first catalog name.
                et_inputLogs.setHint("请输入第" + (position + 1) + "条目录名称");
            }
            textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Non-empty text updates the bean. The row counts as modified when there is no
                    // reference entry at its position, or when its name differs from that entry;
                    // for example, a reference "A" edited to "B" at position 2 is stored under key
                    // 2.
                    if(!TextUtils.isEmpty(s.toString())) {
                        catalog.name = s.toString();
                        if(null!=catalogs) {
                            if (position < originalCatalogs.size()) {
                                if (!originalCatalogs.get(position).name.equals(catalog.name)) {
                                    modifiedCatalogs.put(position, catalog);
                                }
                            }else{
                                modifiedCatalogs.put(position, catalog);
                            }
                        }else{
                            modifiedCatalogs.put(position, catalog);
                        }
                    }else{
                        // Clearing the text drops the entry, so an emptied row is not submitted;
                        // the bean keeps its last non-empty name.
                        if(modifiedCatalogs.containsKey(position)) {
                            modifiedCatalogs.remove(position);
                        }
                    }
                }
            };
            et_inputLogs.addTextChangedListener(textWatcher);

        }
    }

    /**
     * Footer holder whose click appends a blank row with id 0, which later saves as a new catalog.
     */
    public class FootHolder extends ItemBinder {
        @Bind(R.id.ll_add_catalog)
        RelativeLayout llAddCatalog;

        @Override
        public void inflateView() {
            rootView = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.foot_consultation_scheme, null);
        }

        @Override
        public void onBind(Activity activity, Object data) {
            super.onBind(activity, data);
            llAddCatalog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final ConsultationDeskInfo.CatalogsBean catalog = new ConsultationDeskInfo.CatalogsBean();
                    catalog.name = "";
                    catalog.id=0;
                    // The click already runs on the UI thread, so the add happens at once and the
                    // adapter shows the new blank row.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.add(catalog);
                        }
                    });
                }
            });


        }
    }
}
