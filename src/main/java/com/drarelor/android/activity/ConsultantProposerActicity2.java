/*
 * Second step of a consultant application form: it collects an identity number, a role choice,
 * free "other" text and up to four photos (ID card, aptitude, other, profile). initData fills the
 * role radio buttons from the cached login JSON, then restores each field, preferring previously
 * stored submission data over this user's local draft. onPause writes the draft back through
 * saveForm, and onResume reapplies it to the views. Photo results pass through the crop helper in
 * onActivityResult, and uploads and the final submission go through ConsultantDataManager, which
 * reports back on uploadHandler. Touch handling hides the soft keyboard when a tap lands outside
 * the focused EditText.
 */
package com.drarelor.android.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.domain.ConsultantProposer3Json;
import com.drarelor.android.domain.ConsultantProproserBean1;
import com.drarelor.android.domain.ConsultantProproserBean2;
import com.drarelor.android.domain.NewLoginJson;
import com.drarelor.android.h.ConsultantDataManager;
import com.drarelor.android.h.UploadParamsBuilder;
import com.drarelor.android.libPhotoCroper.CropConfig;
import com.drarelor.android.libPhotoCroper.PhotoCropHelper2;
import com.drarelor.android.p.AppPrefs;
import com.drarelor.android.p.AppUtils;
import com.drarelor.android.p.PreferenceUtils;
import com.drarelor.android.view.ChooseCallback;
import com.drarelor.android.view.GetPhotoButtonView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ConsultantProposerActicity2 extends BaseActivity {
	EditText nameEditText;
	private RadioGroup sexGroup;
	private Button submitButton;
	EditText otherEditText;

	private RadioButton threeLevelButton;
	private RadioButton twoLevelButton;
	private RadioButton advancedLevelButton;
	GetPhotoButtonView idCardPhotoView;
	GetPhotoButtonView otherCoverView;
	GetPhotoButtonView aptitudeCoverView;
	GetPhotoButtonView userProfilePhotoView;

	List<RadioButton> roleRadioButtons;
	private List<String> roleTitles;

	List<String> roleIds;
	LinearLayout rootLayout;
	Uri idCardUri, aptitudeUri, otherUri, avatarUri;
	String userProfileUrl;
	/**
	 * Each ImageSet flag means the matching photo view shows an image; saveForm persists a URL
	 * only when this flag and the matching Saved flag are both true.
	 */
	boolean idCardImageSet, aptitudeImageSet, otherImageSet, unusedFlag,
			userProfileImageSet;
	boolean idCardSaved, aptitudeSaved, otherSaved, profileSaved;
	boolean userProfileSet, roleChecked;
	int selectedIndex;
	CropConfig photoCropper = new CropConfig();
	/**
	 * URLs of the shown images. They start empty, are filled from stored data in initData, and are
	 * sent with submitProposal.
	 */
	String idCardUrl = "";
	String aptitudeUrl = "";
	String otherUrl = "";
	String roleId = "";
	private Map<String, String> roleMap;
	boolean unusedSetFlag = false;
	boolean idCardUrlSet = false, aptitudeUrlSet = false,
			otherUrlSet = false;
	String identityNo = "", unusedText1 = "",
			otherQualificationUrl = "";
	String unusedText2 = "";
	private String unusedText3 = "";
	private ConsultantProposer3Json proposerData;
	private ConsultantProproserBean1 proposerBean1;
	ConsultantProproserBean2 proposerBean2;
	private ChooseCallback loadingDialog;

	/**
	 * Receives the results of every upload and of the submission; the UPLOAD_TYPE constants below
	 * tag which image an upload result belongs to.
	 */
	Handler uploadHandler = new UploadResultHandler(this);
	public static final int UPLOAD_TYPE_ID_CARD = 1;
	public static final int UPLOAD_TYPE_APTITUDE = 2;
	public static final int UPLOAD_TYPE_OTHER = 3;
	public static final int UPLOAD_TYPE_FOURTH = 4;
	public static final int UPLOAD_TYPE_PROFILE = 5;

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_consultant_certification2);
		nameEditText = (EditText) findViewById(R.id.et_consultant_name);
		sexGroup = (RadioGroup) findViewById(R.id.rg_select_sex);
		submitButton = (Button) findViewById(R.id.btn_submit);
		otherEditText = (EditText) findViewById(R.id.et_consultant_other);
		threeLevelButton = (RadioButton) findViewById(R.id.threeLlevel);
		twoLevelButton = (RadioButton) findViewById(R.id.twoLevel);
		advancedLevelButton = (RadioButton) findViewById(R.id.advancedLevel);
		idCardPhotoView = (GetPhotoButtonView) findViewById(R.id.gt_getphotobutton);
		otherCoverView = (GetPhotoButtonView) findViewById(R.id.gt_other_addcover);
		aptitudeCoverView = (GetPhotoButtonView) findViewById(R.id.gt_addcover);
		userProfilePhotoView = (GetPhotoButtonView) findViewById(R.id.gt_userprofile);
		rootLayout = (LinearLayout) findViewById(R.id.ll_consultant_all);

	}

	@Override
	protected void initData() {
		proposerBean2 = new ConsultantProproserBean2();
		roleTitles = new ArrayList<String>();
		roleIds = new ArrayList<String>();
		roleRadioButtons = new ArrayList<RadioButton>();
		roleRadioButtons.add(threeLevelButton);
		roleRadioButtons.add(twoLevelButton);
		roleRadioButtons.add(advancedLevelButton);
		String loginJson = AppPrefs.getString(this, "login_json", "");
		if (!TextUtils.isEmpty(loginJson)) {
			List<NewLoginJson.ConfigEntity.RoleListEntity> roleListEntities = com.alibaba.fastjson.JSON.parseObject(
					loginJson.toString(), NewLoginJson.class).config.roleList;
			// Starts at index 1, so the first role in the login config is not offered. For a
			// roleList of four entries, indices 1 to 3 go to the three buttons in list order, and
			// roleIds keeps the same order so checkRole can map an id back to its button.
			for (int i = 1; i < roleListEntities.size(); i++) {
				NewLoginJson.ConfigEntity.RoleListEntity roleListEntity = roleListEntities.get(i);
				roleTitles.add(roleListEntity.title);
				roleIds.add(roleListEntity.id);
			}
		}
		for (int j = 0; j < roleTitles.size(); j++) {
			roleRadioButtons.get(j).setText(roleTitles.get(j));
		}
		// The draft is stored per user: the key is this prefix joined with the current user id,
		// the same key saveForm writes.
		String stringBean2 = PreferenceUtils.getString(
				ConsultantProposerActicity2.this,
				"ConsultantProposerActivity2" + AppUtils.getUserId(), "");
		if (!TextUtils.isEmpty(stringBean2)) {
			proposerBean2 = com.alibaba.fastjson.JSON.parseObject(stringBean2,
					ConsultantProproserBean2.class);
		}
		String other = proposerBean2.other;
		String name = proposerBean2.userIdCard;
		String idCardUrlString = proposerBean2.userIdCardUrl;
		String aptitudeUrlString = proposerBean2.aptitudeUrl;
		String roleIdString = proposerBean2.roleId;
		String otherUrlString = proposerBean2.otherUrl;
		String userProfileString = proposerBean2.userProfile;
		String proposerStringData = PreferenceUtils.getString(this,
				"ConsultantProposerData" + AppUtils.getUserId(), "");
		String identityUrl = "";
		String otherQualification = "";
		String qualificationUrl = "";
		String roleIdJson = "";
		String avatarBgUrl = "";
		if (!TextUtils.isEmpty(proposerStringData)) {
			proposerData = com.alibaba.fastjson.JSON.parseObject(
					proposerStringData, ConsultantProposer3Json.class);
			roleIdJson = proposerData.role_id;
			identityNo = proposerData.identity_no;
			identityUrl = proposerData.identity_url;
			qualificationUrl = proposerData.qualification_url;
			otherQualification = proposerData.other_qualification;
			otherQualificationUrl = proposerData.other_qualification_url;
			avatarBgUrl = proposerData.avatar_bg_url;
		}
		// Stored submission data wins over the locally saved draft
		if (!TextUtils.isEmpty(roleIdJson)) {
			checkRole(roleIdJson);
		} else {
			if (!TextUtils.isEmpty(roleIdString)) {
				checkRole(roleIdString);
			}
		}
		if (!TextUtils.isEmpty(identityNo)) {
			nameEditText.setText(identityNo);
			// 设置光标定位到文本的末尾
			nameEditText.setSelection(identityNo.length());

		} else {
			if (!TextUtils.isEmpty(name)) {
				nameEditText.setText(name);
				// 设置光标定位到文本的末尾
				nameEditText.setSelection(name.length());
			}
		}
		if (!TextUtils.isEmpty(otherQualification)) {
			otherEditText.setText(otherQualification);
			// 设置光标定位到文本的末尾
			otherEditText.setSelection(otherQualification.length());

		} else {
			if (!TextUtils.isEmpty(other)) {
				otherEditText.setText(other);
				// 设置光标定位到文本的末尾
				otherEditText.setSelection(other.length());

			}
		}

		if (!TextUtils.isEmpty(identityUrl)) {
			idCardPhotoView.setImage(identityUrl);
			idCardImageSet = true;
			this.idCardUrl = identityUrl;
			idCardUrlSet = true;
		} else {
			if (!TextUtils.isEmpty(idCardUrlString)) {
				idCardPhotoView.setImage(idCardUrlString);
				idCardImageSet = true;
				this.idCardUrl = idCardUrlString;
				idCardUrlSet = true;
			}
		}

		if (!TextUtils.isEmpty(avatarBgUrl)) {
			userProfilePhotoView.setImage(avatarBgUrl);
			userProfileImageSet = true;
			this.userProfileUrl = avatarBgUrl;
			userProfileSet = true;
		} else {
			if (!TextUtils.isEmpty(userProfileString)) {
				userProfilePhotoView.setImage(userProfileString);
				userProfileImageSet = true;
				this.userProfileUrl = userProfileString;
				userProfileSet = true;
			}

		}

		if (!TextUtils.isEmpty(qualificationUrl)) {
			aptitudeCoverView.setImage(qualificationUrl);
			aptitudeImageSet = true;
			aptitudeUrl = qualificationUrl;
			aptitudeUrlSet = true;
		} else {
			if (!TextUtils.isEmpty(aptitudeUrlString)) {
				aptitudeCoverView.setImage(aptitudeUrlString);
				aptitudeImageSet = true;
				aptitudeUrl = aptitudeUrlString;
				aptitudeUrlSet = true;
			}
		}

		if (!TextUtils.isEmpty(otherQualificationUrl)) {

			otherCoverView.setImage(otherQualificationUrl);
			otherImageSet = true;
			otherUrl = otherQualificationUrl;
			otherUrlSet = true;

		} else {
			if (!TextUtils.isEmpty(otherUrlString)) {

				otherCoverView.setImage(otherUrlString);
				otherImageSet = true;
				otherUrl = otherUrlString;
				otherUrlSet = true;
			}
		}
		// Copies what the views now show back into proposerBean2, so a later saveForm or onResume
		// starts from the restored values rather than the raw draft.
		proposerBean2.userIdCard = nameEditText.getText().toString().trim();
		proposerBean2.other = otherEditText.getText().toString();
		if (roleChecked) {
			proposerBean2.roleId = roleId;
		}
	}

	/**
	 * Relies on roleIds and roleRadioButtons sharing indices. With roleIds ["7","9"] and roleId
	 * "9", the second button (twoLevelButton) is checked and this.roleId becomes "9". An id with
	 * no match leaves the buttons, roleChecked and this.roleId unchanged.
	 */
	private void checkRole(String roleId) {
		for (int i = 0; i < roleIds.size(); i++) {
			if (roleId.equals(roleIds.get(i))) {
				roleRadioButtons.get(i).setChecked(true);
				roleChecked = true;
				this.roleId = roleIds.get(i);
			}
		}
	}

	@Override
	protected void setListeners() {
		rootLayout.setOnTouchListener(new HideKeyboardTouchListener(
				ConsultantProposerActicity2.this));
		nameEditText.setOnFocusChangeListener(new FocusChangeListener(this));
		sexGroup.setOnCheckedChangeListener(new RoleCheckedListener(
				ConsultantProposerActicity2.this));
		// A single ClickListener instance serves all four photo views and the submit button.
		ClickListener listener = new ClickListener(this);
		idCardPhotoView.setOnClickListener(listener);
		aptitudeCoverView.setOnClickListener(listener);
		otherCoverView.setOnClickListener(listener);
		submitButton.setOnClickListener(listener);

		userProfilePhotoView.setOnClickListener(listener);
	}

	private void emptyHook() {
	}

	/**
	 * The dialog is created on first use and the same instance is shown on later calls.
	 */
	final void showLoadingDialog() {
		if (loadingDialog == null) {
			loadingDialog = new ChooseCallback(
					ConsultantProposerActicity2.this, 8);
		}
		loadingDialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every activity result goes to the crop helper with cropCallback before the base class
		// sees it.
		PhotoCropHelper2.handleActivityResult(this, cropCallback, requestCode, resultCode,
				data);

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Each upload method builds its request parameters from the picked Uri and hands both to
	 * uploadImage with its type constant, so the result arriving on uploadHandler can be matched
	 * to the right image.
	 */
	final void uploadAvatar() {
		String uploadParamsData = UploadParamsBuilder.getInstance().buildAvatarParams(
				avatarUri);
		ConsultantDataManager.getInstance().uploadImage(avatarUri,
				uploadHandler, uploadParamsData, UPLOAD_TYPE_PROFILE);
	}

	final void uploadAptitude() {
		String uploadParamsData = UploadParamsBuilder.getInstance().buildAptitudeParams(
				aptitudeUri);
		ConsultantDataManager.getInstance().uploadImage(aptitudeUri,
				uploadHandler, uploadParamsData, UPLOAD_TYPE_APTITUDE);
	}

	final void uploadOther() {
		// Parameters are built only when an "other" image Uri is set; the upload call is skipped
		// if the builder returns null.
		String uploadParamsData = "";
		if (otherUri != null) {
			uploadParamsData = UploadParamsBuilder.getInstance().buildOtherParams(
					otherUri);
		}
		if (uploadParamsData != null) {
			ConsultantDataManager.getInstance().uploadImage(otherUri, uploadHandler,
					uploadParamsData, UPLOAD_TYPE_OTHER);
		}
	}

	final void uploadIdCard() {
		String data = UploadParamsBuilder.getInstance().buildIdCardParams(idCardUri);
		ConsultantDataManager.getInstance().uploadImage(idCardUri, uploadHandler,
				data, UPLOAD_TYPE_ID_CARD);

	}

	/**
	 * Combines the step-one draft (stored under the "ConsultantProposerActivity1" key for this
	 * user) with this screen's text, role and image URLs into one submission, whose outcome is
	 * delivered on uploadHandler.
	 */
	private void submitProposal(String identityNo, String otherString) {
		String consultantJson = PreferenceUtils.getString(
				ConsultantProposerActicity2.this,
				"ConsultantProposerActivity1" + AppUtils.getUserId(), "");
		if (!TextUtils.isEmpty(consultantJson)) {
			proposerBean1 = com.alibaba.fastjson.JSON.parseObject(consultantJson,
					ConsultantProproserBean1.class);
		}
		String userSpecialityNumber = proposerBean1.userSpecialityNumber;
		String name = proposerBean1.userName;
		String userPhone = proposerBean1.userPhone;
		String userDesc = proposerBean1.userDesc;
		String verifys = proposerBean1.verifys;
		ConsultantDataManager.getInstance().submitApplication(context, ConsultantProposerActicity2.this,
				uploadHandler, name, userDesc, userPhone, userSpecialityNumber,
				otherString, identityNo, idCardUrl, aptitudeUrl, otherUrl,
				roleId, verifys, userProfileUrl);
	}

	/**
	 * The name and other text are always overwritten. Each image URL and the role are written only
	 * when their flags are set; otherwise the value already in proposerBean2, such as one from the
	 * loaded draft, stays and is saved again. The whole bean is then stored as JSON under the
	 * per-user draft key.
	 */
	final void saveForm(String otherString, String identityNumberString) {
		proposerBean2.userIdCard = identityNumberString;
		proposerBean2.other = otherString;
		if (idCardImageSet && idCardSaved) {
			proposerBean2.userIdCardUrl = idCardUrl;
		}
		if (aptitudeImageSet && aptitudeSaved) {
			proposerBean2.aptitudeUrl = aptitudeUrl;
		}
		if (otherImageSet && otherSaved) {
			proposerBean2.otherUrl = otherUrl;
		}
		if (roleChecked) {
			proposerBean2.roleId = roleId;
		}
		if (userProfileImageSet && (profileSaved)) {
			proposerBean2.userProfile = userProfileUrl;
		}

		String beanJson = com.alibaba.fastjson.JSON.toJSONString(proposerBean2);
		PreferenceUtils.putString(ConsultantProposerActicity2.this,
				"ConsultantProposerActivity2" + AppUtils.getUserId(), beanJson);
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Saves the draft whenever the screen leaves the foreground; the name is trimmed but the
		// other text is stored as typed.
		saveForm(otherEditText.getText().toString(), nameEditText.getText()
				.toString().trim());

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes the text and role from proposerBean2 as onPause last saved it, and the images
		// from the kept URL fields; empty values leave the current view contents in place.
		String other = proposerBean2.other;
		String name = proposerBean2.userIdCard;
		// Images are taken from the URL fields, which initData fills, rather than from
		// proposerBean2, whose URLs saveForm writes only under its flag conditions.
		String idCardUrlString = idCardUrl;
		String aptitudeUrlString = aptitudeUrl;
		String roleIdString = proposerBean2.roleId;
		String otherUrlString = otherUrl;
		showImage(idCardUrlString, idCardPhotoView);
		showImage(aptitudeUrlString, aptitudeCoverView);
		showImage(otherUrlString, otherCoverView);
		showText(name, nameEditText);
		showText(other, otherEditText);
		if (!TextUtils.isEmpty(roleIdString)) {
			checkRole(roleIdString);
		}
	}

	public void showImage(String imageString, GetPhotoButtonView buttonView) {
		if (!TextUtils.isEmpty(imageString)) {
			buttonView.setImage(imageString);
		}
	}

	public void showText(String textString, EditText textView) {
		if (!TextUtils.isEmpty(textString)) {
			textView.setText(textString);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// On a press, the keyboard is hidden if the focused view is an EditText and the touch lies
		// outside it, and then the event is dispatched normally, so the tapped view still gets it.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isTouchOutsideEditText(v, ev)) {
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				if (imm != null)
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}
			return super.dispatchTouchEvent(ev);
		}
		// For every other action the window gets the event first, and onTouchEvent, which also
		// hides the keyboard, runs only if nothing in the window consumed it.
		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		return onTouchEvent(ev);
	}

	/**
	 * Returns true only when v is an EditText and the touch falls outside its window bounds. For a
	 * field at left 40, top 200, width 300 and height 60 (so right 340, bottom 260), a touch at
	 * (100, 230) gives false and one at (100, 300) gives true. The bounds are strict, so a touch
	 * exactly on an edge such as x = 40 counts as outside. A null or non-EditText view gives
	 * false.
	 */
	public boolean isTouchOutsideEditText(View v, MotionEvent ev) {
		if (v != null && (v instanceof EditText)) {
			int[] l = { 0, 0 };
			v.getLocationInWindow(l);
			int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
					+ v.getWidth();
			if (ev.getX() > left && ev.getX() < right && ev.getY() > top
					&& ev.getY() < bottom) {
				// 点击的是输入框区域，保留点击EditText的事件
				return false;
			} else {
				return true;
			}

		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(nameEditText.getWindowToken(), 0); // 隐藏键盘

		return super.onTouchEvent(event);
	}

	/**
	 * Handed to PhotoCropHelper2.handleActivityResult in onActivityResult together with this
	 * activity.
	 */
	private com.yalantis.ucrop.b_2 cropCallback = new CropResultCallback(
			ConsultantProposerActicity2.this);

}
