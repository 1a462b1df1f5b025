/*
 * Watches the SMS content provider and, when it reports a change, reads the newest unread inbox
 * message from one fixed sender. It strips every non-digit character from the body and puts the
 * remaining digits into the given code input. setSMSBtnStarTime and setSMSNetStarTime record start
 * times, and onChange later reports the time elapsed since each to the analytics object. Filling
 * and reporting happen only while Aty_FaceDetect.sInstance is set and not finishing.
 */
package com.fendetia.facesdk.viewmodel;

import android.app.Activity;
import android.content.ContentValues;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.widget.EditText;

import com.fendetia.facesdk.activity.Aty_BaseFaceDetect;
import com.fendetia.facesdk.activity.Aty_FaceDetect;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 短信內容觀察者
 * 
 */
public class SmsContent extends ContentObserver {
    public static final String SMS_URI_INBOX = "content://sms/inbox";
    private Activity activity = null;
    private String smsCode = "";
    private EditText codeInput = null;
    /**
     * Timestamps in milliseconds; each stays 0 until its setter is called.
     */
    private long smsBtnStartTime;
    private long smsNetStartTime;
    private long smsReceivedTime;

    public SmsContent(Activity activity, Handler handler, EditText codeInput) {
        super(handler);
        this.activity = activity;
        this.codeInput = codeInput;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        Uri inboxUri = Uri.parse(SMS_URI_INBOX);
        // The selection binds the sender address and read = 0, with the newest date first, so only
        // the most recent unread message from that sender is examined.
        Cursor c = activity.managedQuery(inboxUri, new String[]{"_id", "address", "body", "read"}, "address=? and read=?", new String[]{"10690000000000", "0"}, "date desc");

        if (c != null) {
            c.moveToFirst();
            // moveToFirst returns false on an empty cursor, so nothing is filled when no matching
            // message exists.
            if (c.moveToFirst()) {
                String smsBody = c.getString(c.getColumnIndex("body"));
                // 匹配所有非数字字符
                Matcher matcher = Pattern.compile("[^0-9]").matcher(smsBody.toString());

                ContentValues values = new ContentValues();
                values.put("read", "1");

                // 去掉非数字字符，得到验证码
                smsCode = matcher.replaceAll("").trim().toString();
                if (Aty_FaceDetect.sInstance != null && !Aty_FaceDetect.sInstance.isFinishing()) {
                    codeInput.setText(smsCode);
                    smsReceivedTime = System.currentTimeMillis();
                    // Each reported duration is the receive time minus the matching start time.
                    Aty_BaseFaceDetect.sInstance.mEAnalytics.addSMSBtnTime(smsReceivedTime - smsBtnStartTime);
                    Aty_BaseFaceDetect.sInstance.mEAnalytics.addSMSNetTime(smsReceivedTime - smsNetStartTime);
                }
            }
        }
    }

    /**
     * Marks the start of the interval reported as SMS button time when the next message is read.
     */
    public void setSMSBtnStarTime() {
        smsBtnStartTime = System.currentTimeMillis();
    }

    public void setSMSNetStarTime() {
        smsNetStartTime = System.currentTimeMillis();
    }
}
