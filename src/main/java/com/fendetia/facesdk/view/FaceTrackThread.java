/*
 * Runs a loop until the group view is paused. Each pass copies the latest camera frame into a
 * private buffer, tracks faces in it while tracking is started, and draws on the overlay surface.
 * A counter on the view counts drawn frames from 1 to 16 and then starts again. The first face's
 * box is drawn while the counter is below 10. At 15, if a face capture was requested, the face
 * bounds are mapped to raw frame coordinates, the frame is saved as a JPEG, the bounds are cached
 * as JSON, and message 1 goes to the view's handler to end the capture.
 */
package com.fendetia.facesdk.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.hardware.Camera;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.FacesFeatureUtils;
import com.fendetia.facesdk.common.Utils;
import com.selvito.androidapi.face.Accelerometer;
import com.selvito.androidapi.face.FaceRect;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FaceTrackThread extends Thread {
	final FacesGroupCompareView groupView;
	final byte[] frameBuffer;
	/**
	 * The face whose bound and points were already rotated in place, so the same object seen again
	 * is not rotated twice.
	 */
	private FaceRect rotatedFace;

	FaceTrackThread(FacesGroupCompareView groupView, byte[] frameBuffer) {
		this.groupView = groupView;
		this.frameBuffer = frameBuffer;
	}

	@Override
	public void run() {
		while (!groupView.paused) {
			if (groupView.frameData != null) {
				// The copy runs under the frame array's lock, so it does not interleave with code
				// that writes frameData under the same lock.
				synchronized (groupView.frameData) {
					System.arraycopy(groupView.frameData, 0, frameBuffer, 0, groupView.frameData.length);
				}

				boolean front = (groupView.mOpenedCamera == Camera.CameraInfo.CAMERA_FACING_FRONT);
				int deviceDir = Accelerometer.getDirection();
				int trackDir = deviceDir;
				// For the front camera, XOR 2 swaps the odd directions: 1 becomes 3 and 3 becomes
				// 1. Even directions pass unchanged.
				if (front && ((deviceDir & 1) == 1)) {
					trackDir = deviceDir ^ 2;
				}
				// When tracking isn't started, faces keeps the last result and the overlay is
				// still drawn from it.
				if (groupView.mIsStart) {
					groupView.faces = groupView.tracker.trackNV21(frameBuffer, trackDir);
				}
				if (groupView.faces == null) {
					continue;
				}
				// Skips the frame if the camera facing changed since it was read above, because
				// the direction and drawing were chosen for the old facing.
				if (front != (groupView.mOpenedCamera == Camera.CameraInfo.CAMERA_FACING_FRONT)) {
					continue;
				}

				Canvas canvas = null;
				if ((canvas = groupView.overlayHolder.lockCanvas()) != null) {
					// Counts only frames whose canvas could be locked. This count drives both the
					// drawing window and the capture at 15.
					groupView.sCount++;
					canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
					canvas.setMatrix(groupView.getMatrix());

					JSONArray details = new JSONArray();
					// only the first tracked face is used
					if (groupView.faces.length > 0) {
						FaceRect face = groupView.faces[0];
						// Rotates the bound and the points in place, so this has to happen once
						// per face object.
						if (face != rotatedFace) {
							face.bound = Utils.RotateDeg90(face.bound, FacesGroupCompareView.frameWidth, FacesGroupCompareView.frameHeight);
							for (int j = 0; j < face.point.length; j++) {
								face.point[j] = Utils.RotateDeg90(face.point[j], FacesGroupCompareView.frameWidth, FacesGroupCompareView.frameHeight);
							}
							rotatedFace = face;
						}
						if (groupView.sCount < 10) {
							FacesFeatureUtils.drawFaceRect(canvas, face, FacesGroupCompareView.frameWidth, FacesGroupCompareView.frameHeight, front, false);
						}

						if (groupView.sCount == 15) {// 所有的取大图都在sCount==15时执行
							if (groupView.mIsGetFaces) {
								JSONObject jo = new JSONObject();
								try {
									int top = 0, bottom = 0, left = 0, right = 0; // 人脸在原始坐标系中的位置
									// The direction is read again here, not taken from trackDir.
									// Each case maps the bound to a 640 by 480 frame and sets the
									// angle used for the saved JPEG. For example, direction 0 with
									// left 100 and right 200 gives top 280 and bottom 380.
									switch (Accelerometer.getDirection()) {
									case 0: {
										groupView.angle = 0;
										top = 480 - groupView.faces[0].bound.right;
										bottom = 480 - groupView.faces[0].bound.left;
										left = groupView.faces[0].bound.top;
										right = groupView.faces[0].bound.bottom;
									}
										break;

									case 1: {
										// The front camera reverses the sign of the side angles
										// compared with the back camera.
										if (front) {
											groupView.angle = -90;
										} else {
											groupView.angle = 90;
										}
										top = groupView.faces[0].bound.top;
										bottom = groupView.faces[0].bound.bottom;
										left = groupView.faces[0].bound.left;
										right = groupView.faces[0].bound.right;
									}
										break;

									case 2: {
										groupView.angle = 180;
										top = groupView.faces[0].bound.left;
										bottom = groupView.faces[0].bound.right;
										left = 640 - groupView.faces[0].bound.bottom;
										right = 640 - groupView.faces[0].bound.top;
									}
										break;

									case 3: {
										if (front) {
											groupView.angle = 90;
										} else {
											groupView.angle = -90;
										}
										top = 640 - groupView.faces[0].bound.bottom;
										bottom = 640 - groupView.faces[0].bound.top;
										left = 480 - groupView.faces[0].bound.right;
										right = 480 - groupView.faces[0].bound.left;
									}
										break;

									// Any other direction leaves all four bounds at 0 and keeps
									// the previous angle.
									default:
										break;
									}

									jo.put("top", top);
									jo.put("bottom", bottom);
									jo.put("left", left);
									jo.put("right", right);
									details.put(jo);
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}
					}

					// Saves only if a face produced an entry. Otherwise mIsGetFaces stays set and
					// the capture is tried again at the next count of 15.
					if (groupView.sCount == 15) {
						if (groupView.mIsGetFaces) {
							if (details.length() > 0) {
								FacesFeatureUtils.savenv21topic(frameBuffer, 100, groupView.angle, "face.jpg");
								Cache.saveCached(groupView.mContext,"facesfeature", details.toString());
								groupView.mHandler.sendEmptyMessage(1);
							}
						}
					}
					// 16 wraps to 0, so the cycle repeats every 16 drawn frames.
					if (groupView.sCount > 15) {
						groupView.sCount = 0;
					}
					// Posting also releases the canvas locked above. This runs on every path that
					// got a canvas.
					groupView.overlayHolder.unlockCanvasAndPost(canvas);
				}
			}
		}

	}

}
