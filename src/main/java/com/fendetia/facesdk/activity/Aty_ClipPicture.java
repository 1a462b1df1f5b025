/*
 * Lets the user drag and pinch a picture under a fixed clip frame, then saves the framed square as
 * the avatar. onCreate reads the "path" and "phone" extras, loads the bitmap, shrinks it, rotates
 * it by its EXIF orientation, and shows it with this class as the touch listener. onTouch builds
 * mMatrix from savedMatrix on every event and applies it to the ImageView. btnSave screenshots the
 * window and cuts out the square under the ClipView. It saves that crop through
 * SuperIDUtils.saveBitmap, stores the returned path under "avatarpath", and puts a rounded copy
 * into Aty_EditUserinfo's avatar view before finishing.
 */
package com.fendetia.facesdk.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.os.Bundle;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.view.ClipView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

@SuppressLint("FloatMath")
public class Aty_ClipPicture extends Aty_BaseActivity implements View.OnTouchListener {
	// These matrices will be used to scale points of the image
	Matrix mMatrix = new Matrix();
	/**
	 * Snapshot of mMatrix taken when a gesture starts. Each move rebuilds from it, so translation
	 * and scale are measured from the gesture's start instead of piling up on every event.
	 */
	Matrix savedMatrix = new Matrix();
	// The 3 states (events) which the user is trying to perform
	static final int NONE = 0;
	static final int DRAG = 1;
	static final int ZOOM = 2;
	int mode = NONE;
	// these PointF objects are used to record the point(s) the user is touching
	PointF startPoint = new PointF();
	PointF midPoint = new PointF();
	/**
	 * Finger spacing when the second finger went down; it is the divisor of the zoom scale.
	 */
	float oldDist = 1f;
	private ImageView imageView;
	private TextView mTvBarTitle;
	ClipView clipView;

	String phone;
	/** 图片所在的本地路径 **/
	String imagePath;
	/** 	状态栏高度 */	
	int statusBarHeight = 0;
	/** 	标题栏高度 */	
	int titleBarHeight = 0;
	
	/**
	 * Straight-line distance between the first two pointers; for example, (0,0) and (30,40) give
	 * 50.
	 */
	private float calcSpacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(x * x + y * y);
	}

	/**
	 * Maps the EXIF orientation tag to clockwise degrees. Any other tag value, including flips,
	 * and any IOException give 0.
	 */
	private int getExifRotation(String filepath) {
	    try {
	        ExifInterface exif = new ExifInterface(filepath);
	        int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
	                ExifInterface.ORIENTATION_NORMAL);
	        switch (ori) {
		        case ExifInterface.ORIENTATION_ROTATE_90:
		            return 90;
		        case ExifInterface.ORIENTATION_ROTATE_180:
		            return 180;
		        case ExifInterface.ORIENTATION_ROTATE_270:
		            return 270;
	        }
	    } catch (IOException e) {
	        e.printStackTrace();
	    }
	    return 0;
	}
	/** 旋转Bitmap，
	 * 防止部分设备即使相片的exif中有旋转标签，加载后也没有变正的bug。
	 */
	public static Bitmap rotateBitmapByDegree(Bitmap bm, int degree) {
	    Bitmap returnBm = null;

	    Matrix matrix = new Matrix();
	    matrix.postRotate(degree);
	    try {
	        // If memory runs out, the original bitmap is returned unrotated. The input is recycled
	        // only when a different bitmap came back, so callers must use the return value rather
	        // than bm.
	        returnBm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
	    } catch (OutOfMemoryError e) {
	    }
	    if (returnBm == null) {
	        returnBm = bm;
	    }
	    if (bm != returnBm) {
	        bm.recycle();
	    }
	    return returnBm;
	}

	private void calcMidPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MResource.getIdByName(getApplication(), "layout", "superid_activity_clippic"));
		findViewById(MResource.getIdByName(getApplication(), "id", "btn_save"))
				.setVisibility(View.VISIBLE);
		initViews();
		// A missing or empty path closes the screen with a toast. If the file fails to decode, the
		// image view simply stays empty.
		if (imagePath == null || imagePath.isEmpty()) {
			finish();
			Toast.makeText(this, MResource.getIdByName(getApplication(), "string", "superid_tips_picnotexist"), Toast.LENGTH_LONG).show();
		} else {
			Bitmap originBitmap = SuperIDUtils.getBitmapByPath(this, imagePath);
			int rotation = getExifRotation(imagePath);
			if (originBitmap != null) {
				// The bitmap is first shrunk with zoomBitmaptoMin against the second element of
				// the screen-size array, then rotated.
				originBitmap = rotateBitmapByDegree(
						SuperIDUtils.zoomBitmaptoMin(originBitmap,
								SuperIDUtils.getScreenSizeArray(this)[1]),
						rotation);
				imageView.setImageBitmap(originBitmap);
				imageView.setOnTouchListener(this);
			}
		}
	}

	private void initViews() {
		Intent intent = getIntent();
		imagePath = intent.getStringExtra("path");
		phone = intent.getStringExtra("phone");
		imageView = (ImageView) findViewById(MResource.getIdByName(getApplication(), "id", "src_pic"));
		mTvBarTitle = (TextView) findViewById(MResource.getIdByName(getApplication(), "id", "bar_title"));
		mTvBarTitle.setText(MResource.getIdByName(getApplication(), "string", "superid_action_clip"));
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ImageView view = (ImageView) v;
		// ACTION_MASK removes the pointer-index bits, so POINTER_DOWN and POINTER_UP match
		// whichever finger triggered them.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			savedMatrix.set(mMatrix);
			startPoint.set(event.getX(), event.getY());
			mode = DRAG;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			oldDist = calcSpacing(event);
			// A spacing of 10 px or less keeps the DRAG mode, because dividing by a tiny oldDist
			// would produce huge jumps in scale.
			if (oldDist > 10f) {
				savedMatrix.set(mMatrix);
				calcMidPoint(midPoint, event);
				mode = ZOOM;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			// Lifting any finger ends the gesture. The finger still down does not drag again until
			// a new ACTION_DOWN.
			mode = NONE;
			break;
		case MotionEvent.ACTION_MOVE:
			if (mode == DRAG) {
				mMatrix.set(savedMatrix);
				mMatrix.postTranslate(event.getX() - startPoint.x,
						event.getY() - startPoint.y);
			} else if (mode == ZOOM) {
				float newDist = calcSpacing(event);
				if (newDist > 10f) {
					mMatrix.set(savedMatrix);
					// For example, oldDist 100 and newDist 150 scale the image by 1.5 around the
					// pinch midpoint.
					float scale = (newDist / oldDist);
					mMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
				}
			}
			break;
		}
		view.setImageMatrix(mMatrix);
		return true;
	}

	// 更新状态栏高度和标题栏高度。
	@SuppressWarnings("null")
	private void updateStatusBarOffsets() {
		Rect frame = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		// The status bar height is the top of the visible frame, and the title bar height is the
		// content view's top minus that.
		statusBarHeight = frame.top;

		int contentViewTop = getWindow().findViewById(android.R.id.content)
				.getTop();
		titleBarHeight = contentViewTop - statusBarHeight;
	}

	/**
	 * 获取经过这种变换之后的Bitmap，关键方法
	 * 
	 */
	private Bitmap getBitmap() {
		updateStatusBarOffsets();
		// 截取当前屏幕
		Bitmap screenshot = captureScreen();
		clipView = (ClipView) findViewById(MResource.getIdByName(getApplication(), "id", "clipview"));
		int width = clipView.getWidth();
		int frameSize = clipView.getHeight();
		// 48 dp converted to pixels and rounded; at density 3, 144.5 becomes 144.
		int paddingBottom = (int) (48 * this.getResources().getDisplayMetrics().density + 0.5f);

		// Cuts a square with side frameSize*3/5, centred in the ClipView's width, starting
		// frameSize/5 plus 48 dp plus the status bar from the top. For example, width 1080 and
		// height 1500 give side 900, x 90, and y 444 plus the status bar.
		return Bitmap.createBitmap(screenshot,
				(width - frameSize * 3 / 5) / 2, frameSize / 5 + paddingBottom
						+ statusBarHeight, frameSize * 3 / 5, frameSize * 3 / 5);
	}
	/**
	 * 获取当前屏幕的截图
	 * 
	 */
	private Bitmap captureScreen() {
		View cv = Aty_ClipPicture.this.getWindow().getDecorView();
		// The drawing cache is enabled and rebuilt on each call, so the screenshot shows the
		// current image matrix.
		cv.setDrawingCacheEnabled(true);
		cv.buildDrawingCache();
		return cv.getDrawingCache();
	}

	public static void invokeToFaceRegist(Context context, String imagePath, String phone) {
		Intent intent = new Intent(context, Aty_ClipPicture.class);
		intent.putExtra("path", imagePath);
		intent.putExtra("phone", phone);
		context.startActivity(intent);
	}

	public void btnBack(View v) {
		finish();
	}

	public void btnSave(View v) {
		Bitmap bitmap = getBitmap();
		if (bitmap != null) {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			// The crop is encoded as JPEG at quality 100 and decoded again before saveBitmap
			// writes it at quality 80.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
			byte[] bt = bos.toByteArray();
			bitmap = BitmapFactory.decodeByteArray(bt, 0, bt.length);
			Cache.saveCached(this, "avatarpath",
					SuperIDUtils.saveBitmap(bitmap, phone, 80).getPath());
			// Needs Aty_Auth.sInstance and Aty_EditUserinfo.sInstance to be set, because both are
			// dereferenced here.
			Aty_Auth.sInstance.mIsTakePhoto = true;
			Bitmap tempBitmap = SuperIDUtils.getRoundedCornerBitmap(bitmap, 480.0f);
			Aty_EditUserinfo.sInstance.mIvAvatar.setImageBitmap(tempBitmap);
		}
		finish();
	}
}
