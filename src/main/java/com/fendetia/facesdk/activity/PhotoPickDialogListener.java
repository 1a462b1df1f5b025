/*
 * Acts on the photo-source choice by index. 0 opens the gallery picker with request code 1. 1
 * inserts an empty MediaStore image entry and launches the camera to write into it, with request
 * code 0. Any other index does nothing. Results return to the activity under those request codes,
 * and cameraUri is kept on the activity for the camera case.
 */
package com.fendetia.facesdk.activity;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.Toast;

import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SuperIDUtils;

class PhotoPickDialogListener implements DialogInterface.OnClickListener {
	final PhotoPickClickListener parent;

	PhotoPickDialogListener(PhotoPickClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			Intent intent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			parent.activity.startActivityForResult(intent, 1);
			break;
		case 1:
			parent.activity.mContentResolver = parent.activity
					.getContentResolver();
			// 判断目前是否有内存卡
			parent.activity.cameraUri = parent.activity
					.getContentResolver()
					.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
			if (parent.activity.cameraUri != null) {

				Intent intentCamera = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				intentCamera.putExtra(MediaStore.EXTRA_OUTPUT,
						parent.activity.cameraUri);

				// The camera intent is launched only when SuperIDUtils.isIntentSafe accepts it;
				// otherwise a toast is shown and the inserted entry remains.
				if (SuperIDUtils.isIntentSafe(parent.activity,
						intentCamera)) { // 判定手机是否有摄像头
					parent.activity.startActivityForResult(intentCamera,
							0);
				} else {
					// 无摄像头
					Toast.makeText(
							parent.activity,
							MResource.getIdByName(
									parent.activity.getApplication(),
									"string",
									"superid_title_srvitem"),
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(
						parent.activity,
						MResource.getIdByName(parent.activity.getApplication(),
								"string", "superid_tips_takepicerror"),
						Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}

	}
}
