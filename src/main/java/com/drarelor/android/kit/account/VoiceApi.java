/*
 * Sends voice-related requests: publishing an uploaded recording, and recording history and
 * audition events for a voice id. Publishing reports its result over EventBus and, on success,
 * removes the matching local draft. The history and audition calls share a recovery path. When the
 * server says login is required, they call AccountHelper.autoLogin and, five seconds later, resend
 * the same request if a session exists by then.
 */
package com.drarelor.android.kit.account;

import android.text.TextUtils;

import com.drarelor.android.kit.cache2.AudioDraftDao;
import com.drarelor.android.kit.event.DepthHolder;
import com.drarelor.android.kit.event.VoicePublishFailedEvent;
import com.drarelor.android.kit.util.SharedPrefsHelper;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.part.audio.AudioSubmitActivity;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 语音相关
 */

public class VoiceApi {


    /**
     * On success, the stored draft is deleted and a sticky DepthHolder carrying dbId is posted. On
     * error or login required, a VoicePublishFailedEvent is posted so listeners can react to the failure.
     */
    public static void publishVoice(final AudioSubmitActivity.UploadInfo info) {
        String url = "/api/voice/publishVoice/v1.json";
        Map<String,String> parameter = new HashMap<String, String>();
        parameter.put("title",info.title);
        parameter.put("coverUrl",info.uploadedUrl);
        parameter.put("url",info.coverPath);
        parameter.put("desc",info.coverUrl);
        parameter.put("length",""+info.length);
        NetFacade.request(url, "", parameter, true, new ResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data, String message) {
                ToastUtils.show("发布成功!");
                consumeClickedItem(info.dbId);
                // Posted as sticky, so a subscriber that registers later still receives the last
                // DepthHolder.
                EventBus.getDefault().postSticky(new DepthHolder(info.dbId));
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                EventBus.getDefault().post(new VoicePublishFailedEvent());
            }

            @Override
            public void onLoginRequired() {
                super.onLoginRequired();
                EventBus.getDefault().post(new VoicePublishFailedEvent());
            }
        });
    }

    /**
     * 语音点击消费掉
     * @param dbId
     */
    private static void consumeClickedItem(int dbId) {
        // A dbId of -1 is skipped without any lookup.
        if(dbId==-1)return;
        String clickItemId = AudioDraftDao.getInstance().queryId(""+dbId);
        // Runs only when the draft row exists: the per-session clickItemDbId preference is
        // blanked, and the row is deleted by the id the lookup returned.
        if(!TextUtils.isEmpty(clickItemId)){
            SharedPrefsHelper.setStringPref(UiUtils.getAppContext(),"clickItemDbId"+UiUtils.getSessionKey(),"");
            AudioDraftDao.getInstance().deleteById(clickItemId);
        }

    }


    /**
     * 记录下历史
     * @param voiceId
     */
    public static void recordHistory(final int voiceId){
        String url = "/api/voice/history/v1.json";
        Map<String, String> parameter = new HashMap<String,String>();
        parameter.put("voiceId",""+voiceId);
        NetFacade.request(url, "addhistory", parameter, true, new ResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data, String message) {

            }

            @Override
            public void onEmpty() {
                super.onEmpty();
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
            }

            // Triggers a re-login and retries after 5000 ms if a session exists by then; otherwise
            // the event is dropped. A retry that again needs login repeats this cycle.
            @Override
            public void onLoginRequired() {
                super.onLoginRequired();
                AccountHelper.autoLogin();
                UiUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(UserAccountManager.isLoggedIn()){
                            recordHistory(voiceId);
                        }
                    }
                },5000);
            }
        });
    }
    /**
     * 记录下试听
     * @param voiceId
     */
    public static void recordAudition(final int voiceId){
        String url = "/api/voice/audition/v1.json";
        Map<String, String> parameter = new HashMap<String,String>();
        parameter.put("voiceId",""+voiceId);
        NetFacade.request(url, "addAudition", parameter, true, new ResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data, String message) {

            }

            @Override
            public void onEmpty() {
                super.onEmpty();
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
            }

            // Same re-login and delayed retry as recordHistory, applied to the audition request.
            @Override
            public void onLoginRequired() {
                super.onLoginRequired();
                AccountHelper.autoLogin();
                UiUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(UserAccountManager.isLoggedIn()){
                            recordAudition(voiceId);
                        }
                    }
                },5000);
            }
        });
    }



}
