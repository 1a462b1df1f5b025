/*
 * Shows and edits the signed-in user's profile. After the layout is bound, a profile request fills
 * every row through showProfile, and each row's click opens an editor screen, a date or location
 * picker, or a photo dialog. Editor screens report back through onActivityResult, which patches
 * only the affected text. Birthday and avatar changes are saved directly with
 * UserAccountManager.saveProfile. A loading-page manager around rootView switches between loading,
 * content, empty and error states. The avatar path runs from the photo dialog to the crop handler,
 * then to an upload-token request whose reply comes back as a REQUEST_AVATAR message on handler.
 */
package com.drarelor.android.part.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bruce.pickerview.popwindow.DatePickerPopWin;
import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.newpack.mytoppack.json.JsonUtils;
import com.j.prettylogger.Logger;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.kit.account.AccountHelper;
import com.drarelor.android.kit.account.ImageUploader;
import com.drarelor.android.kit.account.MultiImageUploader;
import com.drarelor.android.kit.account.UserAccountManager;
import com.drarelor.android.kit.api.ApiEndpoints;
import com.drarelor.android.kit.api.ApiEndpoints2;
import com.drarelor.android.kit.datepicker.DatePickerPopup;
import com.drarelor.android.kit.datepicker.LocationPickerPopup;
import com.drarelor.android.kit.domain.UserProfile;
import com.drarelor.android.kit.event.ImageUploadTokenFailedEvent;
import com.drarelor.android.kit.event.TriplePair;
import com.drarelor.android.kit.hooks.ShareHost;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageListener;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageManager;
import com.drarelor.android.kit.lib.libPhotoCroper.PhotoCropHelper;
import com.drarelor.android.kit.lib.libPhotoCroper.PhotoCropResultHandler;
import com.drarelor.android.kit.util.DateTimeUtil;
import com.drarelor.android.kit.util.LoadingDialogHelper;
import com.drarelor.android.kit.util.NetworkUtils;
import com.drarelor.android.kit.util.SharedPrefsHelper;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.util.WebUtils;
import com.drarelor.android.kit.view.PhotoPickDialog;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;
import com.yalantis.ucrop.CropPickHandler;
import com.yalantis.ucrop.UCrop;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class UserProfileEditActivity extends BaseActivity {
    private static final String TAG = "UserProfileEditActivity";
    /**
     * Request codes for startActivityForResult; onActivityResult dispatches on these values, so
     * each one must stay distinct from the others used below.
     */
    private static final int REQUEST_IDENTITY = 22;
    private static final int REQUEST_OFFICE_PORTRAIT = 23;

    @Bind(R.id.tv_profile_nickname)
    TextView tvNickname;//昵称
    @Bind(R.id.tv_profile_gender)
    TextView tvGender;//性别
    @Bind(R.id.tv_profile_birthday)
    TextView tvBirthday;//生日
    @Bind(R.id.tv_profile_signature)
    TextView tvTags;//个性签名
    @Bind(R.id.tv_profile_tag)
    TextView tvUserTag;//个人标签
    @Bind(R.id.tv_profile_phonenum)
    TextView tvPhoneNum;//手机
    @Bind(R.id.tv_location)
    TextView tvLocation;//所在地
    @Bind(R.id.ll_consult_item)
    LinearLayout llConsultItem;
    @Bind(R.id.rl_location)
    RelativeLayout rlLocation;//所在地
    @Bind(R.id.rl_profile_brithday)
    RelativeLayout rlBirthday;//生日
    @Bind(R.id.rl_profile_portrait)
    RelativeLayout rlPortrait;//头像
    @Bind(R.id.iv_profile_portrait)
    SimpleDraweeView ivPortrait;
    /**
     * Kept so that onBackPressed can close the photo picker before leaving the screen.
     */
    PopupWindow popupWindow;
    PhotoPickDialog popupHelper;
    PhotoCropHelper photoCroper;
    RelativeLayout phoneRow;//手机

    /**
     * REQUEST_AVATAR doubles as the Message.what value that the upload code sends back to handler,
     * and TYPE_BIRTHDAY is passed to saveProfile as the profile field id.
     */
    public static final int REQUEST_NICKNAME = 31;
    public static final int REQUEST_GENDER = 32;
    public static final int REQUEST_SIGNATURE = 33;
    public static final int TYPE_BIRTHDAY = 4;
    public static final int TYPE_LOCATION_PICK = 5;
    public static final int REQUEST_PHONE_NUM = 6;//手机
    public static final int TYPE_UNUSED_7 = 7;
    public static final int REQUEST_LOCATION = 8;//所在地
    public static final int REQUEST_USER_TAG = 9;//个人标签
    public static final int TYPE_UNUSED_11 = 11;
    public static final int REQUEST_AVATAR = 20;
    public static final int TYPE_UNUSED_13 = 13;
    public static final int TYPE_UNUSED_15 = 15;
    public static final int TYPE_UNUSED_16 = 16;
    Intent intent;
    public Handler handler;
    Uri avatarUri;
    UserProfile userProfile;
    /**
     * Set before the photo dialog opens and read in cropHandler to decide which upload the cropped
     * image goes to; changeProtrait sets it to 1 for the avatar.
     */
    private int cropType;
    RelativeLayout identityRowView;
    TextView identityText;
    private View identityRow;
    private RelativeLayout officePortraitRow;
    private LinearLayout officePortraitLayout;
    private TextView officePortraitStatus;
    private Uri officePortraitUri;
    private LinearLayout rootView;
    private LoadingPageManager loadingPageManager;
    private TextView nameLabel;//用来显示姓名或昵称
    private DatePickerPopWin datePicker;
    /**
     * Caches the identity code as a string once known, so the identity row passes the latest
     * choice rather than the loaded profile value.
     */
    private String identity;

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 展示个人档案
     */
    private void showProfile() {
        // Does nothing until loadUserProfile has parsed a profile; the fields it fills (tagIds,
        // location, locationIds) are read later by the click handlers.
        if (userProfile != null) {
            // A showRole above 1 hides the tag row and the view found under v_profile_tag, shows
            // the office portrait block and relabels the name row as 姓名.
            if (userProfile.showRole > 1) {
                tagRow.setVisibility(View.GONE);
                identityRow.setVisibility(View.GONE);
                officePortraitLayout.setVisibility(View.VISIBLE);
                nameLabel.setText("姓名");
            }
            if (TextUtils.isEmpty(userProfile.bgImg) && userProfile.bgImg == null) {
                officePortraitStatus.setText("未设置");
            } else {
                officePortraitStatus.setText("已设置");
            }
            List<UserProfile.UserTagsBean> userTags = userProfile.userTags;

            // tagIds gets every tag id joined by commas, while the visible text keeps at most
            // three titles. For ids 1,2,3,4 with titles A,B,C,D the result is tagIds "1,2,3,4" and
            // text "A,B,C....". With two tags the text is "A,B,", and a single tag shows just its
            // title.
            tagIds = new StringBuffer();
            StringBuffer sb = new StringBuffer();
            if (userTags != null && userTags.size() != 0) {
                for (int i = 0; i < userTags.size(); i++) {
                    UserProfile.UserTagsBean entity = userTags.get(i);

                    if (i == userTags.size()-1){
                        tagIds.append(entity.id);
                    }else{

                        tagIds.append(entity.id+",");
                    }

                    if (userTags.size() == 1){
                        sb.append(entity.title);
                    }else{

                        if (i == 2) {
                            sb.append(entity.title).append("....");
                        }
                        if (i == 1 || i == 0) {
                            sb.append(entity.title).append(",");

                        }
                    }

                }
            }
            tvUserTag.setText(sb.toString());

            // The avatar is loaded through WebUtils.parseUri whenever the profile carries a
            // non-null value.
            if (!TextUtils.isEmpty(userProfile.avatar) || userProfile.avatar != null) {
                ivPortrait.setImageURI(WebUtils.parseUri(userProfile.avatar));
            }

            if (TextUtils.isEmpty(userProfile.nickName) && userProfile.nickName == null) {
                tvNickname.setText("未设置");
            } else {
                tvNickname.setText(userProfile.nickName);
            }

            tvGender.setText(UiUtils.getTitleByType(userProfile.sex));

            // An all-zero date from the server counts as unset, the same as a null or empty
            // birthday.
            if ("0000-00-00".equals(userProfile.birthday) || userProfile.birthday == null || TextUtils.isEmpty(userProfile.birthday)) {
                tvBirthday.setText("未设置");
            } else {
                tvBirthday.setText(userProfile.birthday);
            }

            if (TextUtils.isEmpty(userProfile.signature) && userProfile.signature == null) {
                tvTags.setText("当前用户没有设置");
            } else {
                String tag = userProfile.signature;

                // Display is cut to the first 10 characters plus "..."; for example, a
                // 14-character signature shows as its first 10 characters followed by "...".
                if (tag.length() > 10) {
                    tag = tag.substring(0, 10) + "...";
                }
                tvTags.setText(tag);
            }

            UserProfile.PosProvinceBean posProvince = userProfile.posProvince;
            UserProfile.PosCityBean posCity = userProfile.posCity;
            UserProfile.PosDistrictBean posDistrict = userProfile.posDistrict;
            location = "";
            // A location is built only when province, city and district are all present. When the
            // city is named 县, the city is left out of the displayed text, but locationIds still
            // lists all three ids in the order province, city, district.
            if (posProvince != null && posCity != null && posDistrict != null) {
                if (posCity.name.equals("县")) {
                    location = posProvince.name + "," + posDistrict.name;
                } else {
                    location = posProvince.name + "," + posCity.name + "," + posDistrict.name;
                }
                locationIds = posProvince.id + "," + posCity.id + "," + posDistrict.id;


            } else {
                location = "";
            }
            if (!TextUtils.isEmpty(location)) {
                // Same 10-character cut as the signature: "AAAAAAAAAAAA" (12 chars) becomes
                // "AAAAAAAAAA...".
                if (location.length() > 10) {
                    location = location.substring(0, 10) + "...";
                }
                tvLocation.setText(location);
            } else {
                tvLocation.setText("当前用户没有设置");
            }


            // Any non-empty mobile value is displayed; an empty or null one shows 未设置.
            if ((!TextUtils.isEmpty(userProfile.mobile) && !"null".equals(userProfile.mobile)) || (!TextUtils.isEmpty(userProfile.mobile))) {
                tvPhoneNum.setText(userProfile.mobile);

            } else {
                tvPhoneNum.setText("未设置");
            }

            // Code 0 means no identity. Any other code goes through getIdentityLabel, and a code
            // with no label, such as 7, is shown as 其他.
            if (userProfile.identity == 0) {
                identityText.setText("未设置");
            } else {
                String identityStr = getIdentityLabel("" + userProfile.identity);
                if (TextUtils.isEmpty(identityStr)) {
                    identityStr = "其他";
                }
                identityText.setText(identityStr);
            }

        }
    }

    /**
     * Maps a numeric identity code given as a string to its label; codes 1 to 5 and 99 have
     * labels, and any other code returns an empty string, which each caller handles in its own
     * way.
     */
    private String getIdentityLabel(String identityCode) {
        String identityStr = "";
        switch (identityCode) {
            case "1":
                identityStr = "学生";
                break;
            case "2":
                identityStr = "家长";
                break;
            case "3":
                identityStr = "心理咨询师";
                break;
            case "4":
                identityStr = "教师";
                break;
            case "5":
                identityStr = "社工";
                break;
            case "99":
                identityStr = "其他";
                break;
        }
        return identityStr;
    }

    public void showUpdatingTip() {
        LoadingDialogHelper.showLoading(this, "正在修改,请稍后");
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_userprofile_edit);
        ButterKnife.bind(this);
        phoneRow = (RelativeLayout) findViewById(R.id.rl_profile_phonenum);
        identityRowView = (RelativeLayout) findViewById(R.id.rl_profile_identity);
        tagRow = (RelativeLayout) findViewById(R.id.rl_profile_tag);
        officePortraitRow = (RelativeLayout) findViewById(R.id.rl_profile_officePortrait);
        officePortraitLayout = (LinearLayout) findViewById(R.id.ll_profile_officePortrait);
        rootView = (LinearLayout) findViewById(R.id.ll_rootView);
        identityText = (TextView) findViewById(R.id.tv_profile_identity);
        officePortraitStatus = (TextView) findViewById(R.id.tv_profile_officePortrait);
        nameLabel = (TextView) findViewById(R.id.tv_name);
        identityRow = findViewById(R.id.v_profile_tag);
    }

    @Override
    protected void initData() {
        initHandler();
        initLoadingPage();
        photoCroper = new PhotoCropHelper();
    }

    private void initHandler() {
        // Created with no Looper argument, so it delivers messages on the Looper of the thread
        // that calls initHandler. cropHandler passes it to the image uploader as the reply target.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case REQUEST_AVATAR:
                        LoadingDialogHelper.dismissLoading();
                        // msg.obj is expected to hold the uploaded object's key. When that key is
                        // empty, avatarUrl keeps its previous value, which starts as "".
                        String qnurl = (String) msg.obj;
                        if (!TextUtils.isEmpty(qnurl)) {
                            avatarUrl = ApiEndpoints.IMAGE_HOST + qnurl;
                        }

                        // Saves only the avatar field. On success the new image replaces the
                        // portrait, and a TriplePair carrying the URL as its third value is posted
                        // on the EventBus for other subscribers.
                        UserAccountManager.getInstance().saveProfile(new ShareHost() {
                            @Override
                            public Map<String, String> getProfileParams() {
                                Map<String, String> params = new HashMap<>();
                                params.put("avatar", avatarUrl);
                                return params;
                            }

                            @Override
                            public int getProfileField() {
                                return ShareHost.FIELD_AVATAR;
                            }

                            @Override
                            public Activity getActivity() {
                                return UserProfileEditActivity.this;
                            }

                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onFinish() {
                                ToastUtils.show("头像上传成功");
                                LoadingDialogHelper.dismissLoading();
                                ivPortrait.setImageURI(WebUtils.parseUri(avatarUrl));
                                EventBus.getDefault().post(new TriplePair("", "", avatarUrl));
                            }

                            @Override
                            public void onFailure() {
                                ToastUtils.show("头像上传失败,请重新上传");
                            }
                        });
                        break;
                    default:
                        break;
                }
            }

            ;
        };
    }

    /**
     * Requests the province list and caches the raw JSON in shared preferences under "province"
     * plus the session key.
     */
    private void loadProvinces() {
        HashMap params = new HashMap();
        NetFacade.request(ApiEndpoints2.provinceList, TAG, params, true, new ResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject, String jsonStr) {
                loadingPageManager.showContent();
                SharedPrefsHelper.setStringPref(UiUtils.getAppContext(), "province" + UiUtils.getSessionKey(), jsonStr);
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                loadingPageManager.showError();
            }

            @Override
            public void onEmpty() {
                super.onEmpty();
                loadingPageManager.showError();
            }
        });
    }

    private void initLoadingPage() {
        // The retry click issues a new profile request and switches back to the loading state.
        loadingPageManager = LoadingPageManager.create(rootView, new LoadingPageListener() {
            @Override
            public void setRetryEvent(View loadFailView) {
                loadFailView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!NetworkUtils.isNetworkAvailable(UiUtils.getAppContext())) {
                            NetworkUtils.showNetworkSetting(UserProfileEditActivity.this);
                        } else {
                            loadUserProfile();
                            loadingPageManager.showLoading();
                        }
                    }
                });
            }
        });

        // With no network the error page appears at once and no request is sent; its retry handler
        // checks connectivity again.
        if (!NetworkUtils.isNetworkAvailable(UiUtils.getAppContext())) {
            loadingPageManager.showError();
        } else {
            loadUserProfile();
            loadingPageManager.showLoading();
        }
    }

    /**
     * Asks for the profile of the current session's uid. A parsed result fills the rows before the
     * content view replaces the loading view; an empty reply shows the empty page and an error
     * shows the error page.
     */
    private void loadUserProfile() {
        Map params = new HashMap<>();
        params.put("uid", UiUtils.getSessionKey());

        NetFacade.request("/api/user/getUserProfile/v1.json", TAG, params, true, new ResultCallback() {
            @Override
            public void onSuccess(Object o, String jsonStr) {
                userProfile = JsonUtils.fromJson(jsonStr, UserProfile.class);
                showProfile();
                loadingPageManager.showContent();
            }

            @Override
            public void onEmpty() {
                super.onEmpty();
                loadingPageManager.showEmpty();
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                loadingPageManager.showError();
            }
        });
    }

    @Override
    protected void initListeners() {
        // Registration is paired with the unregister in onDestroy, which lets onEventMainThread
        // receive ImageUploadTokenFailedEvent.
        EventBus.getDefault().register(this);
        // Reads userProfile when identity is not cached yet, so it relies on the profile request
        // having succeeded. The extra isRegister "2" and the cached code go to
        // UserIdentityActivity, whose result returns under REQUEST_IDENTITY.
        identityRowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserProfileEditActivity.this, UserIdentityActivity.class);
                if (TextUtils.isEmpty(identity)) {
                    identity = "" + userProfile.identity;
                }
                intent.putExtra("id", identity);
                intent.putExtra("isRegister", "2");
                startActivityForResult(intent, REQUEST_IDENTITY);
            }
        });
    }

    /**
     * The dialog is built once and reused; each show returns a new PopupWindow, which is stored
     * for back-button handling.
     */
    private void showPopup() {
        if (popupHelper == null) {
            popupHelper = new PhotoPickDialog(this, 0);
        }
        popupWindow = popupHelper.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called on the main thread by EventBus for posted ImageUploadTokenFailedEvent instances while
     * this activity is registered.
     */
    public void onEventMainThread(ImageUploadTokenFailedEvent event) {
        officePortraitStatus.setText("已设置");
    }

    RelativeLayout tagRow;

    @OnClick(R.id.rl_profile_portrait)
    void changeProtrait() {
        cropType = 1;
        showPopup();
    }

    @OnClick(R.id.rl_profile_officePortrait)
    void changeOfficePortrait() {
        Intent intent = new Intent(this, UserProfileOfficePortraitActivity.class);
        // Passes the current office image URL, which may be null; the result returns under
        // REQUEST_OFFICE_PORTRAIT.
        intent.putExtra("url", userProfile.bgImg);
        startActivityForResult(intent, REQUEST_OFFICE_PORTRAIT);
    }

    @OnClick(R.id.rl_profile_nickname)
    void changeNickname() {
        // Staff-level roles cannot edit the name, so they get a toast instead of the editor; the
        // other roles get the editor prefilled with the displayed nickname.
        if (AccountHelper.isStaffLevel("" + userProfile.showRole)) {
            ToastUtils.show("该姓名已通过认证，不可修改");
        } else {
            intent = new Intent(this, UserProfileEditNicknameActivity.class);
            intent.putExtra("nickName", tvNickname.getText().toString().trim());
            startActivityForResult(intent, REQUEST_NICKNAME);
        }

    }

    @OnClick(R.id.rl_profile_gender)
    void changeGender() {
        intent = new Intent(this, UserProfileEditSexActivity.class);

        intent.putExtra("sex", tvGender.getText().toString().trim());

        startActivityForResult(intent, REQUEST_GENDER);
    }

    /**
     * Latest known birthday in yyyy-m-d form; it is seeded from the profile on the first click and
     * updated after each successful save.
     */
    private String birthday;

    @OnClick(R.id.rl_profile_brithday)
    void changeBirthday() {
        if (TextUtils.isEmpty(birthday)) {
            birthday = userProfile.birthday;
        }
        showBirthdayPicker();
    }

    private void showBirthdayPicker() {
        if (datePicker == null) {
            int maxYear = DateTimeUtil.currentYear();
            // The picker's upper year is the current year, but never below 2017.
            if (maxYear >= 2017) {
                maxYear = maxYear;
            } else {
                maxYear = 2017;
            }
            // Built only once, so dateChose uses the birthday known at the first click; later
            // clicks reuse the same popup.
            datePicker = new DatePickerPopWin.Builder(this, new DatePickerPopWin.OnDatePickedListener() {
                @Override
                public void onDatePickCompleted(final int year, final int month, final int day, String dateDesc) {
                    UserProfileEditActivity.this.dateDesc = dateDesc;
                    Logger.log(dateDesc + "dateDesc");
                    // A pick equal to the stored birthday is rejected with a toast and not saved.
                    // For birthday "1990-3-7", picking 1990, 3, 7 stops here, while picking 1990,
                    // 3, 8 goes on to save.
                    if (!TextUtils.isEmpty(birthday)) {
                        String[] parts = birthday.split("-");
                        int y = Integer.parseInt(parts[0]);
                        int m = Integer.parseInt(parts[1]);
                        int d = Integer.parseInt(parts[2]);
                        if (y == year && m == month && d == day) {
                            ToastUtils.show("没有修改,请修改后上传哦");
                            return;
                        }
                    }

                    // Month and day are not zero-padded, e.g. 1990-3-8. The split-and-parse
                    // comparison above accepts this form as well as padded dates.
                    final String dateStr = year + "-" + month + "-" + day;

                    UserAccountManager.getInstance().saveProfile(new ShareHost() {
                        @Override
                        public Map<String, String> getProfileParams() {
                            Map<String, String> map = new HashMap<String, String>();

                            map.put("birthday", dateStr);

                            return map;
                        }

                        @Override
                        public int getProfileField() {
                            return TYPE_BIRTHDAY;
                        }

                        @Override
                        public Activity getActivity() {
                            return UserProfileEditActivity.this;
                        }

                        @Override
                        public void onStart() {
                        }

                        // Updating birthday here makes the next pick compare against the saved
                        // value.
                        @Override
                        public void onFinish() {
                            tvBirthday.setText(dateStr);
                            birthday = dateStr;
                            ToastUtils.show("设置生日成功");
                        }

                        @Override
                        public void onFailure() {
                        }
                    });


                }
            })
                    .textConfirm("选择")
                    .textCancel("取消")
                    .btnTextSize(16)
                    .viewTextSize(25)
                    .colorCancel(Color.parseColor("#999999"))
                    .colorConfirm(Color.parseColor("#009900"))
                    .minYear(1950)
                    .maxYear(maxYear)
                    .dateChose(birthday)
                    .build();

        }

        datePicker.showPopWin(this);

    }

    String signature;

    @OnClick(R.id.rl_profile_signature)
    void changeSignature() {
        intent = new Intent(this, UserProfileEditSignatureActivity.class);
        // Passes the CharSequence currently shown in tvTags, i.e. the text after the 10-character
        // display cut.
        intent.putExtra("signature", tvTags.getText());
        startActivityForResult(intent, REQUEST_SIGNATURE);

    }

    private StringBuffer tagIds;

    @OnClick(R.id.rl_profile_tag)
    void changeTags() {
        intent = new Intent(this, UserProfileEditUserTagActivity.class);
        // tagIds is created in showProfile and replaced in onActivityResult, so a click before the
        // profile loads finds it null.
        intent.putExtra("userTag", tagIds.toString());
        startActivityForResult(intent, REQUEST_USER_TAG);
    }

    @OnClick(R.id.rl_profile_phonenum)
    void changePhoneNum() {
        intent = new Intent(this, UserProfileEditPhoneNumActivity.class);

        intent.putExtra("phone", tvPhoneNum.getText().toString().trim());

        startActivityForResult(intent, REQUEST_PHONE_NUM);
    }

    String dateDesc = DateTimeUtil.currentDate();
    private LocationPickerPopup locationPicker;
    private String location;
    private DatePickerPopup profileHelper;
    private String locationIds;

    @OnClick(R.id.rl_location)
    void changeLocation() {
        // The picker is created once with tvLocation and the locationIds known at that moment;
        // later clicks reuse it.
        if (locationPicker == null) {
            locationPicker = new LocationPickerPopup(this, tvLocation, locationIds);
        }
        locationPicker.show();
    }

    String avatarUrl = "";


    private CropPickHandler cropHandler = new CropPickHandler() {
        @Override
        public void handleCropResult(Intent result) {
            // UCrop.getOutput extracts the cropped image Uri from the result Intent; a null Uri
            // produces an error toast and no upload.
            final Uri resultUri = UCrop.getOutput(result);
            if (resultUri != null) {

                // For the avatar, the image key is derived from the cropped Uri, a loading dialog
                // is shown, and the upload-token request is told to report to handler with
                // REQUEST_AVATAR, where the dialog is dismissed and the profile is saved.
                if (cropType == 1) {
                    avatarUri = resultUri;
                    String qnKey = MultiImageUploader.getInstance().avatarKey(avatarUri);
                    showUpdatingTip();
                    ImageUploader.getInstance().requestUploadToken(avatarUri, handler, qnKey, REQUEST_AVATAR);

                } else if (cropType == 2) {
                    officePortraitUri = resultUri;
                    String qnKey = MultiImageUploader.getInstance().officePortraitKey(avatarUri);
                    showUpdatingTip();
                    ImageUploader.getInstance().requestUploadToken(avatarUri, handler, qnKey, REQUEST_OFFICE_PORTRAIT);
                }


            } else {
                ToastUtils.showError("resultUri is null !");
            }

        }

        @Override
        public void handleCropError(Intent result) {
            final Throwable cropError = UCrop.getError(result);
            if (cropError != null) {
                ToastUtils.showError(cropError.getMessage());
            } else {
                ToastUtils.showError("unknow error");
            }

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the crop helper first, before the null-data return, so crop results
        // are handled whatever the request code.
        PhotoCropResultHandler.handleResult(this, cropHandler, requestCode, resultCode, data);

        if (data == null) {
            return;
        }

        switch (requestCode) {
            case REQUEST_NICKNAME: {
                if ((data != null) && !TextUtils.isEmpty(data.getStringExtra("nickName"))) {
                    tvNickname.setText(data.getStringExtra("nickName"));
                }
            }
            break;
            case REQUEST_PHONE_NUM: {
                if ((data != null) && !TextUtils.isEmpty(data.getStringExtra("phone"))) {
                    tvPhoneNum.setText(data.getStringExtra("phone"));
                }
            }
            break;
            case REQUEST_USER_TAG: {
                if (data != null && !TextUtils.isEmpty(data.getStringExtra("userTag"))) {
                    String tags = data.getStringExtra("userTag");
                    String userTagId = data.getStringExtra("userTagId");
                    // The returned ids replace tagIds, so the next tag edit starts from the new
                    // selection.
                    tagIds = new StringBuffer(userTagId);
                    tvUserTag.setText(tags);
                }
            }
            break;
            case REQUEST_IDENTITY:
                // A returned code of 0 is ignored. Any other code is cached in identity and shown
                // through getIdentityLabel; an unlabeled code therefore shows empty text here,
                // unlike showProfile.
                if (data != null && data.getIntExtra("identity", 0) != 0) {
                    identity = "" + data.getIntExtra("identity", 0);
                    if (!TextUtils.isEmpty(identity) && !(identity.equals("0"))) {
                        String label = getIdentityLabel(identity);
                        identityText.setText(label);
                    }
                }
                break;
            case REQUEST_LOCATION:
                if ((data != null) && !TextUtils.isEmpty(data.getStringExtra("cId"))) {
                    String pickedLocation = data.getStringExtra("cId");
                    // Cut here to 9 characters plus "...", so a 12-character name becomes its
                    // first 9 characters followed by "...".
                    if (pickedLocation.length() > 10) {
                        pickedLocation = pickedLocation.substring(0, 9) + "...";
                    }
                    tvLocation.setText(pickedLocation);
                }
                break;
            case REQUEST_GENDER: {
                if ((data != null) && !TextUtils.isEmpty(data.getStringExtra("sex"))) {
                    tvGender.setText(data.getStringExtra("sex"));
                }
            }
            break;

            case REQUEST_SIGNATURE: {
                if (data != null) {
                    signature = data.getStringExtra("signature");
                    // The full signature is stored in preferences under "stringExtra" plus the
                    // session key before the display copy is cut to 10 characters.
                    SharedPrefsHelper.setStringPref(UiUtils.getAppContext(), "stringExtra" + UiUtils.getSessionKey(), signature);
                    if (signature.length() > 10) {
                        signature = signature.substring(0, 10) + "...";
                    }
                    tvTags.setText(signature);
                }
                break;
            }

            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open photo picker popup; only when none is showing does it leave
        // the screen.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            super.onBackPressed();
        }
    }
}
