/*
 * Shows the hobby tags of the role with id "1", read from the cached login JSON, as a grid of
 * check boxes and tracks which tag ids are selected. initView sets the layout and binds views,
 * initData builds the parallel title and id lists and the starting selection, and initEvents gives
 * the title bar a HobbiesSaveListener. The starting ids come from the "Hobbies" intent extra on
 * the first visit for a uid and from a per-uid preference afterwards. HobbiesAdapter reads the
 * shared selectedIds list each time a cell is drawn, and buildSelection turns that list into a
 * comma-joined string plus the matching titles.
 */
package com.drarelor.android.activity.user;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.domain.NewLoginJson;
import com.drarelor.android.utils.AppPrefs;
import com.drarelor.android.utils.AppUtils;
import com.drarelor.android.utils.PreferenceUtils;
import com.drarelor.android.utils.ProgressDialogUtil;
import com.drarelor.android.kit.view.RightTextTitlebarView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UserProfileEditHobbiesActivity extends BaseActivity {
   @Bind(R.id.gv_hobby_list)
    GridView mGvHobby;
        RightTextTitlebarView titlebar ;
    /**
     * 兴趣标签名称的集合
     */
        List<String> tagTitles;
    /**
     * 兴趣标签id的集合
     */   List<String> tagIds;

    private HobbiesAdapter adapter;

    /**
     * 兴趣标签选中的id的集合
     */
    List<String> selectedIds;

    /**
     * 兴趣标签选中的标签的标题的集合
     */
    List<String> selectedTitles;

    /**
     * 当前用户选中的标签的id，以逗号拼接
     */
    String selectedIdsText;

    /**
     * 兴趣标签item选中的个数的计数器
     */
    HobbyCounter counter;

    /**
     * 第一次进入界面取得的data数据
     */
    String hobbiesExtra ;
    private boolean firstLoad = true;

    private String pendingIds  = "";
    private String pendingTitle  = "";
    private String pendingValue  = "";

    /**
     * 已经设置过的兴趣爱好的ids（缓存）
     */
    String savedHobbyIds ;

    String pendingHobbies = "";
    private String[] selectedHobbyIds = new String[10];

    boolean enabled = true;

    boolean checked;

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    protected void initView() {
        // The layout must be set before findViewById and ButterKnife.bind, because both search the
        // content view; initData later relies on mGvHobby being bound here.
        setContentView(R.layout.activity_eiditprofile_hobby);
        titlebar = (RightTextTitlebarView) findViewById(R.id.titlebar_write_article);
        ButterKnife.bind(this);

    }

    @Override
    protected void initData() {
        tagTitles = new ArrayList<>();
        tagIds = new ArrayList<>();
        selectedIds = new ArrayList<>();
        selectedTitles = new ArrayList<>();
        counter = new HobbyCounter();
        String json = AppPrefs.getString(this, "login_json", "");
        if (!TextUtils.isEmpty(json)) {
            NewLoginJson json1 = com.alibaba.fastjson.JSON.parseObject(json.toString(), NewLoginJson.class);
            List<NewLoginJson.ConfigEntity.RoleListEntity> roleList = json1.config.roleList;
            for (int i = 0; i < roleList.size(); i++) {
                NewLoginJson.ConfigEntity.RoleListEntity roleListEntity = roleList.get(i);
                // Only tags of the role whose id is "1" are collected, and titles and ids are
                // appended in step, so index k in tagTitles and tagIds refers to the same tag.
                if (roleListEntity.id .equals("1")) {
                    List<NewLoginJson.ConfigEntity.RoleListEntity.TagEntity> tag = roleListEntity.tag;
                    for (int i1 = 0; i1 < tag.size(); i1++) {
                        String title = tag.get(i1).title;
                        tagTitles.add(title);
                        tagIds.add(tag.get(i1).id);
                    }
                }
            }
        }
        selectedIds.clear();

        // The per-uid flag defaults to true, so the first run for a uid takes the ids from the
        // intent extra, stores them under uid plus "HobbiesId" and clears the flag; later runs
        // skip this block and leave hobbiesExtra null.
        if(PreferenceUtils.getBoolean(AppUtils.getContext(), AppUtils.getUid()+"IsHobbies", true)){
            hobbiesExtra = getIntent().getStringExtra("Hobbies");
            PreferenceUtils.putBoolean(AppUtils.getContext(), AppUtils.getUid()+"IsHobbies", false);
            firstLoad=false;
            // 初次进入该界面缓存已选中id的集合
            PreferenceUtils.putString(AppUtils.getContext(), AppUtils.getUid()+"HobbiesId", hobbiesExtra);
        }
        savedHobbyIds = PreferenceUtils.getString(AppUtils.getContext(), AppUtils.getUid()+"HobbiesId", "");

        // A non-empty extra wins over the cached ids. Example: extra "3,7" on the first visit
        // gives selectedIds [3, 7] and a counter of 2.
        String ids = "";
        if (TextUtils.isEmpty(hobbiesExtra)) {
            ids = savedHobbyIds;
        } else {
            ids = hobbiesExtra;
        }

        // Input such as "3,,7" splits into "3", "", "7"; getView skips the empty entry when
        // matching.
        if (!TextUtils.isEmpty(ids)) {
            selectedHobbyIds = ids.split(",");
            for (int j = 0; j < selectedHobbyIds.length; j++) {
                selectedIds.add(selectedHobbyIds[j]);
            }
        }
        // 初始化缓存已选标签的个数
        counter.count = selectedIds.size();
        adapter = new HobbiesAdapter();

        mGvHobby.setAdapter(adapter);
    }

    @Override
    protected void initEvents() {
            titlebar.setRightOnClickListener(new HobbiesSaveListener(this));
    }

    /**
     * Sorts selectedIds in place as strings, so ["7", "10", "2"] becomes ["10", "2", "7"] and
     * selectedIdsText becomes "10,2,7", with no trailing comma after the last id. For each id, the
     * titles of all tags with that id are appended to selectedTitles.
     */
    final void buildSelection() {

        Collections.sort(selectedIds);

        selectedIdsText = "";

        for (int i = 0; i <= selectedIds.size() - 1; i++) {
            String sID = selectedIds.get(i);
            if (i == selectedIds.size() - 1) {
                selectedIdsText += sID;
            } else {
                selectedIdsText += sID + ",";
            }

            //缓存已经选中的标签的标题
            for (int k = 0; k < tagTitles.size(); k++) {
                String tagId = tagIds.get(k);
                if (tagId.equals(sID)) {
                    selectedTitles.add(tagTitles.get(k));
                }

            }

        }
    }

    /**
     * Grid adapter sized by tagTitles. getItem returns null and getItemId returns 0 for every
     * position, so cells are driven only by position.
     */
    private class HobbiesAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            if (tagTitles != null) {
                return tagTitles.size();
            } else {
                return 0;
            }

        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            HobbyViewHolder holder;
            // A recycled cell keeps its holder in its tag, so inflating and looking up the check
            // box happen once per cell view.
            if (convertView == null) {
                holder = new HobbyViewHolder();
                convertView = View.inflate(AppUtils.getContext(), R.layout.item_hobbies, null);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.tv_hobbies);

                convertView.setTag(holder);
            } else {
                holder = (HobbyViewHolder) convertView.getTag();
            }
            String title = tagTitles.get(position);
            holder.checkBox.setText(title);
            String tagId = tagIds.get(position);

            // A box is set checked or unchecked here from the current selection.
            boolean isSelected = false;
            if (selectedIds.size() != 0) {
                for (int i = 0; i < selectedIds.size(); i++) {
                    String s = selectedIds.get(i);
                    if (TextUtils.isEmpty(s)) {
                        continue;
                    }
                    if (s.equals(tagId)) {
                        isSelected = true;
                    }
                }
            }
            // The old listener is removed before setChecked because a recycled box still carries
            // the listener for its previous position, which would otherwise fire while the state
            // is restored.
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setChecked(isSelected);

            // A new listener for this position is attached only after the state is set, so
            // restoring the state does not trigger it.
            bindCheckListener(holder, position);

            return convertView;
        }

    }

    class HobbyViewHolder {
        CheckBox checkBox;

    }

    private void bindCheckListener(HobbyViewHolder holder, int position) {
        holder.checkBox.setOnCheckedChangeListener(new HobbyCheckListener(this, position, holder));
    }

    class HobbyCounter {
        int count;
    }

    private void showWaitingToast() {
        ProgressDialogUtil.show(this, "\u8bf7\u7b49\u5f85");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
