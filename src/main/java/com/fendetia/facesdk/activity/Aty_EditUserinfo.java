/*
 * Edits the user's display name and avatar before handing them back to the caller. onCreate reads
 * the name, avatar URL and phone extras, then shows the phone as "+" followed by the two parts
 * from resolveStringPhone. The avatar is loaded from avatarUrl, or from the phone-named JPEG in
 * TEMP_PATH when the URL is empty. Camera or gallery results become a file path that is sent to
 * Aty_ClipPicture, which writes the crop and sets mIvAvatar through sInstance. btnSave returns the
 * name and avatar URL with EDITINFO_SAVE only when that local JPEG exists.
 */
package com.fendetia.facesdk.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.net.AsyncBitmapLoader;

import java.io.File;

public class Aty_EditUserinfo extends Aty_BaseActivity {
    /**
     * Set in onCreate; Aty_ClipPicture writes the new avatar into mIvAvatar through it.
     */
    static Aty_EditUserinfo sInstance = null;

    private TextView mTvBarTitle;

    private static final int REQUEST_CAMERA = 0;
    private static final int REQUEST_GALLERY = 1;
    private static final int REQUEST_CROP = 2;

    private static final int RESULT_PICK_SOURCE = 0;
    private static final int RESULT_PICK_ALT = 1;
    /**
     * Read when a REQUEST_CAMERA result arrives, so it must hold the capture URI before the camera
     * is launched.
     */
    Uri cameraUri = null;
    ContentResolver mContentResolver;

    private TextView phoneText;
    private EditText nameEditText;
    public ImageView mIvAvatar;

    private String mName;
    private File mFile;
    private String avatarUrl;
    private String phone;

    /**
     * Cleared only by a successful save, so onDestroy uploads analytics for every other exit.
     */
    private boolean shouldUploadAnalytics = true;

    private void readIntentExtras() {
        // The "name" extra is required and trimmed; "avatar" falls back to an empty string.
        mName = getIntent().getExtras().getString("name").trim();
        avatarUrl = getIntent().getExtras().getString("avatar", "");
        phone = getIntent().getExtras().getString("intent_phonenum");
    }

    public void btnNameEdClear(View v){
        nameEditText.setText("");
        nameEditText.requestFocus();
        nameEditText.setFocusable(true);
        SuperIDUtils.showKeyBoard(true, nameEditText, this);
    }

    /**
     * 保存按钮
     */
    public void btnSave(View v) {
        mEAnalytics.addEvent("009");
        mName = nameEditText.getText().toString().trim();
        // The name is trimmed first, so a name of only spaces is rejected as empty.
        if (mName.equals("")){
            Toast.makeText(this, MResource.getIdByName(getApplication(), "string", "superid_tips_namenull"), Toast.LENGTH_SHORT).show();
        } else {// 可以保存
            // Whether an avatar exists is judged by the local JPEG alone; avatarUrl is returned
            // unchanged.
            if (mFile != null && mFile.exists()) {
                Intent data = new Intent();
                data.putExtra("name", mName);
                data.putExtra("avatar", avatarUrl);
                setResult(SDKConfig.EDITINFO_SAVE, data);
                shouldUploadAnalytics = false;
                finish();
            } else {// 头像空
                Toast.makeText(this, MResource.getIdByName(getApplication(), "string", "superid_tips_avatarnull"), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and unknown request codes are ignored.
        if (resultCode == RESULT_OK) {
            String imagePath = null;
            switch (requestCode) {
                case REQUEST_CAMERA:
                    imagePath = SuperIDUtils.getRealPath(this, cameraUri);
                    Aty_ClipPicture.invokeToFaceRegist(this, imagePath, phone);
                    break;

                case REQUEST_GALLERY:// 当相册Activity被销毁后的执行
                    Uri uri = data.getData();
                    imagePath = SuperIDUtils.getRealPath(this, uri);
                    // 跳入图片裁剪界面
                    Aty_ClipPicture.invokeToFaceRegist(this, imagePath, phone);
                    break;
                default:
                    break;
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(getApplication(), "layout", "superid_activity_edituserinfo"));
        sInstance = this;
        
        findViewById(MResource.getIdByName(getApplication(), "id", "btn_back")).setVisibility(View.GONE);
        mTvBarTitle = (TextView) findViewById(MResource.getIdByName(getApplication(), "id", "bar_title"));

        phoneText = (TextView) findViewById(MResource.getIdByName(getApplication(), "id", "tv_phone"));
        nameEditText = (EditText) findViewById(MResource.getIdByName(getApplication(), "id", "ed_name"));
        mIvAvatar = (ImageView) findViewById(MResource.getIdByName(getApplication(), "id", "avatar"));
        mTvBarTitle.setPadding(60, 0, 0, 0);
        mTvBarTitle.setText(MResource.getIdByName(getApplication(), "string", "superid_title_editinfo"));

        readIntentExtras();
        nameEditText.setText(mName);
        // Places the cursor after the pre-filled name.
        nameEditText.setSelection(mName.length());
        nameEditText.addTextChangedListener(new LengthLimitWatcher(this));

        phoneText.setText("+" + SuperIDUtils.resolveStringPhone(phone)[0] + SuperIDUtils.resolveStringPhone(phone)[1]);
        // The path is TEMP_PATH, then "/", then the phone, then ".JPEG"; it is the same file
        // checked by btnSave and read just below.
        mFile = new File(SDKConfig.TEMP_PATH + "/" + phone + ".JPEG");

        AsyncBitmapLoader asyncBitmapLoader = new AsyncBitmapLoader();
        // A non-empty avatarUrl wins over the local file, and with neither the avatar view stays
        // as laid out.
        if (!avatarUrl.equals("")) {
            asyncBitmapLoader.loadBitmap(this, phone, mIvAvatar, avatarUrl, new RoundedImageCallback(this));
        } else if (mFile != null && mFile.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(SDKConfig.TEMP_PATH + "/" + phone + ".JPEG");
            mIvAvatar.setImageBitmap(SuperIDUtils.getRoundedCornerBitmap(bitmap, 480.0f));
        }

        mIvAvatar.setOnClickListener(new PhotoPickClickListener(this));
    }

    /**
     * The back key does nothing. With btn_back hidden in onCreate, a successful btnSave is this
     * class's only way to finish.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        // Analytics are uploaded before super.onDestroy unless btnSave already finished with a
        // result.
        if (shouldUploadAnalytics) {
            mEAnalytics.uploadAnalytics();
        }
        super.onDestroy();
    }
}
