/*
 * A compound view for one photo slot in an identity form, made of a choose button, an example
 * image and a type label with an optional star. initView inflates the layout and binds the fields;
 * initAttrs and initListener use those fields, so they depend on it having run first. A host
 * activity calls bindActivity with a request code, then passes the returned Uri to setCameraPhoto
 * or setIvPhotoUri in its result handler; these store the Uri and show the image. collectImage
 * later sorts a Uri into an upload list and a keyed map.
 */
package com.drarelor.android.view;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseCustomView;
import com.drarelor.android.domain.MultiImageToNetBean;
import com.drarelor.android.helper.ImageFileHelper;
import com.drarelor.android.utils.UIUtils;
import com.drarelor.android.utils.UriUtils;
import com.drarelor.newpack.image.ImageUtils;

import java.util.List;
import java.util.Map;

/**
 * 个人信息选择图片区域
 */
public class IdentityProposerPhotoView extends BaseCustomView {
	/**
	 * Request codes a host can pass to bindActivity; setCameraPhoto only acts on 20, 21 and 22.
	 */
	public final static int  REQUEST_CODE_20 = 20;
	public final static int REQUEST_CODE_21 = 21;   
	public final static int REQUEST_CODE_22 = 22;
	public final static int REQUEST_CODE_23 = 23;
	public final static int REQUEST_CODE_24 = 24;
	/**
	 * Set by bindActivity and 0 until then, so setCameraPhoto matches no case before binding.
	 */
	private int requestCode;
	@Bind(R.id.iv_example)
	SimpleDraweeView ivExample;
	@Bind(R.id.iv_choose_photo)
	PhotoChooseButtonView ivChoosePhoto;
	private Activity activity;
 
	/** 照片的类型 */
	public  int photoType;
	@Bind(R.id.rl_choosephoto)
	RelativeLayout rlChoosephoto;
	@Bind(R.id.tv_phototype)
	TextView tvPhototype;
	ChooseCallback chooseCallback;
	@Bind(R.id.tv_star)
	TextView tvStar;
	@Bind(R.id.ll_phototype)
	LinearLayout llPhototype;
	@Bind(R.id.rl_root)
	RelativeLayout rlRoot;
	/**
	 * Last accepted photo; only setIvPhotoUri writes it, so an image shown through setIvPhotoUrl
	 * leaves it unchanged and getPhotoUri can still return null.
	 */
	private Uri photoUri;
	
	public IdentityProposerPhotoView(Context context) {
		super(context);
	}

	public IdentityProposerPhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	

	@Override
	protected void initListener(final Context context) {
		// Only the example image gets a listener here; clicks on the choose button are wired by
		// setOnClickListener or bindActivity.
		ivExample.setOnClickListener(new ExampleClickListener(this, context));
	}

	@Override
	protected void initAttrs(Context context, AttributeSet attrs) {
		// Defaults kept when an attribute is absent: 0 for the resource ids and an empty hint, all
		// handed to initStyle after the loop.
		int ivPCAddImageSrcId = 0;
		String tvPCHint = "";
		int ivPCBackgroundId = 0;
		String certificateName = "";
		// Attributes are matched by name in a single pass; if the same name appears twice, the
		// later value wins for the plain assignments.
		for (int i = 0; i < attrs.getAttributeCount(); i++) {
			if ("ivPCAddImageSrc".equals(attrs.getAttributeName(i))) {
				// getAttributeResourceValue returns the default 0 when the value is not a resource
				// reference.
				ivPCAddImageSrcId = attrs.getAttributeResourceValue(i, 0);
			}
			if ("tvPCHint".equals(attrs.getAttributeName(i))) {
				tvPCHint = attrs.getAttributeValue(i);
			}
			if ("ivPCBackground".equals(attrs.getAttributeName(i))) {
				ivPCBackgroundId = attrs.getAttributeResourceValue(i, 0);
			}
			if ("ivExampleSrc".equals(attrs.getAttributeName(i))) {
				int resouceId = attrs.getAttributeResourceValue(i, 0);
				// A 0 id means no resource was given, so the example keeps the image from the
				// layout.
				if(resouceId != 0){
					ivExample.setImageURI(UriUtils.fromResource(resouceId));
				}
			}
			if ("tvPhotoType".equals(attrs.getAttributeName(i))) {
				certificateName = attrs.getAttributeValue(i);
				// Both branches replace llPhototype's params with fresh WRAP_CONTENT ones: a label
				// gets 15dp top and bottom margins and is made visible, while an empty value gets
				// a -3dp bottom margin and leaves the label's visibility as the layout set it.
				if(!TextUtils.isEmpty(certificateName)) {
					RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					params1.topMargin = UIUtils.dip2px(15);
					params1.bottomMargin = UIUtils.dip2px(15);
					llPhototype.setLayoutParams(params1);
					tvPhototype.setVisibility(View.VISIBLE);
					tvPhototype.setText(certificateName);
				}else {
					RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					params1.bottomMargin = UIUtils.dip2px(-3);
					llPhototype.setLayoutParams(params1);
				}
			}
			if ("isShowStar".equals(attrs.getAttributeName(i))) {
				// Defaults to true, so a value that can't be read shows the star; false uses GONE,
				// so the star takes no space.
				boolean  b = attrs.getAttributeBooleanValue(i, true);
				tvStar.setVisibility(b ? VISIBLE :GONE);
			}
		}
		
		// Called once after the loop, so the button gets all three values together whatever order
		// the attributes came in.
		ivChoosePhoto.initStyle(ivPCAddImageSrcId,
				ivPCBackgroundId, tvPCHint);
	}

	@Override
	public void setOnClickListener(OnClickListener l) {
		// Clicks are forwarded to the choose button instead of this view; bindActivity later
		// replaces this listener with ChoosePhotoClickListener.
		ivChoosePhoto.setOnClickListener(l);
	}

	/***
	 * 绑定activity,要在onActivityResult中进行onActivityResult的数据处理
	 * 
	 * @param activity
	 * @param requestCode
	 * @param photoType
	 */
	public void bindActivity(Activity activity, int requestCode, int photoType) {
		// Stores the activity and code for ChoosePhotoClickListener, which receives this view;
		// call this before the user taps and after any setOnClickListener, since it replaces that
		// listener.
		this.requestCode = requestCode;
		this.activity = activity;
		ivChoosePhoto.setOnClickListener(new ChoosePhotoClickListener(this));
	}
	
	/***
	 * 打开相机时，要在onActivityResult中对返回的Uri数据进行处理，设置该值
	 * @param photoUri 图片uri
	 */
	public void setCameraPhoto(Uri photoUri){
		// Codes 23 and 24, and 0 before binding, have no case and do nothing, so those slots need
		// setIvPhotoUri called directly.
		switch (requestCode) {
		case IdentityProposerPhotoView.REQUEST_CODE_20  :
			setIvPhotoUri(photoUri);
			break;
		case IdentityProposerPhotoView.REQUEST_CODE_21  :
			setIvPhotoUri(photoUri);
			break;
		case IdentityProposerPhotoView.REQUEST_CODE_22  :
			setIvPhotoUri(photoUri);
			break;
		}
		
	}
	
	/***
	 * 当onActivityResult,uri是自动返回的时候，才能获取到该项目的requestcode
	 * @return  该项目的requestcode
	 */
	public int getRequestcode(){
		// Lets a result handler match an incoming code to this slot; for example, code 21 means
		// the Uri belongs here.
		return requestCode;
	}
	
	public void setIvPhotoUri(Uri photoUri) {
		// A null Uri or one with an empty string is ignored, leaving the previous photo and the
		// image shown in place.
		if(photoUri != null && !TextUtils.isEmpty(photoUri.toString())){
			this.photoUri = photoUri;
			
			ivChoosePhoto.setPhoto(photoUri);
		}
	}
	
	public void setIvPhotoUrl(String photoUri) {
	 	// Shows an image addressed by a string without recording it in photoUri.
	 	ivChoosePhoto.setPhoto(photoUri);
	}
	
	public String getIvPhotoUriStr(){
		// Returns null rather than an empty string when nothing was chosen.
		if(photoUri != null && !TextUtils.isEmpty(photoUri.toString())){
			return photoUri.toString();
		}
		return null ;
	}
	
	public Uri getPhotoUri(){
		return photoUri ;
	}

	@Override
	protected void initView() {
		// Inflated with no parent, then bound so the field lookups run against rootView; the
		// fields stay null until this runs.
		rootView = (ViewGroup) View.inflate(UIUtils.getContext(),
				R.layout.view_proposer_photo, null);
		ButterKnife.bind(this, rootView);
	}
	
	public void setCertificateName(String ct) {
		if(!TextUtils.isEmpty(ct)) {
			tvPhototype.setText(ct);
		}
	}
	
	/***
	 * 设置example样例的图片资源id
	 * @param exampleResId
	 * @param exampleText
	 */
	int exampleResId;
	String exampleText;
	public void setExample(int exampleResId, String exampleText) {
		// -1 means keep the current image and id; exampleText is stored either way, even when it
		// is null.
		if(exampleResId != -1){
			ivExample.setImageURI(UriUtils.fromResource(exampleResId));
			this.exampleResId = exampleResId;
		}
		this.exampleText = exampleText;
	}

	public void setIvExampleSrc(int resourceId) {
		// Uses the same -1 sentinel as setExample but records nothing.
		if(resourceId != -1){
			ivExample.setImageURI(UriUtils.fromResource(resourceId));
		}
	}
	
	public void setTvStarShow(boolean isShow){
		tvStar.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}

	/**
	 * 网络图片只记录uri，其他图片生成文件并加入上传列表
	 */
	public void collectImage(Uri photoUri_temp,List<MultiImageToNetBean> list,Map<String, MultiImageToNetBean> map,String key){
		// Local Uris become a file through ImageFileHelper, and the bean goes into both the upload
		// list and the map under key; network URLs go only into the map, with an empty fileNames,
		// so callers can tell the two apart by that field. photoUri_temp must be non-null, since
		// toString is called on it.
		MultiImageToNetBean item = new MultiImageToNetBean();
		if (!ImageUtils.isNetUrl(photoUri_temp.toString())) {
			String fileName = ImageFileHelper.getInstance().createImageFile(photoUri_temp);
			MultiImageToNetBean multiImageToNetBean = new MultiImageToNetBean();
			multiImageToNetBean.fileNames = fileName;
			multiImageToNetBean.uri = photoUri_temp;
			list.add(multiImageToNetBean );
			map.put(key,multiImageToNetBean);
		} else {
			item.fileNames = "";
			item.uri = photoUri_temp;
			map.put(key,item);
		}
	}
}
