/*
 * Lets the user pick a sex from three radio buttons and saves it to the profile. initData
 * preselects the button that matches the "sex" extra and builds the id-to-label map. The
 * titlebar's right button compares the choice with that extra and, when it differs, passes a
 * ShareHost callback to UserAccountManager.saveProfile. The callback's onStart and onFailure set
 * the saving flag and toggle the button, so taps are ignored while a request runs. onFinish
 * returns the chosen label with result code 1 and closes the page.
 */
package com.drarelor.android.part.user;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.kit.account.UserAccountManager;
import com.drarelor.android.kit.hooks.ShareHost;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.view.RightTextTitlebarView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description 个人信息修改性别页
 */
public class UserProfileEditSexActivity extends BaseActivity {

    RightTextTitlebarView titlebar;
    RadioGroup sexGroup;
    String sexValue;
    Intent intent;
    Map<String, Integer> sexIds;
    Map<Integer, String> idToSex;
    int checkedId = -1;
    /**
     * A button's position in this list is the numeric code uploaded to the server: male 0, female
     * 1, none 2.
     */
    List<Integer> radioIds;
    /**
     * True from onStart until onFinish or onFailure; while it is set the click handler does
     * nothing.
     */
    boolean saving;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_eiditprofile_gender);
        titlebar = (RightTextTitlebarView) findViewById(R.id.titlebar_write_article);
        sexGroup = (RadioGroup) findViewById(R.id.rg_select_sex);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        radioIds = Arrays.asList(R.id.sex_male, R.id.sex_female, R.id.sex_none);
        intent = getIntent();
        sexValue = intent.getStringExtra("sex");
        // Only the exact labels "男" and "女" select a specific button. An empty, missing or other
        // value falls back to the none button, so one button is always checked after this block.
        if (TextUtils.isEmpty(sexValue)) {
            sexGroup.check(R.id.sex_none);
        } else if ("男".equals(sexValue)) {
            sexGroup.check(R.id.sex_male);
        } else if ("女".equals(sexValue)) {
            sexGroup.check(R.id.sex_female);
        } else {
            sexGroup.check(R.id.sex_none);
        }
        // The labels are the same strings accepted from the "sex" extra, so an unchanged choice
        // compares equal in the click handler.
        idToSex = new HashMap<>();
        idToSex.put(R.id.sex_male, "男");
        idToSex.put(R.id.sex_female, "女");
        idToSex.put(R.id.sex_none, "保密");
    }

    @Override
    protected void initListeners() {
        titlebar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!saving) {
                    final int checkedId = sexGroup.getCheckedRadioButtonId();
                    // The index is what gets uploaded, not the label: checking the female button
                    // gives index 1 and a "sex" parameter of "1", while the result extra carries
                    // "女".
                    final int index = radioIds.indexOf(checkedId);
                    final String selectedSex = idToSex.get(checkedId);
                    if (selectedSex.equals(sexValue)) {
                        ToastUtils.show("您并没有修改哦");
                    } else {
                        //保存信息
                        UserAccountManager.getInstance().saveProfile(new ShareHost() {

                            @Override
                            public Map<String, String> getProfileParams() {
                                Map<String, String> params = new HashMap<>();
                                params.put("sex", "" + index);
                                return params;
                            }

                            @Override
                            public int getProfileField() {
                                return ShareHost.FIELD_SEX;
                            }

                            @Override
                            public Activity getActivity() {
                                return UserProfileEditSexActivity.this;
                            }

                            @Override
                            public void onStart() {
                                saving = true;
                                titlebar.setTvRigthIsClick(false);
                            }

                            @Override
                            public void onFinish() {
                                ToastUtils.show("设置性别成功");
                                saving = false;
                                titlebar.setTvRigthIsClick(true);
                                Intent intent = new Intent(UserProfileEditSexActivity.this,
                                        UserProfileEditActivity.class);
                                intent.putExtra("sex", selectedSex);
                                // The opener receives result code 1 with the chosen label under
                                // "sex".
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

}
