/*
 * Click handler for the picture on Aty_EditUserinfo. It logs an analytics event and opens a list
 * dialog with album, camera and cancel items, and PhotoPickDialogListener handles the chosen item
 * by its index.
 */
package com.fendetia.facesdk.activity;

import android.app.AlertDialog;
import android.view.View;

import com.fendetia.facesdk.common.MResource;

// / ***------- 点击换图 ----------***/
class PhotoPickClickListener implements View.OnClickListener {

	final Aty_EditUserinfo activity;

	PhotoPickClickListener(Aty_EditUserinfo aty_EditUserinfo) {
		activity = aty_EditUserinfo;
	}

	@Override
	public void onClick(View v) {

		activity.mEAnalytics.addEvent("008");

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		// The order of these three items is the contract with PhotoPickDialogListener, which acts
		// on indices 0 and 1 and ignores 2.
		builder.setItems(new CharSequence[] {
				activity.getText(MResource.getIdByName(activity.getApplication(),
						"string", "superid_action_takefromalbum")),
				activity.getText(MResource.getIdByName(activity.getApplication(),
						"string", "superid_action_takepic")),
				activity.getText(MResource.getIdByName(activity.getApplication(),
						"string", "superid_action_cancel")) },
				new PhotoPickDialogListener(this));

		builder.show();
	}
}
