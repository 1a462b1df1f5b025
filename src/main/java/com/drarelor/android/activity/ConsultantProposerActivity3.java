/*
 * Shows a consultant application summary by filling each view from proposerJson when that field is
 * non-empty, and otherwise from two drafts stored in preferences under keys built from
 * ConsultantProposerActivity1 or ConsultantProposerActivity2 plus the user id. initViews inflates
 * the layout and binds the views. initData registers the handler and loads the role list from the
 * stored login JSON. showProfile then reads both drafts and writes text, role titles and image
 * URIs into the views, hiding the other-qualification rows when neither source has that data.
 */
package com.drarelor.android.activity;

import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.domain.ConsultantProposer3Json;
import com.drarelor.android.domain.ConsultantProproserBean1;
import com.drarelor.android.domain.ConsultantProproserBean2;
import com.drarelor.android.domain.NewLoginJson;
import com.drarelor.android.h.ConsultantDataManager;
import com.drarelor.android.h.DisplayUtils;
import com.drarelor.android.p.AppPrefs;
import com.drarelor.android.p.AppUtils;
import com.drarelor.android.p.ImageUrlUtils;
import com.drarelor.android.p.PreferenceUtils;
import com.drarelor.android.kit.view.RightTextTitlebarView;

import java.util.ArrayList;
import java.util.List;

public class ConsultantProposerActivity3 extends BaseActivity {

    /**
     * Key under which initData registers this screen's handler with ConsultantDataManager.
     */
    public static final int REQUEST_CODE = 1;
    @Bind(R.id.titlebar_article_category)
    RightTextTitlebarView mTitlebarArticleCategory;
    @Bind(R.id.consultant3_tv_applicationtime)
    TextView mConsultant3TvApplicationtime;
    @Bind(R.id.consultant3_tv_name)
    TextView mConsultant3TvName;
    @Bind(R.id.consultant3_tv_phone)
    TextView mConsultant3TvPhone;
    @Bind(R.id.consultant3_tv_speciality)
    TextView mConsultant3TvSpeciality;
    @Bind(R.id.consultant3_tv_desc)
    TextView mConsultant3TvDesc;
    @Bind(R.id.consultant3_tv_usernumber)
    TextView mConsultant3TvUsernumber;
    @Bind(R.id.consultant3_iv_userimage)
    SimpleDraweeView mConsultant3IvUserimage;
    @Bind(R.id.consultant3_tv_level)
    TextView mConsultant3TvLevel;
    @Bind(R.id.consultant3_iv_levelimage)
    SimpleDraweeView mConsultant3IvLevelimage;
    @Bind(R.id.consultant3_tv_other)
    TextView mConsultant3TvOther;
    @Bind(R.id.consultant3_iv_otherimage)
    SimpleDraweeView mConsultant3IvOtherimage;
    @Bind(R.id.consultant3_ll_other)
    LinearLayout mConsultant3LlOther;
    @Bind(R.id.consultant3_ll_otherimage)
    LinearLayout mConsultant3LlOtherimage;
    @Bind(R.id.consultant3_iv_userprofile)
    SimpleDraweeView consultant3IvUserprofile;

    TextView modificationText;
    TextView successText;
    LinearLayout levelLayout;
    private LinearLayout profileLayout;
    /**
     * Starts as an empty object, so showProfile can read its fields even if nothing else has set
     * them; any non-empty field here wins over the matching draft value.
     */
    ConsultantProposer3Json proposerJson = new ConsultantProposer3Json();
    /**
     * Drafts read in showProfile; initData gives them empty instances so the field reads still
     * have an object when preferences hold nothing for the user.
     */
    private ConsultantProproserBean1 savedBean1;
    private ConsultantProproserBean2 savedBean2;
    /**
     * Parallel lists filled from roleList.get(1).tag in showProfile: the title at index i belongs
     * to the tag whose id is at index i of tagIds, and the speciality lookup relies on that
     * pairing.
     */
    List<String> tagTitles = new ArrayList<>();
    private List<String> tagIds = new ArrayList<>();
    /**
     * Stays null when no login JSON is stored; showProfile reads it for the skill tags and the
     * level title.
     */
    private List<NewLoginJson.ConfigEntity.RoleListEntity> roleList;

    Handler handler = new ProposerHandler(this);

    @Override
    protected void initViews() {
        // The layout must be set before ButterKnife.bind, which looks up every bound id in it, and
        // before the findViewById calls below, which also need the inflated views.
        setContentView(R.layout.activity_consultant_certification3);
        ButterKnife.bind(this);
        modificationText = (TextView) findViewById(R.id.tv_modification);
        levelLayout = (LinearLayout) findViewById(R.id.ll_consultant3_level);
        profileLayout = (LinearLayout) findViewById(R.id.ll_consultant3_profile);
        successText = (TextView) findViewById(R.id.consultant3_tv_sussess);

    }

    @Override
    protected void initData() {
        ConsultantDataManager.getInstance().addHandler(handler, REQUEST_CODE);
        savedBean1 = new ConsultantProproserBean1();
        savedBean2 = new ConsultantProproserBean2();
        modificationText.setVisibility(View.GONE);
        String json = AppPrefs.getString(ConsultantProposerActivity3.this, "login_json", "");
        // login_json is read with an empty default, so when nothing is stored the parse is skipped
        // and roleList keeps its null value.
        if (!TextUtils.isEmpty(json)) {
            NewLoginJson newLoginJson = com.alibaba.fastjson.JSON.parseObject(json.toString(), NewLoginJson.class);
            roleList = newLoginJson.config.roleList;
        }
    }

    @Override
    protected void initListeners() {
        modificationText.setOnClickListener(new ModificationClickListener(this));
        mTitlebarArticleCategory.setLeftOnClickListener(new LeftClickListener(this));
    }

    private String convertText(String text) {
       return DisplayUtils.convertText(text);
    }

    final void showProfile(){
        // The key is the fixed prefix plus the user id, so each user has a separate draft; on an
        // empty result savedBean1 keeps its current object, either the empty one from initData or
        // one loaded by an earlier call.
        String savedJson1=PreferenceUtils.getString(ConsultantProposerActivity3.this,"ConsultantProposerActivity1"+ AppUtils.getUserId(),"");
        if (!TextUtils.isEmpty(savedJson1)){
            savedBean1 = com.alibaba.fastjson.JSON.parseObject(savedJson1, ConsultantProproserBean1.class);
        }
        // setting consultantspeciality text
        String specialityJson=savedBean1.userSpecialityData;
        String lastSkillString=proposerJson.skill;
        // When proposerJson.skill holds comma-separated tag ids, each id is mapped to a title
        // through the role at index 1; otherwise the draft's userSpecialityData is shown as
        // stored.
        if (!TextUtils.isEmpty(lastSkillString)) {
            List<NewLoginJson.ConfigEntity.RoleListEntity.TagEntity> tag = roleList.get(1).tag;
            for (int k = 0; k < tag.size(); k++) {
                NewLoginJson.ConfigEntity.RoleListEntity.TagEntity subtag = tag.get(k);
                tagTitles.add(tag.get(k).title);
                tagIds.add(tag.get(k).id);
            }
            String[] split = lastSkillString.split(",");

            String specialityText="";
            // The outer loop runs over the tags, so titles come out in tag order, not skill order.
            // With tag ids 3,5,7 titled A,B,C and skill "7,3", the text builds to "A,C," and the
            // trailing comma is then cut, giving "A,C". Parts are compared exactly, so " 3" does
            // not match "3"; if no id matches, the field is set to an empty string.
            for (int p = 0; p <tagIds.size() ; p++) {
                for (int k = 0; k < split.length; k++) {
                    if ((""+split[k]).equals(tagIds.get(p))){
                        specialityText=specialityText+tagTitles.get(p)+",";
                    }
                }
            }
            if(!TextUtils.isEmpty(specialityText)){
                specialityText=specialityText.substring(0,specialityText.length()-1);
            }
            mConsultant3TvSpeciality.setText(specialityText);
        } else {
            mConsultant3TvSpeciality.setText(specialityJson);
        }
        String nameJson=savedBean1.userName;
        String mobileJson =savedBean1.userPhone;
        String descriJson=savedBean1.userDesc;
        String lastName=proposerJson.real_name;
        String lastTel=proposerJson.phone_no;
        String lastDesc=proposerJson.description;
        //setting username and onphone and descri
        if (!TextUtils.isEmpty(lastName)){
            mConsultant3TvName.setText(lastName);
        }else if (!TextUtils.isEmpty(nameJson)){
            mConsultant3TvName.setText(nameJson);
        }
        if (!TextUtils.isEmpty(lastTel)){
            mConsultant3TvPhone.setText(lastTel);
        }else if (!TextUtils.isEmpty(mobileJson)){
            mConsultant3TvPhone.setText(mobileJson);
        }
        if (!TextUtils.isEmpty(lastDesc)){
            mConsultant3TvDesc.setText(lastDesc);
        }else if(!TextUtils.isEmpty(descriJson)){
            mConsultant3TvDesc.setText(descriJson);
        }
        // setting other component
        String savedJson2=PreferenceUtils.getString(ConsultantProposerActivity3.this,"ConsultantProposerActivity2"+AppUtils.getUserId(),"");
        // The second draft follows the same load rule as the first: the key is the other prefix
        // plus the user id, and an empty result keeps the current savedBean2.
        if (!TextUtils.isEmpty(savedJson2)){
            savedBean2 = com.alibaba.fastjson.JSON.parseObject(savedJson2, ConsultantProproserBean2.class);
        }
        String otherQualification=savedBean2.other;
        String userNumberJson=savedBean2.userIdCard;
        String userNumberImageJson=savedBean2.userIdCardUrl;
        String consulantImageJson=savedBean2.aptitudeUrl;
        String levelIdJson=savedBean2.roleId;
        String otherImageJson=savedBean2.otherUrl;
        String lastPersonImage=savedBean2.userProfile;

        String lastNumber=proposerJson.identity_no;
        if (!TextUtils.isEmpty(lastNumber)){
            mConsultant3TvUsernumber.setText(lastNumber);
        }else if (!TextUtils.isEmpty(userNumberJson)){
            mConsultant3TvUsernumber.setText(userNumberJson);
        }
        String lastNumberImg=proposerJson.identity_url;
        // Each image field turns the chosen string into a Uri through ImageUrlUtils; when both
        // sources are empty, no URI is set and the view is left as it was.
        if (!TextUtils.isEmpty(lastNumberImg)){
            Uri uri= ImageUrlUtils.getUri(lastNumberImg);
            mConsultant3IvUserimage.setImageURI(uri);
        }else if (!TextUtils.isEmpty(userNumberImageJson)){
            Uri uri= ImageUrlUtils.getUri(userNumberImageJson);
            mConsultant3IvUserimage.setImageURI(uri);
        }

        String lastPersonImg=proposerJson.avatar_bg_url;
        if (!TextUtils.isEmpty(lastPersonImg)){
            com.j.prettylogger.Logger.log(lastPersonImg+"flksalkdsjlkf", new Object[0]);
            Uri uri= ImageUrlUtils.getUri(lastPersonImg);
            consultant3IvUserprofile.setImageURI(uri);
            }else if (!TextUtils.isEmpty(lastPersonImage)){
            Uri uri= ImageUrlUtils.getUri(lastPersonImage);
            consultant3IvUserprofile.setImageURI(uri);
        }

        String lastLevelIdJson=proposerJson.role_id;
        // The role id is compared with every role's id and the loop never exits early, so if
        // several roles share the id, the last one's title stays. With no match, or with both ids
        // empty, the level text is left unchanged.
        if (!TextUtils.isEmpty(lastLevelIdJson)){
            for (int i = 0; i <roleList.size() ; i++) {
                NewLoginJson.ConfigEntity.RoleListEntity roleListEntity = roleList.get(i);
                if (lastLevelIdJson.equals(roleListEntity.id)) {
                    mConsultant3TvLevel.setText(roleListEntity.title);
                }
            }
        }else if (!TextUtils.isEmpty(levelIdJson)){
            for (int i = 0; i <roleList.size() ; i++) {
                NewLoginJson.ConfigEntity.RoleListEntity roleListEntity = roleList.get(i);
                if (levelIdJson.equals(roleListEntity.id)) {
                    mConsultant3TvLevel.setText(roleListEntity.title);
                }
            }
        }
        String lastLevelUrl=proposerJson.qualification_url;
        if (!TextUtils.isEmpty(lastLevelUrl)){
            mConsultant3IvLevelimage.setImageURI(ImageUrlUtils.getUri(lastLevelUrl));
        }else if (!TextUtils.isEmpty(consulantImageJson)){
            mConsultant3IvLevelimage.setImageURI(ImageUrlUtils.getUri(consulantImageJson));
        }
        // When neither source has other-qualification text, both other rows are hidden and
        // profileLayout gets wrap-content params with a 15dp top margin and a 20dp bottom margin,
        // converted to pixels by AppUtils.dp2px.
        String lastOtherQualification=proposerJson.other_qualification;
        if (!TextUtils.isEmpty(lastOtherQualification)){
            mConsultant3TvOther.setText(lastOtherQualification);
        }else if (!TextUtils.isEmpty(otherQualification)){
            mConsultant3TvOther.setText(otherQualification);
        }else {
            mConsultant3LlOther.setVisibility(View.GONE);
            mConsultant3LlOtherimage.setVisibility(View.GONE);
            // These new params replace the layout's existing ones entirely, so the width, other
            // margins and any weight set in the XML are not kept.
            LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            int bottom= AppUtils.dp2px(20);
            int top= AppUtils.dp2px(15);
            layoutParams.bottomMargin=bottom;
            layoutParams.topMargin=top;
            profileLayout.setLayoutParams(layoutParams);
        }
        String lastOtherQualificationImage=proposerJson.other_qualification_url;
        // The other-image row is hidden on its own when there is no image URL, even when
        // other-qualification text was shown above; if the text branch already hid it, hiding it
        // again changes nothing.
        if (!TextUtils.isEmpty(lastOtherQualificationImage)){
            mConsultant3IvOtherimage.setImageURI(ImageUrlUtils.getUri(lastOtherQualificationImage));
        }else if (!TextUtils.isEmpty(otherImageJson)){
            mConsultant3IvOtherimage.setImageURI(ImageUrlUtils.getUri(otherImageJson));
        }else {
            mConsultant3LlOtherimage.setVisibility(View.GONE);
        }

    }
}
