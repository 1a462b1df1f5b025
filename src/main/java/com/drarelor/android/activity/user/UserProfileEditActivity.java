/*
 * Shows and edits the current user's profile screen. initView inflates the layout and binds views,
 * and initData creates the handler and the loading page. showProfile copies a loaded UserProfile
 * into the row texts, shortening long values and showing placeholder text for unset ones. Clicking
 * a row opens a picker, the chooser popup or another activity; onActivityResult then refreshes the
 * matching row by request code and caches some values in PreferenceUtils under keys joined with
 * the user id. Hobby ids, city ids and the birthday pass between showProfile and the pickers
 * through fields, so showProfile must run before those rows are clicked.
 */
package com.drarelor.android.activity.user;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.domain.InfoUtils;
import com.drarelor.android.domain.UserProfile;
import com.drarelor.android.event.ProfileUpdateEvent;
import com.drarelor.android.manager.FeatureSwitch;
import com.drarelor.android.libLoadingPageManager.LoadingPageManager;
import com.drarelor.android.libPhotoCroper.CropConfig;
import com.drarelor.android.libPhotoCroper.PhotoCropHelper2;
import com.drarelor.android.widget.AddressPicker;
import com.drarelor.android.widget.LocationPicker;
import com.drarelor.android.utils.AppUtils;
import com.drarelor.android.utils.DateFormatter;
import com.drarelor.android.utils.ImageUrlUtils;
import com.drarelor.android.utils.NetworkUtils;
import com.drarelor.android.utils.PreferenceUtils;
import com.drarelor.android.utils.ProgressDialogUtil;
import com.drarelor.android.utils.ToastUtils;
import com.drarelor.android.constants.ApiUrls;
import com.drarelor.android.view.ChooseCallback;
import com.drarelor.newpack.net.ApiClient;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

/*
 * 用户个人信息
 */

public class UserProfileEditActivity extends BaseActivity {

    /**
     * Filled by the generated view binder when ButterKnife.bind runs in initView; its unbind sets
     * them back to null.
     */
    @Bind(R.id.tv_profile_nickname) TextView tvNickname;
    @Bind(R.id.tv_profile_gender) TextView tvGender;
    @Bind(R.id.tv_profile_birthday) TextView tvBirthday;
    /**
     * Holds the signature text despite its name; tvHobbies below holds the tag text.
     */
    @Bind(R.id.tv_profile_signature) TextView tvTags;
    @Bind(R.id.tv_profile_tag) TextView tvHobbies;
    @Bind(R.id.tv_profile_phonenum) TextView tvPhoneNum;
    @Bind(R.id.tv_location) TextView tvLocation;

    @Bind(R.id.ll_consult_item) LinearLayout llConsultItem;

    @Bind(R.id.rl_location) RelativeLayout rlLocation;
    @Bind(R.id.rl_profile_brithday) RelativeLayout rlBirthday;
    @Bind(R.id.rl_profile_portrait) RelativeLayout rlPortrait;
    @Bind(R.id.iv_profile_portrait) SimpleDraweeView ivPortrait;

    /**
     * Built on the first changeLocation and reused afterwards.
     */
    private LocationPicker locationPicker;
    private AddressPicker addressPicker;
    /**
     * Built on the first showBirthdayPicker and reused, so later calls keep the settings and
     * starting date from that first build.
     */
    private com.bruce.pickerview.a.a_2 birthdayPicker;
    /**
     * Set by showPopup and checked by onBackPressed, so Back closes the popup before leaving the
     * screen.
     */
    PopupWindow popupWindow;
    ChooseCallback popupHelper;

    UserProfile userProfile;
    /**
     * Created in initHandler and handed to FeatureSwitch.load in initLoadingPage, so it must exist
     * before that call.
     */
    public Handler handler;
    Intent intent;
    LoadingPageManager loadingPageManager;
    RelativeLayout rlPhoneNum;
    Uri photoUri;
    /**
     * onActivityResult tells results apart by request code alone, so these values must differ from
     * the codes declared at the end of the class.
     */
    private static final int REQUEST_IDENTITY = 22;
    private static final int REQUEST_OFFICE_PORTRAIT = 23;
    RelativeLayout rlIdentity;
    TextView tvIdentity;
    private LinearLayout llOfficePortrait;
    private LinearLayout llRootView;
    private RelativeLayout rlOfficePortrait;
    private TextView tvOfficePortrait;
    private TextView tvName;
    private View vTag;

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Copies userProfile into the rows and does nothing while userProfile is null. It also
     * rebuilds hobbyIds and sets location and cityIds, which changeTags and changeLocation read
     * later.
     */
    final void showProfile(){
        if(userProfile!=null){
            // A show_role above 1 hides the tag row and its divider, shows the office portrait
            // section and relabels the name row. There is no else branch, so a later call with a
            // lower role does not undo this.
            if(Integer.parseInt(userProfile.show_role)>1){
                rlTags.setVisibility(View.GONE);
                vTag.setVisibility(View.GONE);
                llOfficePortrait.setVisibility(View.VISIBLE);
                tvName.setText("姓名");
            }

            if(!TextUtils.isEmpty(userProfile.avatar_bg_url)){
                tvOfficePortrait.setText("已设置");
            }else{
                tvOfficePortrait.setText("未设置");
            }

            //兴趣爱好
            List<UserProfile.UserTagsEntity> userTags = userProfile.userTags;
            // Rebuilt on each call as comma-separated tag ids with no trailing comma, e.g. ids 3,
            // 7, 9 give "3,7,9"; it stays empty when the user has no tags.
            hobbyIds = new StringBuffer();
            if(userTags!=null&&userTags.size()!=0) {
                for (int i = 0; i < userTags.size(); i++) {
                    UserProfile.UserTagsEntity userTagsEntity = userTags.get(i);
                    if(i==userTags.size()-1){
                        hobbyIds.append(userTagsEntity.id);
                    }else{
                        hobbyIds.append(userTagsEntity.id + ",");
                    }

                    // The display text shows at most two titles. One tag gives its title alone,
                    // while two or more append the first two to hobbiesText, e.g. titles A, B, C
                    // added to an empty hobbiesText give "A,B...".
                    if(userTags.size()==1){
                        hobbiesText = userTagsEntity.title;
                    }else{
                        if(i==0){
                            hobbiesText =hobbiesText+userTagsEntity.title+",";
                        }
                        if(i==1){
                            hobbiesText =hobbiesText+userTagsEntity.title+"...";
                        }
                    }
                }
            }
            // With no tags, hobbiesText keeps its current value, which starts empty.
            tvHobbies.setText(hobbiesText);

            // With no avatar URL the image view is left unchanged.
            if (!TextUtils.isEmpty(userProfile.avatar256)) {
                ivPortrait.setImageURI(ImageUrlUtils.getImageUri(userProfile.avatar256));
            }
            if(!TextUtils.isEmpty(userProfile.nickname)){
                tvNickname.setText(userProfile.nickname);
            }else{
                tvNickname.setText("未设置");
            }
            tvGender.setText(InfoUtils.getSexText(userProfile.sex));

            // The all-zero date string marks an unset birthday.
            if("0000-00-00".equals(userProfile.birthday)){
                tvBirthday.setText("未设置");
            }else {
                tvBirthday.setText(userProfile.birthday);
            }

            //签名
            if(!TextUtils.isEmpty(userProfile.signature)){
                String signature = userProfile.signature;
                // Signatures over 10 characters keep their first 10 plus "...", so a 14-character
                // signature shows as 13 characters.
                if(signature.length()>10){
                    String tempSignature = signature.substring(0, 10);
                    signature = tempSignature+"...";
                }
                tvTags.setText(signature);
            }else{
                tvTags.setText("当前用户没有设置");
            }
            //如果用户有地理位置，设置为用户的，没有则用缓存的城市
            UserProfile.PosProvinceEntity posProvinceEntity = userProfile.pos_province;
            UserProfile.PosCityEntity posCityEntity = userProfile.pos_city;
            UserProfile.PosDistrictEntity posDistrictEntity = userProfile.pos_district;
            location = "";
            // Location and cityIds are built only when province, city and district are all
            // present, e.g. names A, B, C with ids 1, 2, 3 give "A,B,C" and "1,2,3". Otherwise
            // cityIds keeps whatever it held before.
            if( posProvinceEntity!=null&&posCityEntity!=null&&posDistrictEntity!=null){
                location = posProvinceEntity.name + ","+posCityEntity.name+","+posDistrictEntity.name;
                cityIds = posProvinceEntity.id + ","+posCityEntity.id+","+posDistrictEntity.id;
            }else{
                location = "";
            }
            // A city cached under "city" joined with the user id; it is used only when the profile
            // has no full location.
            String city = PreferenceUtils.getString(AppUtils.getContext(),"city"+AppUtils.getUserId(),"");
            if(!TextUtils.isEmpty(location)) {
                //如果大于10位，就取前十位就可以了
                if(location.length()>10){
                    // Same 10-character cut as the signature; the cached city below is cut the
                    // same way.
                    location = location.substring(0,10)+"...";
                }
                tvLocation.setText(location);
            }else if(!TextUtils.isEmpty(city)){
                if(city.length()>10){
                    city = city.substring(0,10)+"...";
                }
                tvLocation.setText(city);
            }else{
                tvLocation.setText("当前用户没有设置");
            }

            //手机号码
            if(TextUtils.isEmpty(userProfile.mobile)||"null".equals(userProfile.mobile)){
                tvPhoneNum.setText("未设置");
            }else{
                tvPhoneNum.setText(userProfile.mobile);
            }
            //身份
            if(!TextUtils.isEmpty(userProfile.identity)&&!userProfile.identity.equals("0")){
                String identity = userProfile.identity;
                String text = getIdentityText(identity);
                if(TextUtils.isEmpty(text)){
                    text = "其他";
                }
                tvIdentity.setText(text);
            }else {
                tvIdentity.setText("未设置");
            }

        }
    }

    /**
     * Maps identity codes 1 to 5 and 99 to their labels and returns an empty string for any other
     * code; each caller decides what to show for that empty result.
     */
    private String getIdentityText(String identity) {
        String text="";
        switch (identity){
            case "1":
                text = "学生";
                break;
            case "2":
                text = "家长";
                break;
            case "3":
                text = "心理咨询师";
                break;
            case "4":
                text = "教师";
                break;
            case "5":
                text = "社工";
                break;
            case "99":
                text = "其他";
                break;
        }
        return text;
    }

    /**
     * Shows the updating progress message through ProgressDialogUtil with this activity as its
     * context.
     */
    public void showUpdatingTip(){
        ProgressDialogUtil.show(this, "正在修改,请稍后");
    }

    @Override
    protected void initView() {
        // setContentView must come first, because ButterKnife.bind and the findViewById calls
        // below look views up in the inflated layout.
        setContentView(R.layout.activity_userprofile_edit);
        ButterKnife.bind(this);
        // These views are looked up directly rather than through the binder; rlTags is set here
        // before showProfile can hide it.
        rlPhoneNum = (RelativeLayout)findViewById(R.id.rl_profile_phonenum);
        rlIdentity = (RelativeLayout)findViewById(R.id.rl_profile_identity);
        rlTags = (RelativeLayout)findViewById(R.id.rl_profile_tag);
        rlOfficePortrait = (RelativeLayout)findViewById(R.id.rl_profile_officePortrait);
        llOfficePortrait = (LinearLayout)findViewById(R.id.ll_profile_officePortrait);
        llRootView = (LinearLayout)findViewById(R.id.ll_rootView);
        tvIdentity = (TextView)findViewById(R.id.tv_profile_identity);
        tvOfficePortrait = (TextView)findViewById(R.id.tv_profile_officePortrait);
        tvName = (TextView)findViewById(R.id.tv_name);
        vTag = (View)findViewById(R.id.v_profile_tag);
    }

    @Override
    protected void initData() {
        // initHandler must run before initLoadingPage, which passes handler to FeatureSwitch.load.
        initHandler();
        initLoadingPage();
        photoCropHelper = new CropConfig();
    }

    private void initHandler() {
        handler = new ProfileHandler(this);
    }

    /**
     * Requests the apply detail endpoint with an empty parameter map and the class log tag;
     * ApplyDetailCallback, built with this activity, receives the response.
     */
    private void fetchApplyDetail(String tag){
        String url = "/api/apply/teacher/detail/v1.json";
        HashMap<String,String> params = new HashMap<>();
        ApiClient.request(url, logTag,params,true, new ApplyDetailCallback(this));
    }

    /**
     * Requests USER_PROFILE with an empty parameter map; ProfileFetchCallback, built with this
     * activity, receives the response.
     */
    final void fetchUserProfile() {
        HashMap<String, String> params = new HashMap<String, String>();
        ApiClient.request(ApiUrls.USER_PROFILE, logTag, params,false, new ProfileFetchCallback(this));
    }

    /*
    * 初始化loadingpage
    * */
    private void initLoadingPage() {
        // The loading page is attached to the root layout. Offline it shows the error state at
        // once; otherwise it starts the feature switch load with handler and shows the loading
        // state.
        loadingPageManager = LoadingPageManager.generate(llRootView, new LoadingPageCallback(this));
        //判断网络是否连接
        if (!NetworkUtils.isConnected(AppUtils.getContext())) {
            loadingPageManager.showError();
        } else {
            FeatureSwitch.getInstance().load(handler);
            loadingPageManager.showLoading();
        }
    }

    /**
     * Registering here pairs with unregister in onDestroy, so EventBus releases this activity when
     * it is destroyed.
     */
    @Override
    protected void initListener() {
        //监听头像更新事件
        EventBus.getDefault().register(this);
        rlIdentity.setOnClickListener(new ProfileEditClickListener(this));
    }

    private void showPopup() {
        // The chooser helper is created once and reused; each show returns the popup, which is
        // kept in popupWindow for onBackPressed.
        if (popupHelper == null) {
            popupHelper = new ChooseCallback(this,0);
        }

        popupWindow = popupHelper.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers ProfileUpdateEvent to this method on the main thread, so the label can be
     * set directly; it only marks the office portrait as set.
     */
    public void onEventMainThread(ProfileUpdateEvent event){
        tvOfficePortrait.setText("已设置");
    }


    @OnClick(R.id.rl_profile_portrait)
    void changeProtrait() {
        // portraitType is set to 1 before the chooser opens.
        portraitType = 1;
        showPopup();
    }
    @OnClick(R.id.rl_profile_officePortrait)
    void changeOfficePortrait(){
        // Passes the current background avatar URL, so userProfile must be loaded before this row
        // is clicked.
        Intent intent = new Intent(this, UserProfileOfficePortraitActivity.class);
        intent.putExtra("url",userProfile.avatar_bg_url);
        startActivityForResult(intent,REQUEST_OFFICE_PORTRAIT);
    }

    /**
     * 昵称
     */
    @OnClick(R.id.rl_profile_nickname)
    void changeNickname() {
        // On profiles with show_role above 1 the name is locked and only a toast appears;
        // otherwise the displayed name is sent to the edit screen.
        if(Integer.parseInt(userProfile.show_role)>1){
            ToastUtils.show("该姓名已通过认证，不可修改");
        }else{
            intent = new Intent(this, UserProfileEditNicknameActivity.class);
            intent.putExtra("name", tvNickname.getText().toString().trim());
            startActivityForResult(intent, REQUEST_NICKNAME);
        }
    }


    /**
     * 性别
     */
    String birthday;
    @OnClick(R.id.rl_profile_gender)
    void changeGender() {
        // The edit screen receives the displayed gender label, not a code, and onActivityResult
        // shows the label it returns as is.
        intent = new Intent(this, UserProfileEditSexActivity.class);
        intent.putExtra("sex", tvGender.getText().toString().trim());
        startActivityForResult(intent, REQUEST_GENDER);

    }

    @OnClick(R.id.rl_profile_brithday)
    void changeBirthday() {
        // The profile birthday seeds the picker only while the birthday field is still empty.
        if(TextUtils.isEmpty(birthday)){
            birthday = userProfile.birthday;
        }
        showBirthdayPicker();
    }
    private void showBirthdayPicker() {
        if (this.birthdayPicker == null) {
            // Caching the profile birthday and building the picker happen only on first use, so
            // the range and start date from that build stay fixed.
            PreferenceUtils.putString(AppUtils.getContext(), "birtday" + AppUtils.getUserId(), userProfile.birthday);
            com.bruce.pickerview.a.a_2.a_3 builder = new com.bruce.pickerview.a.a_2.a_3(this, new BirthdayPickListener(this));
            int currentYear = DateFormatter.getCurrentYear();
            // maxYear is at least 2017: a current year of 2016 gives 2017, and any later year is
            // used as is.
            int maxYear = currentYear >= 2017?currentYear:2017;
            builder.b("选择").a("取消").e(16).f(25).c(Color.parseColor("#999999")).d(Color.parseColor("#009900")).a(1900).b(maxYear).c(birthday);
            this.birthdayPicker = builder.b();
        }
        this.birthdayPicker.a(this);
    }

    /**
     * 签名
     */
    String signature;
    @OnClick(R.id.rl_profile_signature)
    void changeSignature() {
        intent = new Intent(this, UserProfileEditSignatureActivity.class);
        // The signature cached at the last REQUEST_SIGNATURE result wins. Otherwise the profile
        // signature is sent, and if that is empty too, a prompt text is sent instead.
        String signature2 = PreferenceUtils.getString(AppUtils.getContext(), "stringExtra" + AppUtils.getUserId(),"");
        if(TextUtils.isEmpty(signature2)){
            signature2 = userProfile.signature;
            if(TextUtils.isEmpty(signature2)){
                signature2 = "您没有设置哦,动动手指写下您的签名吧";
            }
        }

        intent.putExtra("signature", signature2);
        startActivityForResult(intent, REQUEST_SIGNATURE);

    }

    /**
     * 兴趣爱好
     */
    String hobbiesText = "";
    String pendingText = "";
    private StringBuffer hobbyIds;

    RelativeLayout rlTags;

    @OnClick(R.id.rl_profile_tag)
    void changeTags() {
        intent = new Intent(this, UserProfileEditHobbiesActivity.class);
        // Sends the comma-separated ids built by showProfile; hobbyIds is null until showProfile
        // has run with a loaded profile.
        intent.putExtra("Hobbies", hobbyIds.toString());
        startActivityForResult(intent, REQUEST_HOBBIES);
    }

    /**
     * 手机号码
     */
    @OnClick(R.id.rl_profile_phonenum)
    void changePhoneNum() {
        intent = new Intent(this, UserProfileEditPhoneNumActivity.class);
        intent.putExtra("phone", tvPhoneNum.getText().toString().trim());
        startActivityForResult(intent, REQUEST_PHONE);
    }

    /**
     * 地址
     */
    private String location;
    private String cityIds;

    @OnClick(R.id.rl_location)
    void changeLocation() {
        if (locationPicker == null) {
            // cityIds is cached only when the picker is first built; the picker is given
            // tvLocation.
            PreferenceUtils.putString(AppUtils.getContext(), "cityId" + AppUtils.getUserId(), cityIds);
            locationPicker = new LocationPicker(this, tvLocation);
        }
        locationPicker.show();
    }

    String identity;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data returns here, so neither PhotoCropHelper2 nor any case below sees
        // it. Every result with data reaches the crop handler before the switch, whatever its
        // request code.
        if(data == null){
            return;
        }
        // 裁剪
        PhotoCropHelper2.handleResult(this, cropCallback, requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_IDENTITY:
                // An unknown identity code yields empty text here, unlike showProfile, which
                // substitutes the catch-all label.
                if (data != null && !TextUtils.isEmpty(data.getStringExtra("identity"))) {
                    identity = data.getStringExtra("identity");
                    if(!TextUtils.isEmpty(identity)){
                        String text = getIdentityText(identity);
                        tvIdentity.setText(text);
                    }
                }
                break;
            case REQUEST_HOBBIES:
                if (data != null && !TextUtils.isEmpty(data.getStringExtra("userTag"))) {
                    String string = data.getStringExtra("userTag");
                    // The row text is read from the hobbies preference rather than the returned
                    // extra, and its last character is dropped, e.g. "A,B," becomes "A,B".
                    String hobbies = PreferenceUtils.getString(AppUtils.getContext(), "hobbies" + AppUtils.getUserId(), "");
                    // 去掉末尾的分隔符
                    String resultExHobbies = hobbies.substring(0, hobbies.length() - 1);
                    tvHobbies.setText(resultExHobbies);
                }
                break;
            case REQUEST_PHONE:
                if (data != null && !TextUtils.isEmpty(data.getStringExtra("phone"))) {
                    tvPhoneNum.setText(data.getStringExtra("phone"));
                }
                break;
            case REQUEST_LOCATION:
                if (data != null && !TextUtils.isEmpty(data.getStringExtra("cId"))) {
                    String cId = data.getStringExtra("cId");
                    if(cId.length()>10){
                        String str = cId.substring(0, 9);
                        cId = str+"...";
                    }
                    tvLocation.setText(cId);
                }
                break;

            case REQUEST_SIGNATURE:
                if (data != null) {
                    signature = data.getStringExtra("signature");
                    // The full signature is cached before it is shortened for display, so
                    // changeSignature reopens the editor with the untruncated text. For example,
                    // 12 characters show as the first 10 plus "...".
                    PreferenceUtils.putString(AppUtils.getContext(), "stringExtra" + AppUtils.getUserId(), signature);
                    if(signature.length()>10){
                        String tempSignature = signature.substring(0, 10);
                        signature = tempSignature+"...";
                    }
                    tvTags.setText(signature);
                }
                break;
            case REQUEST_GENDER:
                if (data != null && !TextUtils.isEmpty(data.getStringExtra("sex"))) {
                    tvGender.setText(data.getStringExtra("sex"));
                }
                break;
            case REQUEST_NICKNAME:
                if (data != null && !TextUtils.isEmpty(data.getStringExtra("name"))) {
                    tvNickname.setText(data.getStringExtra("name"));
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first dismisses an open chooser popup and stays on this screen; only when no popup
        // is showing does the activity handle Back normally.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return;
        } else {
            super.onBackPressed();
        }
    }

    Uri imageUri;
    /**
     * Set once from the current time when the activity object is created.
     */
    String userKey = DateFormatter.getCurrentTime();
    public static final int REQUEST_CODE_7 = 7;
    /**
     * Request codes matched in onActivityResult. Case labels must be distinct constants, so a new
     * code must not reuse any value here or above.
     */
    public static final int REQUEST_LOCATION = 8;
    public static final int REQUEST_HOBBIES = 9;
    public static final int REQUEST_CODE_11 = 11;
    public static final int REQUEST_CODE_10 = 10;
    public static final int REQUEST_CODE_20 = 20;
    public static final int REQUEST_CODE_12 = 12;
    public static final int REQUEST_CODE_14 = 14;
    public static final int REQUEST_CODE_13 = 13;
    public static final int REQUEST_CODE_15 = 15;
    public static final int REQUEST_CODE_16 = 16;
    public static final int REQUEST_CODE_21 = 21;
    /**
     * Passed to ApiClient.request with each call made here.
     */
    private static final String logTag = "UserProfileEditActivity";
    public static final int REQUEST_NICKNAME = 31;
    public static final int REQUEST_GENDER = 32;
    public static final int REQUEST_SIGNATURE = 33;
    public static final int REQUEST_CODE_4 = 4;
    public static final int REQUEST_CODE_5 = 5;
    public static final int REQUEST_PHONE = 6;



    /*
    *
    * 裁切完成图片
    * */
    CropConfig photoCropHelper;
    /**
     * Set to 1 by changeProtrait; photoCropHelper above is created in initData.
     */
    int portraitType;

    /**
     * Created with the activity when it is constructed, and handed to
     * PhotoCropHelper2.handleResult for every result with data.
     */
    private com.yalantis.ucrop.b_2 cropCallback = new CropResultCallback(this);
}
