/*
 * Lets the user filter consultants by sex, location and specialty, then passes the choices to
 * ConsultantChoseActivity.setResultAndFinish. initViews inflates and binds the layout. initData
 * restores the incoming sexId, cityId and skilledAreas extras into the controls, and initListeners
 * keeps sexId in step with the radio group. sexId and cityId are the shared state changed by the
 * controls and the location popup. The back key and both title bar buttons all end in
 * launchChoseActivity, which reads that state.
 */
package com.drarelor.android.part.consultation.activity;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.kit.domain.ProvinceJson;
import com.drarelor.android.kit.util.SpecialtyUtil;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.RightTextTitlebarView;
import com.drarelor.android.kit.view.SpecialityChooseView;
import com.drarelor.android.part.consultation.LocationFilterPopup;

import java.util.List;

public class ConsultantFilterActivity extends BaseActivity {

    private static final String TAG = "ConsultantFilterActivity";

    @Bind(R.id.titlebar)
    RightTextTitlebarView titlebar;
    @Bind(R.id.screen_rb_sex_all)
    RadioButton screenRbSexAll;
    @Bind(R.id.screen_rb_sex_man)
    RadioButton screenRbSexMan;
    @Bind(R.id.screen_rb_sex_woman)
    RadioButton screenRbSexWoman;
    @Bind(R.id.screen_rg_sex)
    RadioGroup screenRgSex;
    @Bind(R.id.screen_choose_soeciality)
    SpecialityChooseView screenChooseSoeciality;
    @Bind(R.id.tv_screen_location)
    TextView tvScreenLocation;
    @Bind(R.id.rl_screen_location)
    RelativeLayout rlScreenLocation;

    /**
     * Sex filter code: -1 means all, 0 man and 1 woman, matching checkSex and the radio group
     * listener.
     */
    private int sexId = -1;

    /**
     * City filter held as text, with "-1" meaning no city; it must stay integer text because
     * launchChoseActivity passes it through Integer.parseInt.
     */
    public String cityId = "-1";
    private boolean initialized;
    /**
     * Filled only when an incoming city has to be shown by name.
     */
    private List<ProvinceJson> provinces;
    private LocationFilterPopup cityPicker;
    /**
     * Raw asset JSON, kept so location() can hand it to the popup; it stays null if the asset read
     * comes back empty.
     */
    private String provinceJson;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_consultation_screen);
        // Binding right after setContentView fills the @Bind fields, so it must happen before any
        // of them is read.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        screenChooseSoeciality.setInitChooseData
                (SpecialtyUtil.parseSpecialties(SpecialtyUtil.CONSULT_SPECIALTY_JSON));
        screenChooseSoeciality.setMultiChoose(true);
        screenChooseSoeciality.setChooseCount(0);

        initSex();//性别
        initLocation();//初始化位置
        initSpeciality();//初始化专业
        ColorStateList colorStateList = getResources().getColorStateList(R.color.selector_screen_text);
        if (colorStateList != null) {
            screenRbSexAll.setTextColor(colorStateList);
            screenRbSexMan.setTextColor(colorStateList);
            screenRbSexWoman.setTextColor(colorStateList);
        }
    }

    private void initSpeciality() {
        String skilledAreas = getIntent().getStringExtra("skilledAreas");
        screenChooseSoeciality.setSelectSpeciality(skilledAreas);
    }

    private void initLocation() {
        String province = UiUtils.readAssetFile("province.json");//获取城市列表
        if (!TextUtils.isEmpty(province)) {
            this.provinceJson = province;
        }
        // The int extra becomes text so it can be compared with the string ids of the parsed
        // provinces; the default -1 becomes "-1".
        cityId = getIntent().getIntExtra("cityId", -1) + "";
        if (!cityId.equals("-1")) {//已选择城市时显示城市名
            // Parsed only when a city is preset; provinceJson may still be null here, and the
            // result is null-checked before use.
            provinces = com.alibaba.fastjson.JSONArray.parseArray(provinceJson, ProvinceJson.class);
            if (provinces == null) {
                return;
            }
            // Linear scan for the entry whose id equals cityId (for example, extra 12 gives "12").
            // The first match sets the name and the highlighted style; with no match, the default
            // label stays.
            for (int i = 0; i < provinces.size(); i++) {
                if (cityId.equals(provinces.get(i).id)) {
                    tvScreenLocation.setText(provinces.get(i).name);
                    tvScreenLocation.setTextColor(getResources().getColor(R.color.base));
                    rlScreenLocation
                            .setBackgroundResource(R.drawable.shape_base_gray_ring30);
                    return;
                }
            }
        }
    }

    //处理性别
    private void initSex() {
        sexId = getIntent().getIntExtra("sexId", -1);
        // An incoming 2 is folded into -1, so both show as all; any other value outside -1..1
        // checks no button but is kept in sexId.
        if (sexId == 2) {
            sexId = -1;
        }
        checkSex(sexId);
    }

    public void checkSex(int sexId) {
        // Values other than -1, 0 and 1 fall through and leave the group as it is.
        switch (sexId) {
            case -1:
                screenRbSexAll.setChecked(true);
                break;
            case 0:
                screenRbSexMan.setChecked(true);
                break;
            case 1:
                screenRbSexWoman.setChecked(true);
                break;
        }
    }

    public void launchChoseActivity() {
        String specialityId = screenChooseSoeciality.getSpecialityId();
        // An empty specialty selection is sent as "-1", the same no-filter marker used for sex and
        // city.
        if (TextUtils.isEmpty(specialityId)) specialityId = "-1";
        // cityId must be integer text here, since Integer.parseInt throws on anything else.
        ConsultantChoseActivity.setResultAndFinish
                (ConsultantFilterActivity.this, sexId, Integer.parseInt(cityId), specialityId);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is intercepted so leaving the screen always goes through launchChoseActivity;
        // returning true skips the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//返回上一个界面
            launchChoseActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initListeners() {
        // Both title bar buttons behave like back: they return the current filters.
        titlebar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchChoseActivity();
            }
        });
        titlebar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchChoseActivity();
            }
        });

        // Keeps sexId in step with the checked button; ids other than the three buttons leave it
        // unchanged.
        screenRgSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                switch (id) {
                    case R.id.screen_rb_sex_all:
                        sexId = -1;
                        break;
                    case R.id.screen_rb_sex_man:
                        sexId = 0;
                        break;
                    case R.id.screen_rb_sex_woman:
                        sexId = 1;
                        break;
                }
            }
        });
    }

    @OnClick(R.id.rl_screen_location)
    void location() {
        // The popup is built once on first use and reused on later clicks.
        if (cityPicker == null)
            cityPicker = new LocationFilterPopup(this, provinceJson);
        cityPicker.show(new LocationFilterPopup.LocationFilterCallback() {
            @Override
            public void onConfirm(String code, String selectedCity) {//选择值
                // The picker's code becomes the new city filter, and the label and style change
                // the same way initLocation does for a preset city.
                cityId = code;//城市id
                tvScreenLocation.setText(selectedCity);
                rlScreenLocation
                        .setBackgroundResource(R.drawable.shape_base_gray_ring30);
                tvScreenLocation.setTextColor(getResources().getColor(R.color.base));
                // The popup window is dismissed only if it is still showing.
                if (cityPicker.popupWindow.isShowing()) {
                    cityPicker.popupWindow.dismiss();
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }
}
