/*
 * Lets the user pick filters for an audio list: a price filter, an audience filter and one
 * category, which are handed back as an activity result. initData reads the current filter values
 * from the launching intent, clamps them and checks the matching radio buttons. It also fills the
 * category chooser from a JSON array passed in the same intent. The radio group listeners keep
 * priceFilter and peopleFilter in step with the user's choice. Tapping the title bar's right text
 * packs these fields and the chooser's selected id into a result intent with
 * AudioCategoryListActivity.RESULT_FILTER, then finishes.
 */
package com.drarelor.android.part.audio;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.kit.domain.AudioCategoryJson;
import com.drarelor.android.kit.domain.ProposerSpecialtInfo;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.RightTextTitlebarView;
import com.drarelor.android.kit.view.SpecialityChooseView;

import java.util.ArrayList;
import java.util.List;

public class AudioFilterActivity extends BaseActivity {
    @Bind(R.id.titlebar)
    RightTextTitlebarView titlebar;
    @Bind(R.id.rb_price_all)
    RadioButton rbPriceAll;
    @Bind(R.id.rb_price_charge)
    RadioButton rbPriceCharge;
    @Bind(R.id.rb_price_free)
    RadioButton rbPriceFree;
    @Bind(R.id.rg_price)
    RadioGroup rgPrice;
    @Bind(R.id.rb_prople_all)
    RadioButton rbPropleAll;
    @Bind(R.id.rb_people_parents)
    RadioButton rbPeopleParents;
    @Bind(R.id.rb_people_child)
    RadioButton rbPeopleChild;
    @Bind(R.id.rg_people)
    RadioGroup rgPeople;
    @Bind(R.id.choose_audio_category)
    SpecialityChooseView gvAudioCategory;
    @Bind(R.id.rb_people_consultant)
    RadioButton rbPeopleConsultant;

    /**
     * Category id received from the launcher. The result reads the id from the chooser instead, so
     * this value only seeds the initial selection.
     */
    private String selectedCategory;
    /**
     * Price filter code: -1 all, 1 free, 2 charged. It is set from the intent and then updated by
     * the rgPrice listener.
     */
    private int priceFilter;
    /**
     * Audience filter code: -1 all, 1 parents, 2 child, 3 consultant, matching checkPeopleRadio
     * and the rgPeople listener.
     */
    private int peopleFilter;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_audio_filter);
        // Binding must come after setContentView, because the binder looks the views up in the
        // inflated layout. It must also come before applyTextColors, which uses the bound radio
        // buttons.
        ButterKnife.bind(this);
        applyTextColors();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Without a launching intent there are no filters or categories to show, so the screen
        // closes at once.
        if (intent == null) {
            finish();
            return;
        }

        // Padding of 25dp horizontally and 6dp vertically around each category item, converted to
        // pixels for the current density.
        gvAudioCategory.setItemPadding(UiUtils.dpToPx(25), UiUtils.dpToPx(6), UiUtils.dpToPx(25), UiUtils.dpToPx(6));
        gvAudioCategory.setSelectTextColor(R.color.base);

        // 读取收费类型状态
        readPriceFilter(intent);

        // 读取话题人群状态
        readPeopleFilter(intent);

        // 读取话题分类数据
        loadCategories(intent);

    }

    private void loadCategories(Intent intent) {
        String categoryData = intent.getStringExtra("categoryNetData");
        List<AudioCategoryJson> categoryJsonList = com.alibaba.fastjson.JSON.parseArray(categoryData,
                AudioCategoryJson.class);
        List<ProposerSpecialtInfo> specialtInfos = new ArrayList<ProposerSpecialtInfo>();

        // Each parsed category becomes a chooser item whose id is the category id as a string,
        // e.g. id 7 becomes "7", so it can later be matched against the audioCategory extra.
        for (AudioCategoryJson categoryJson : categoryJsonList) {
            ProposerSpecialtInfo info = new ProposerSpecialtInfo();
            info.specialtName = categoryJson.title;
            info.specialtId = categoryJson.id + "";
            specialtInfos.add(info);
        }
        // 根据网络数据的专业领域初始化列表
        gvAudioCategory.setInitChooseData(specialtInfos);
        // Single choice: only one category can be selected and returned.
        gvAudioCategory.setMultiChoice(false);
        // 初始化分类名id及专业领域选择控件
        selectedCategory = intent.getStringExtra("audioCategory");
        // An empty value or "-1" means no category filter and leaves the chooser with nothing
        // preselected.
        if (!TextUtils.isEmpty(selectedCategory) && !selectedCategory.equals("-1")) {
            gvAudioCategory.setSelectSpeciality(selectedCategory);
        }
    }

    private void readPeopleFilter(Intent intent) {
        // A missing extra defaults to -1 (all), and anything below -1, e.g. -4, is raised to -1.
        // Values above -1 that match no button, such as 0 or 5, are kept and leave the group with
        // no button checked.
        peopleFilter = intent.getIntExtra("audioPeople", -1);
        if (peopleFilter < -1)
            peopleFilter = -1;
        checkPeopleRadio(peopleFilter);
    }

    private void readPriceFilter(Intent intent) {
        // Same rule as the audience filter: a missing value or one below -1 becomes -1, and the
        // result is then shown on the radio buttons.
        priceFilter = intent.getIntExtra("audioPrice", -1);
        if (priceFilter < -1)
            priceFilter = -1;

        checkPriceRadio(priceFilter);

    }

    @Override
    protected void initListeners() {
        titlebar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AudioFilterActivity.this, AudioCategoryListActivity.class);
                // The chooser's current selection is returned rather than selectedCategory, so a
                // change made on this screen reaches the caller.
                intent.putExtra("audioCategory", gvAudioCategory.getSpecialityId());
                intent.putExtra("audioPrice", priceFilter);
                intent.putExtra("audioPeople", peopleFilter);
                // The caller tells this result apart by RESULT_FILTER and reads the three extras
                // under the same keys it sent in the launching intent.
                setResult(AudioCategoryListActivity.RESULT_FILTER, intent);
                finish();
            }
        });
        rgPeople.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_prople_all:
                        peopleFilter = -1;
                        break;
                    case R.id.rb_people_parents:
                        peopleFilter = 1;
                        break;
                    case R.id.rb_people_child:
                        peopleFilter = 2;
                        break;
                    case R.id.rb_people_consultant:
                        peopleFilter = 3;
                        break;
                    // An unknown id leaves the previous peopleFilter unchanged.
                    default:
                        break;
                }
            }
        });
        rgPrice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_price_all:
                        priceFilter = -1;
                        break;
                    case R.id.rb_price_free:
                        priceFilter = 1;
                        break;
                    case R.id.rb_price_charge:
                        priceFilter = 2;
                        break;
                    // An unknown id leaves the previous priceFilter unchanged.
                    default:
                        break;
                }
            }
        });

    }

    /**
     * 设置radio
     */
    private void applyTextColors() {
        ColorStateList colors = null;
        colors = getResources().getColorStateList(R.color.selector_screen_text);
        // The selector is applied only if it resolves, so each of these radio buttons changes its
        // text color with its checked state.
        if (colors != null) {
            rbPriceAll.setTextColor(colors);
            rbPriceCharge.setTextColor(colors);
            rbPriceFree.setTextColor(colors);
            rbPropleAll.setTextColor(colors);
            rbPeopleParents.setTextColor(colors);
            rbPeopleChild.setTextColor(colors);

        }
    }


    /**
     * 设置听众选中
     */
    public void checkPeopleRadio(int peopleType) {
        // Maps a filter code back to its radio button. Checking one button in a RadioGroup
        // unchecks the others, and an unmapped code changes nothing.
        switch (peopleType) {
            case -1:
                rbPropleAll.setChecked(true);
                break;
            case 1:
                rbPeopleParents.setChecked(true);
                break;
            case 2:
                rbPeopleChild.setChecked(true);
                break;
            case 3:
                rbPeopleConsultant.setChecked(true);
                break;
            default:
                break;
        }
    }

    /**
     * 设置收费类则选中
     */
    public void checkPriceRadio(int priceType) {
        // Inverse of the rgPrice listener: -1 all, 1 free, 2 charged. Any other code leaves the
        // check state as it was.
        switch (priceType) {
            case -1:
                rbPriceAll.setChecked(true);
                break;
            case 1:
                rbPriceFree.setChecked(true);
                break;
            case 2:
                rbPriceCharge.setChecked(true);
                break;
            default:
                break;
        }
    }


}
