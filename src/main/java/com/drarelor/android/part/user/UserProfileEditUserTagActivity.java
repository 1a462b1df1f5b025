/*
 * Shows every interest tag as a checkbox grid and saves a selection of up to six. initData parses
 * the cached "login_json" into a UserProfile to get the full tag list. It marks the tags whose ids
 * appear in the comma-separated "userTag" extra and seeds selectedTags and counter from them. The
 * check listener keeps selectedTags, each tag's isCheck and counter in step, and TagAdapter draws
 * each row from isCheck. On save, buildSelection produces the uploaded id string and a short title
 * string, and onFinish returns both with result code 1.
 */
package com.drarelor.android.part.user;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarelor.newpack.mytoppack.json.JsonUtils;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.kit.account.UserAccountManager;
import com.drarelor.android.kit.domain.UserProfile;
import com.drarelor.android.kit.hooks.ShareHost;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.util.JsonPrefs;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.view.RightTextTitlebarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description 个人信息编辑 兴趣爱好标签页
 */
public class UserProfileEditUserTagActivity extends BaseActivity {
    RightTextTitlebarView titlebar;

    @Bind(R.id.gv_hobby_list)
    GridView gvUserTag;
    private TagAdapter adapter;
    /**
     * Holds the number of checked tags; the listener keeps it equal to the size of selectedTags.
     */
    private SelectionCounter counter;
    private List<UserProfile.UserTagsBean> allTags;
    /**
     * Holds the ids of checked tags as strings, in the order they were read from the extra or
     * checked.
     */
    private List<String> selectedTags;
    private StringBuilder selectedIds;
    private StringBuilder selectedTitles;
    private boolean saving;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_eiditprofile_hobby);
        titlebar = (RightTextTitlebarView) findViewById(R.id.title_bar);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        selectedTags = new ArrayList<>();
        counter = new SelectionCounter();
        // The full tag list comes from the profile JSON stored under "login_json"; only the
        // selected ids arrive through the intent.
        String lastLoginJson = JsonPrefs.getString3(this, "login_json", "");
        UserProfile useProfile = JsonUtils.fromJson(lastLoginJson, UserProfile.class);
        allTags = useProfile.allTags;

        selectedTags.clear();
        //解析传过来的id组装的字符串
        Intent intent = getIntent();
        String selectedIdsStr = intent.getStringExtra("userTag");
        // An id is kept only if some tag has it, so unknown ids are dropped, and a repeated id is
        // added once per occurrence. For "3,99" with only tag 3 present, selectedTags becomes
        // ["3"] and the count 1.
        if (!TextUtils.isEmpty(selectedIdsStr)) {
            String[] selectedIds = selectedIdsStr.split(",");
            for (int j = 0; j < selectedIds.length; j++) {
                String selectedId = selectedIds[j];
                for (int i = 0; i < allTags.size(); i++) {
                    if (("" + allTags.get(i).id).equals(selectedId)) {
                        selectedTags.add(selectedId);
                        allTags.get(i).isCheck = true;
                    }
                }
            }
        }
        counter.count = selectedTags.size();
        adapter = new TagAdapter();
        gvUserTag.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        titlebar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!saving) {
                    // The listener already blocks a seventh check, so a larger set can only come
                    // from the extra and is rejected here.
                    if (selectedTags.size() > 6) {
                        ToastUtils.show("选择不能超过6个");
                    } else {
                        // Must run before saveProfile, because getProfileParams and onFinish read
                        // the strings it builds.
                        buildSelection();
                        //提交修改
                        UserAccountManager.getInstance().saveProfile(new ShareHost() {
                            @Override
                            public Map<String, String> getProfileParams() {
                                Map<String, String> params = new HashMap<>();
                                params.put("userTag", selectedIds.toString());
                                return params;
                            }

                            @Override
                            public int getProfileField() {
                                return ShareHost.FIELD_USER_TAG;
                            }

                            @Override
                            public Activity getActivity() {
                                return UserProfileEditUserTagActivity.this;
                            }

                            @Override
                            public void onStart() {
                                saving = true;
                                titlebar.setTvRigthIsClick(false);
                            }

                            @Override
                            public void onFinish() {
                                saving = false;
                                titlebar.setTvRigthIsClick(true);
                                Intent intent = new Intent(UserProfileEditUserTagActivity.this,
                                        UserProfileEditActivity.class);
                                intent.putExtra("userTag", selectedTitles.toString());
                                intent.putExtra("userTagId", selectedIds.toString());
                                setResult(1, intent);
                                finish();
                            }

                            @Override
                            public void onFailure() {
                                saving = false;
                                titlebar.setTvRigthIsClick(true);
                            }
                        });
                    }
                }
            }
        });
    }

    //构建标签ID 和标签String
    private void buildSelection() {
        selectedIds = new StringBuilder();
        selectedTitles = new StringBuilder();
        // Ids are joined with commas and no trailing one: ["3","7","9","12"] gives "3,7,9,12", and
        // an empty selection gives "".
        for (int i = 0; i <= selectedTags.size() - 1; i++) {
            String s = selectedTags.get(i);
            if (i == selectedTags.size() - 1) {
                selectedIds.append(s);
            } else {
                selectedIds.append(s).append(",");
            }
            for (int j = 0; j < allTags.size(); j++) {
                if (("" + allTags.get(j).id).equals(s)) {
                    // Only the first three titles are kept: the first two are each followed by a
                    // comma and the third by "....". Tags A, B, C, D give "A,B,C....", and a
                    // single tag A gives "A,".
                    if (i == 2) {
                        selectedTitles.append(allTags.get(j).title).append("....");
                    }
                    if (i == 1 || i == 0) {

                        selectedTitles.append(allTags.get(j).title).append(",");
                    }
                }
            }
        }
    }

    //监听checkBox 选中状态的处理
    private void bindCheckListener(final TagViewHolder holder, final UserProfile.UserTagsBean tag) {
        // A new listener is set each time the row is bound. getView clears the old listener before
        // setting the checked state, so binding does not fire the previous tag's listener.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                final String tagId = tag.id + "";
                tag.isCheck = isChecked;
                // isCheck is written before this limit check. When a seventh check is undone,
                // setChecked(false) fires this listener again with false, which resets isCheck.
                // remove then returns false for the id that was never added, so the count stays at
                // six.
                if (counter.count > 5) {
                    if (isChecked) {
                        ToastUtils.show("选择不能操作6个");
                        holder.checkBox.setChecked(false);
                    } else {
                        if (selectedTags.remove(tagId)) {
                            counter.count--;
                        }
                    }
                } else {
                    // Below six, each change adds or removes the id and moves the count by one.
                    if (isChecked) {
                        selectedTags.add(tagId);
                        counter.count++;
                    } else {
                        selectedTags.remove(tagId);
                        counter.count--;
                    }
                }
            }
        });
    }

    private class TagViewHolder {
        CheckBox checkBox;
    }

    /**
     * A mutable holder for the count, shared by every row's listener.
     */
    private class SelectionCounter {
        int count;
    }

    private class TagAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A missing tag list shows an empty grid.
            return allTags != null ? allTags.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            TagViewHolder holder;
            if (view == null) {
                holder = new TagViewHolder();
                // Only a new row is inflated; a recycled row reuses the checkbox stored in its
                // view tag.
                view = View.inflate(UiUtils.getAppContext(), R.layout.item_hobbies, null);
                holder.checkBox = (CheckBox) view.findViewById(R.id.tv_hobbies);
                view.setTag(holder);
            } else {
                holder = (TagViewHolder) view.getTag();
            }

            // Rows are recycled, so the checkbox state is always taken from the tag's isCheck and
            // never left over from a previous row.
            UserProfile.UserTagsBean tag = allTags.get(i);
            holder.checkBox.setText(tag.title);
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setChecked(tag.isCheck);
            bindCheckListener(holder, tag);
            return view;
        }
    }
}
