/*
 * Collects a consultant application's first step (name, phone, specialties and a description),
 * keeping a per-user draft across pauses. Each resume reloads the tag list from the stored login
 * JSON, rebuilds the form from two preference entries (application data first, local draft as
 * fallback) and redraws the specialty grid. Each pause reads the fields back, turns the selected
 * tag ids into comma-joined id and title strings and writes the draft. The activity finishes when
 * a CloseEvent arrives on the EventBus.
 */
package com.drarelor.android.activity;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.domain.ConsultantProposer3Json;
import com.drarelor.android.domain.ConsultantProproserBean1;
import com.drarelor.android.domain.NewLoginJson;
import com.drarelor.android.domain.UserProfile;
import com.drarelor.android.event.CloseEvent;
import com.drarelor.android.libLoadingPageManager.LoadingPageManager;
import com.drarelor.android.utils.AppPrefs;
import com.drarelor.android.utils.AppUtils;
import com.drarelor.android.utils.NetworkUtils;
import com.drarelor.android.utils.PreferenceUtils;
import com.drarelor.android.utils.StringUtils;
import com.drarelor.android.utils.ToastUtils;
import com.drarelor.android.view.AutoCountingEditText;
import com.drarelor.android.kit.view.RightTextTitlebarView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 会员提交验证1，姓名、电话、专业、验证码
 *
 */
public class ConsultantProposerActivity extends BaseActivity {

    EditText nameEdit;
    EditText phoneEdit;
    private GridView specialtyGrid;

    AutoCountingEditText descEdit;
    private Button nextButton;
    private LinearLayout verificationLayout;
    EditText verificationEdit;
    TextView sendCodeView;
    private LinearLayout bindingPhoneLayout;
    private TextView bindingPhoneText;

    private RightTextTitlebarView titleBar;
    private UserProfile userProfile;
    private LoadingPageManager loadingPage;
    /**
     * Filled together with tagIds by loadTags, so index i of each list comes from the same tag
     * entry and both lists always have the same size.
     */
    List<String> tagTitles = new ArrayList<>();//接口获得标签标题集合
    /**
     * Holds tag id strings, not titles; collectSpecialties matches them against tagIds.
     */
    List<String> selectedSpecialties = new ArrayList<>();//特长选中集合
    List<String> tagIds = new ArrayList<>();//接口获得标签id集合
    private ConsultantProproserBean1 proposerBean;
    String userName;
    String userPhone;
    String userDesc;
    private String specialityData = "";
    /**
     * Comma-joined selected ids such as "3,7", rebuilt by collectSpecialties before each save.
     */
    StringBuffer specialityNumbers = new StringBuffer();
    private SpecialtyAdapter specialtyAdapter;
    private String skill = "";
    /**
     * When non-empty, the phone field and verification row are hidden and this number stands in
     * for an empty phone field in onPause.
     */
    String boundMobile;//用户绑定的电话号码

    private NewLoginJson loginJson = new NewLoginJson();
    private ConsultantProposer3Json proposerData;
    /**
     * Ids whose checkboxes getView draws as checked; restoreSavedData replaces this array before
     * the adapter is first created, so its initial null slots are never compared.
     */
    private String[] specialtyIds = new String[10];
    SpecialtyCount specialtyCount;//特长个数

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_consultant_certification1);
        nameEdit = (EditText) findViewById(R.id.et_consultant_name);
        phoneEdit = (EditText) findViewById(R.id.et_consultant_phonenum);
        specialtyGrid = (GridView) findViewById(R.id.gv_specialty);
        descEdit = (AutoCountingEditText) findViewById(R.id.et_autoCounting);
        nextButton = (Button) findViewById(R.id.btn_next);
        verificationLayout = (LinearLayout) findViewById(R.id.ll_consultant_verification);
        verificationEdit = (EditText) findViewById(R.id.et_consultant_verification);
        sendCodeView = (TextView) findViewById(R.id.tv_consultant_verification);
        bindingPhoneLayout = (LinearLayout) findViewById(R.id.ll_consultant_bindingphone);
        bindingPhoneText = (TextView) findViewById(R.id.tv_consultant_bindingphone);

        titleBar = (RightTextTitlebarView) findViewById(R.id.titlebar);

        // Registration here pairs with the unregister in onDestroy; onEventMainThread only
        // receives events while registered.
        EventBus.getDefault().register(this);
        verificationEdit = (EditText) findViewById(R.id.et_consultant_verification);

    }


    @Override
    protected void initData() {//指的是每次回到这个界面都要刷新的数据
        // A fresh bean on every call, so values from a previous resume do not carry over when no
        // draft is stored.
        proposerBean = new ConsultantProproserBean1();
        // Must run before the loginJson.self check below, because loadTags is what replaces the
        // empty default loginJson with the stored one.
        loadTags();
        restoreSavedData();
        initHint();
        // The first pass creates and attaches the adapter; later resumes only redraw so rows
        // re-read the refreshed tag lists and specialtyIds.
        if (specialtyAdapter == null) {
            specialtyAdapter = new SpecialtyAdapter();
            specialtyGrid.setAdapter(specialtyAdapter);
        } else {
            specialtyAdapter.notifyDataSetChanged();
        }
        // With no stored login JSON, self stays as the default object holds it and the phone row
        // is left unchanged.
        if (loginJson.self != null){
            boundMobile = loginJson.self.mobile;
            if (TextUtils.isEmpty(boundMobile)){
                bindingPhoneLayout.setVisibility(View.GONE);
            }else {
                bindingPhoneLayout.setVisibility(View.VISIBLE);
                phoneEdit.setVisibility(View.GONE);
                verificationLayout.setVisibility(View.GONE);
                bindingPhoneText.setText(boundMobile);
            }
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(CloseEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initHint() {
        // The span covers the whole hint string and is set only on the hint, so text the user
        // types keeps the field's own size.
        int sizeDp = AppUtils.dpToPx(5);
        String spString = "请输入接收到的验证码";
        SpannableString spannableString = new SpannableString(spString);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(sizeDp, true);
        spannableString.setSpan(absoluteSizeSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        verificationEdit.setHint(new SpannedString(spannableString));
    }

    private void restoreSavedData() {
        // The local draft is stored per user id, so two accounts on one device keep separate
        // drafts.
        String savedJson = PreferenceUtils.getString(ConsultantProposerActivity.this,
                "ConsultantProposerActivity1" + AppUtils.getUserId(), "");
        if (!TextUtils.isEmpty(savedJson)) {
            proposerBean = com.alibaba.fastjson.JSON.parseObject(savedJson, ConsultantProproserBean1.class);

        }
        String defaultUserName = proposerBean.userName;
        String defaultPhone = proposerBean.userPhone;
        String defaultDesc = proposerBean.userDesc;

        // Application data under a second key wins over the draft: each field uses its value when
        // non-empty and falls back to the draft value otherwise.
        String proposerJson = PreferenceUtils.getString(
                ConsultantProposerActivity.this, "ConsultantProposerData" + AppUtils.getUserId(), "");
        String trueName = "";
        String phoneNumber = "";
        String myDesc = "";
        if (!TextUtils.isEmpty(proposerJson)) {
            proposerData = com.alibaba.fastjson.JSON.parseObject(proposerJson, ConsultantProposer3Json.class);
            trueName = proposerData.real_name;
            phoneNumber = proposerData.phone_no;
            myDesc = proposerData.description;
            skill = proposerData.skill;
        }
        if (TextUtils.isEmpty(trueName)) {
            nameEdit.setText(defaultUserName);
            if (!TextUtils.isEmpty(defaultUserName)){
                nameEdit.setSelection(defaultUserName.length());
            }
        } else {
            nameEdit.setText(trueName);
            nameEdit.setSelection(trueName.length());
        }

        if (TextUtils.isEmpty(phoneNumber)) {
            phoneEdit.setText(defaultPhone);
        } else {
            phoneEdit.setText(phoneNumber);
            phoneEdit.setSelection(phoneNumber.length());
        }

        if (TextUtils.isEmpty(myDesc)) {
            descEdit.setContent(defaultDesc);
        } else {
            descEdit.setContent(myDesc);
        }
        // The selection is rebuilt from scratch so a resume never adds ids twice.
        specialtyCount = new SpecialtyCount();
        selectedSpecialties.clear();
        String specialtyNumber = proposerBean.userSpecialityNumber;
        // A non-empty skill replaces the draft's id string; skill is a field, so a value read on
        // an earlier resume still applies when the second entry is absent.
        if (!TextUtils.isEmpty(skill))
        {
            specialtyNumber = skill;
        }
        if (!TextUtils.isEmpty(specialtyNumber)) {
            // For example "3,7" gives specialtyIds ["3","7"] and the same two ids in
            // selectedSpecialties, so specialtyCount.count becomes 2.
            specialtyIds = specialtyNumber.split(",");
            for (int i = 0; i < specialtyIds.length; i++) {
                String specialityItem = specialtyIds[i];
                selectedSpecialties.add(specialityItem);
            }
        } else {
            specialtyIds = new String[0];
        }
            specialtyCount.count = selectedSpecialties.size();
    }

    /**
     * A non-empty defValue wins over text; when both are empty the field is left as it is. The
     * cursor is moved to the end of whatever is written.
     */
    private void fillEditText(String text, String defValue, EditText edittext) {
        if (TextUtils.isEmpty(defValue)) {
            if (!TextUtils.isEmpty(text)) {
                edittext.setText(text);
                edittext.setSelection(text.length());
            }
        } else {
            edittext.setText(defValue);
            edittext.setSelection(defValue.length());
        }
    }


    @Override
    protected void bindListeners() {
        sendCodeView.setOnClickListener(new SendCodeListener(this));
        nextButton.setOnClickListener(new NextStepListener(this));
    }

    /**
     * Checks only apply when no bound mobile exists; otherwise it returns true. Both checks run,
     * so an empty value while offline shows two toasts.
     */
    private boolean validateInput(String verify) {
        boolean valid = true;
        if (TextUtils.isEmpty(boundMobile)){
        if (TextUtils.isEmpty(verify) || !StringUtils.isPhoneNumber(verify)) {
            ToastUtils.show("亲,电话号码没输对哦~");
            valid = false;
        }
        if (!NetworkUtils.isConnected(AppUtils.getContext())) {
            ToastUtils.show("亲,没有网络~");
            valid = false;
        }}
        return valid;
    }

    /**
     * Delegates straight to saveProposer with the same value.
     */
    private void saveVerify(String verify) {
        saveProposer(verify);
    }

    /**
     * Reads the fields set in onPause and the strings from collectSpecialties, so those must be
     * filled first or stale values are written.
     */
    private void saveProposer(String verify) {
        proposerBean.userName = userName;
        proposerBean.userDesc = userDesc;
        proposerBean.userPhone = userPhone;
        proposerBean.userSpecialityData = specialityData;
        proposerBean.userSpecialityNumber = specialityNumbers.toString();
        proposerBean.verifys = verify;
        String json = com.alibaba.fastjson.JSON.toJSONString(proposerBean);
        PreferenceUtils.putString(ConsultantProposerActivity.this,
                "ConsultantProposerActivity1" + AppUtils.getUserId(), json);
    }



    //对特长选中集合进行排序并转为字符串
    final void collectSpecialties() {
        // String sort, so ids order as text: ["7","10","3"] becomes ["10","3","7"].
        Collections.sort(selectedSpecialties);//先进行排序;
        specialityData = "";
        specialityNumbers = new StringBuffer();
        if (selectedSpecialties != null && selectedSpecialties.size() != 0) {
            for (int i = 0; i <= selectedSpecialties.size() - 1; i++) {
                String specialityItem = selectedSpecialties.get(i);
                String s = selectedSpecialties.get(i);
                String specItem = s;
                // Ids that StringUtils.isNumeric rejects go into neither output string.
                if (StringUtils.isNumeric(specItem)) {
                    if (i == selectedSpecialties.size() - 1) {
                        specialityNumbers.append(specItem);
                    } else {
                        specItem=specItem+",";
                        specialityNumbers.append(specItem);
                    }
                    // Linear scan over the parallel tag lists; an id with no matching tag adds a
                    // number but no title.
                    for (int j = 0; j < tagTitles.size(); j++) {
                        if(tagIds.get(j).equals(specialityItem)){
                            specialityData = specialityData + tagTitles.get(j)+",";
                        }
                    }
                }
            }
            // Removes the comma left after the last title, e.g. "Law,Tax," becomes "Law,Tax".
            if (!TextUtils.isEmpty(specialityData)){
                specialityData = specialityData.substring(0,specialityData.length()-1);
            }
        }
    }





    /**
     * Backs the specialty grid with one row per loaded tag; getItem and getItemId return
     * placeholders.
     */
    private class SpecialtyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (tagTitles != null && tagTitles.size() != 0) {
                return tagTitles.size();
            }
            return 0;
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
            // Reuses the recycled row's holder from its tag, so view lookups happen only when a
            // row is first inflated.
            ItemHolder holder;
            if (convertView == null) {
                holder = new ItemHolder();
                convertView = View.inflate(AppUtils.getContext(), R.layout.item_consultant_proposer, null);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.item_consultant_cb);
                holder.descView = (TextView) convertView.findViewById(R.id.item_consultant_desc);
                convertView.setTag(holder);
            } else {
                holder = (ItemHolder) convertView.getTag();
            }
            String spetialityItem = tagTitles.get(position);
                holder.descView.setText(spetialityItem);
                String tagId = tagIds.get(position);
                // The old listener is removed before setChecked, otherwise a recycled row's
                // listener for another position would fire on the reset.
                holder.checkBox.setOnCheckedChangeListener(null);
                holder.checkBox.setChecked(false);
                // Checked state comes from specialtyIds, the array restored on resume, not from
                // selectedSpecialties.
                if (specialtyIds.length != 0) {
                    for (int i = 0; i < specialtyIds.length; i++) {
                        if (tagId.equals(specialtyIds[i])) {
                            holder.checkBox.setChecked(true);
                        }
                    }
                }
            // Fresh listeners are bound after the state is set, tied to this row's position and
            // holder.
            bindItemListeners(holder, position);
            return convertView;
        }

    }

    /**
     * Clears both lists first so repeated resumes do not duplicate tags.
     */
    public void loadTags() {
        tagTitles.clear();
        tagIds.clear();
        String loginJsonString = AppPrefs.getString(this, "login_json", "");
        if (!TextUtils.isEmpty(loginJsonString)) {
            loginJson = com.alibaba.fastjson.JSON.parseObject(loginJsonString.toString(), NewLoginJson.class);
            // Reads the tags of the second roleList entry; the list must hold at least two roles.
            List<NewLoginJson.ConfigEntity.RoleListEntity.TagEntity> counselors = loginJson.config.roleList.get(1).tag;
            for (int i = 0; i < counselors.size(); i++) {
                tagTitles.add(counselors.get(i).title);
                tagIds.add(counselors.get(i).id);
            }
        }
    }

    /**
     * View holder cached in each row's tag by getView.
     */
    class ItemHolder {
        public CheckBox checkBox;
        public TextView descView;

        private ItemHolder() {}
    }

    private void bindItemListeners(ItemHolder holder, int position) {
        holder.descView.setOnClickListener(new ItemClickListener(this,holder));
        holder.checkBox.setOnCheckedChangeListener(new ItemCheckListener(this,position,holder));
    }

    /**
     * Set by restoreSavedData to the number of restored ids.
     */
    class SpecialtyCount {
        public int count;

        private SpecialtyCount() {}
    }

    /**
     * Returns the list itself, not a copy, so callers share and can change this activity's
     * selection.
     */
    public List<String> getSelectedSpecialties() {
        return selectedSpecialties;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reads the form before super.onPause so the draft is written each time the screen leaves the
     * foreground.
     */
    @Override
    protected void onPause() {
        userName = nameEdit.getText().toString().trim();
        userPhone = phoneEdit.getText().toString().trim();
        // The phone field is hidden when a bound number exists, so its empty text is replaced by
        // that number.
        if (TextUtils.isEmpty(userPhone)){
            if (!TextUtils.isEmpty(boundMobile)){
                userPhone = boundMobile;
            }
        }
        userDesc = descEdit.getContent();
        String verify = verificationEdit.getText().toString().trim();
        // Must precede saveProposer, which writes the id and title strings this call rebuilds.
        collectSpecialties();
        saveProposer(verify);
        super.onPause();
    }

    /**
     * Reloads tags, draft and grid on every return to the screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }
}
