/*
 * Shows one submitted face entry, identified by the intent's "id" extra. initData sets up sharing,
 * registers the activity as current and calls loadDetail. loadDetail shows an error page when
 * offline and otherwise sends the detail request. Its callback parses the body into detailInfo,
 * and bindDetail fills the views and picks owner or visitor sharing. onDestroy clears the
 * current-activity registration, and onActivityResult passes social-login results on to the share
 * helper.
 */
package com.drarelor.android.activity.face;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.domain.face.FaceDetailInfo;
import com.drarelor.android.libLoadingPageManager.LoadingPageCallBack;
import com.drarelor.android.libLoadingPageManager.LoadingPageManager;
import com.drarelor.android.util.AppUtils;
import com.drarelor.android.util.AvatarLoader;
import com.drarelor.android.util.DateFormatter;
import com.drarelor.android.util.ImageUrlUtils;
import com.drarelor.android.util.NetworkUtils;
import com.drarelor.android.kit.view.ShareTitlebarView;
import com.drarelor.newpack.image.ImageUrls;
import com.drarelor.newpack.net.AjaxCallBack;
import com.drarelor.newpack.net.ApiClient;
import com.drarelor.newpack.net.JsonResult;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.HashMap;
import java.util.Map;

public class FaceDetailActivity extends BaseActivity{
    private static final String TAG="FaceDetailActivity";
    /**
     * Id of the shown entry, read from the intent; it is sent as the "id" request parameter and
     * passed to the share setup.
     */
    String faceId;
    @Bind(R.id.share_titlebar)
    ShareTitlebarView shareTitlebar;
    @Bind(R.id.civ_avatar)
    SimpleDraweeView civAvatar;
    @Bind(R.id.item_tag)
    ImageView itemTag;
    @Bind(R.id.tv_user)
    TextView tvUser;
    @Bind(R.id.tv_submittime)
    TextView tvSubmittime;
    @Bind(R.id.tv_score)
    TextView tvScore;
    @Bind(R.id.iv_face)
    SimpleDraweeView ivFace;
    @Bind(R.id.tv_desc)
    TextView tvDesc;
    @Bind(R.id.tv_content)
    TextView tvContent;

    /**
     * Created lazily by loadDetail and then reused, so every retry goes through the same loading
     * page.
     */
    LoadingPageManager loadingManager;
    @Bind(R.id.btn_share)
    Button btnShare;

    /**
     * Set only inside the detail callback. onClick reads detailInfo.user, so the avatar and name
     * clicks depend on an entry having loaded.
     */
    FaceDetailInfo detailInfo;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_face_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        faceId=getIntent().getStringExtra("id");
        // Share type 6 is set up first; bindDetail switches to type 7 once the entry turns out to
        // belong to another user.
        shareTitlebar.initShare(faceId,6,this);
        loadDetail();
        BaseApplication.setCurrentActivity((Activity) this);
    }

    @Override
    protected void initListeners() {

    }


    /**
     * The retry callback calls this method again, so each retry checks the network before it
     * requests.
     */
    private void loadDetail(){
        if (loadingManager==null) {
            loadingManager = LoadingPageManager.create(this, new LoadingPageCallBack() {
                @Override
                public void callback() {
                    loadDetail();
                }
            });
        }
        if (!NetworkUtils.isNetworkAvailable(AppUtils.getContext())) {
            loadingManager.showError();
            }else{
                requestDetail();
                  loadingManager.showLoading();
            }
    }

     final void requestDetail(){
        Map<String,String> params=new HashMap<String,String>();
         params.put("id",faceId);
         // Outcomes by result code: 0 with a parsable body shows the content, 0 with a null parse
         // shows the generic error, -1 shows the network error page, and any other code shows the
         // generic error.
         ApiClient.request("/api/faceSwiping/detail/v1.json", TAG,params,true, new AjaxCallBack(){
          @Override
          public void onResult(JsonResult result) {
              if(result.getResultCode()==0){
                  detailInfo= new Gson().fromJson(result.getResult(), FaceDetailInfo.class);
                  if(detailInfo!=null){
                      bindDetail();
                      loadingManager.showContent();
                  }else{
                      loadingManager.showError();
                  }
              }else if(result.getResultCode()==-1){
                  loadingManager.showNetError();
              }else{
                  loadingManager.showError();
              }
          }
      });
      }


      final void bindDetail(){
          // The numeric user id is turned into a string by concatenation, e.g. 42 becomes "42", to
          // compare with AppUtils.getUserId. A match means the viewer owns the entry and gets the
          // share button.
          if((""+detailInfo.user.id).equals(AppUtils.getUserId())){
              shareTitlebar.setShareFace(detailInfo);
              btnShare.setVisibility(View.VISIBLE);
          }else{
              shareTitlebar.initShare(faceId,7,this);
              btnShare.setVisibility(View.GONE);
          }
          civAvatar.setImageURI(ImageUrls.getThumbUri(detailInfo.user.avatar));
          tvUser.setText(detailInfo.user.nickname);
          ivFace.setImageURI(ImageUrlUtils.getFaceUri(detailInfo.emoticon));
          tvSubmittime.setText(DateFormatter.formatTime(detailInfo.createTime));
          tvScore.setText(""+detailInfo.score);
          tvDesc.setText(detailInfo.words);
          tvContent.setText(detailInfo.desc);
      }


    @OnClick({R.id.civ_avatar, R.id.tv_user,R.id.btn_share})
    public void onClick(View view) {
        // Avatar and user name both open the poster's profile, passing showRole and id as strings.
        switch (view.getId()) {
            case R.id.civ_avatar:
            case R.id.tv_user:
                AvatarLoader.openUserPage(this,detailInfo.user.showRole+"",detailInfo.user.id+"");
                break;
            case R.id.btn_share:
                shareTitlebar.showSharePanel();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApplication.setCurrentActivity((Activity) null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the SSO handler registered for requestCode, so a social login
        // started from the share panel can complete. Nothing happens when there is no share helper
        // or no handler matches the code.
        if(shareTitlebar.getShareHelper(false)!=null) {
            UMSsoHandler ssoHandler = shareTitlebar.getShareHelper(false).getController().getConfig().getSsoHandler(requestCode);
            if (ssoHandler != null) {
                ssoHandler.authorizeCallBack(requestCode, resultCode, data);
            }
        }
    }
}
