/*
 * Lists the signed-in user's voice recordings through MyBaseListActivity, which drives loading
 * from the data source built in createDataSource. The title bar's right image opens a full-window
 * popup with record, choose-file and cancel entries. The popup and its views are built on the
 * first tap and reused afterwards. Requests tagged with TAG are cancelled in onDestroy.
 */
package com.drarelor.newpack.simplelist;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.kit.domain.AudioDetailInfo;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.part.audio.AudioFileChoseActivity;
import com.drarelor.android.part.audio.AudioRecordingActivity;
import com.drarelor.newpack.mytoppack.MyBaseListActivity;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.simplelist.holder.AudioHomeHolder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AudioMyListActivity extends MyBaseListActivity {
    public static final String TAG = "AudioMyListActivity";

    @Override
    protected FeedListParams createDataSource() {
        // Stored in the inherited dataSource field as well as returned.
        dataSource = new FeedListParams() {
            @Override
            public String getUrl() {
                return "/api/voice/voiceList/v1.json";

            }

            @Override
            public Map getParams() {
                Map<String, String> params = new HashMap<>();
                // The session key is sent as the userId parameter.
                params.put("userId", UiUtils.getSessionKey());
                return params;
            }

            @Override
            public String getCacheKey() {
                // TAG also names the requests cancelled in onDestroy.
                return TAG;
            }

            @Override
            public boolean isCacheEnabled() {
                return true;
            }

            @Override
            public String parseResponse(JSONObject response, String dataKey) {
                return dataKey;
            }

            @Override
            public ItemBinder createHolder() {
                return new AudioHomeHolder();
            }

            @Override
            public Class getItemClass() {
                return AudioDetailInfo.class;
            }
        };
        return dataSource;
    }


    /**
     * These four fields stay null until the first showRecordPopup call creates them.
     */
    private Button cancelButton;
    private TextView recordText;
    private TextView fromFileText;
    private PopupWindow popupWindow;

    @Override
    protected void initConfig() {
        titleBar.setTitle("\u5fae\u8bfe");
        titleBar.showRightImage();
        titleBar.setRightImage(R.drawable.icon_torecod);
        titleBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRecordPopup();
            }
        });
    }

    private void showRecordPopup() {
        // Later taps reuse the existing popup and show it only when it is not already showing.
        if (null != popupWindow) {
            if (!popupWindow.isShowing()) {
                popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }
        } else {
            // Inflated with the application context and no parent view.
            RelativeLayout popView = (RelativeLayout) View.inflate(UiUtils.getAppContext(), R.layout.popupwindow_record_upload, null);
            cancelButton = (Button) popView.findViewById(R.id.btn_cancle);
            recordText = (TextView) popView.findViewById(R.id.tv_record);
            fromFileText = (TextView) popView.findViewById(R.id.tv_from_file);
            // 不自适应布局 需要指定宽高
            popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, true);
            popupWindow.setOutsideTouchable(true); //外部可点击
            // Sized MATCH_PARENT with focus enabled, the popup covers the whole window and
            // receives key events while it is showing.
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            });
            recordText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks are disabled for 1000 ms after launching the recorder, so a quick
                    // second tap cannot open another recording screen.
                    recordText.setClickable(false);
                    Intent toRecordIntent = new Intent(AudioMyListActivity.this, AudioRecordingActivity.class);
                    startActivity(toRecordIntent);
                    UiUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            recordText.setClickable(true);
                        }
                    }, 1000);
                    // Each entry closes the popup after acting; the isShowing check avoids
                    // dismissing one that is already closed.
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            });
            fromFileText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the record entry, the file-chooser entry has no click debounce.
                    Intent choseFileIntent = new Intent(AudioMyListActivity.this, AudioFileChoseActivity.class);
                    startActivity(choseFileIntent);
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            });
            // A newly built popup is shown on the same tap that created it.
            if (!popupWindow.isShowing()) {
                //居中显示
                popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Restores the right image whenever the activity returns to the foreground after being
        // stopped.
        titleBar.showRightImage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests tagged TAG once the activity is destroyed.
        NetFacade.cancelRequests(AudioMyListActivity.TAG);
    }
}
