/*
 * Turns a face score into a display level and runs the face-capture flow. getFaceLevel reads the
 * level config from cached JSON in AppPrefs, finds the level whose min–max range holds the score,
 * then picks a random emoticon and phrase for that level. extractFaceFeatures checks login and
 * camera permission before launching SuperID capture. downloadFaceSo fetches the native libraries
 * and then calls extractFaceFeatures. onFaceResult maps the capture result code to a toast, or
 * opens the result screen with the face data.
 */
package com.drarelor.android.kit.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.soloader.SoDownloadManager;
import com.drarelor.android.kit.account.AdStatistics;
import com.drarelor.android.kit.account.AppPrefs;
import com.drarelor.android.kit.domain.face.LevelsInfo;
import com.drarelor.android.kit.domain.face.LocalFaceLevel;
import com.drarelor.android.part.face.FaceScoreResultActivity;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class FaceScoreHelper {
    private static LevelsInfo fetchLevelsInfo() {
        LevelsInfo levelsInfo=null;
        // On a cache hit the stored JSON is parsed synchronously. On a miss this returns null at
        // once and fires a request whose callback only writes the raw response to prefs, so the
        // config becomes usable on a later call.
        String cacheData = AppPrefs.ConsultPrefs.getFacesLevels();
        if (!TextUtils.isEmpty(cacheData)) {
            levelsInfo = com.alibaba.fastjson.JSON.parseObject(cacheData, LevelsInfo.class);
        } else {
            String levelUrl = "/api/faceSwiping/getConfig/v1.json";
            Map<String, Object> params = new HashMap<>();
            NetFacade.request(levelUrl, "face", params, true, new ResultCallback() {
                @Override
                public void onSuccess(Object result, String originalResult) {
                    LevelsInfo info = com.alibaba.fastjson.JSON.parseObject(originalResult, LevelsInfo.class);
                    AppPrefs.ConsultPrefs.setFacesLevels(originalResult);
                }
            });
        }
        return levelsInfo;
    }

    private static int matchLevel(LevelsInfo info, int score) {
        int levelId=0;
        // Ranges are inclusive at both ends and the first matching entry wins. For example, with
        // ranges 0–59 → 1 and 60–100 → 2, a score of 60 gives 2. A score outside every range, or a
        // missing config, gives 0.
        if (info == null || info.level == null || info.level.size() == 0) {
            return 0;
        }
        List<LevelsInfo.LevelBean> levels = info.level;
        for (LevelsInfo.LevelBean bean : levels) {
            if (score >= bean.min && score <= bean.max) {
                levelId=bean.level;
                break;
            }
        }
        return levelId;
    }


    /**
     * Returns null when the config has no levels. Otherwise it keeps only the emoticons and words
     * whose level equals the given level, and leaves both unset when either of them is empty.
     */
    private static LocalFaceLevel buildLocalFaceLevel(LevelsInfo info, int level,int score) {
        if (info == null || info.level == null || info.level.size() == 0) {
            return null;
        }
        LocalFaceLevel fl=new LocalFaceLevel();
        fl.level=level;
        fl.score=score;

        List<LevelsInfo.EmoticonBean> emoticons = new ArrayList<>();
        List<LevelsInfo.WordsBean> words = new ArrayList<>();
        for (LevelsInfo.EmoticonBean bean : info.emoticon) {
            if(bean.level==level){
                emoticons.add(bean);
            }
        }
        for (LevelsInfo.WordsBean bean : info.words) {
            if(bean.level==level){
                words.add(bean);
            }
        }
        int rdes=emoticons.size();
        int rwords=words.size();
        if (rdes == 0 || rwords == 0) {
            return fl;
        }
        // nextInt(n) returns 0 to n-1, so with 3 matching emoticons the index is 0, 1 or 2. The
        // emoticon and the phrase are drawn independently of each other.
        int fra=new Random().nextInt(rdes);
        int fwords=new Random().nextInt(rwords);

        fl.emotionId=emoticons.get(fra).id;
        fl.emotionUrl=emoticons.get(fra).content;
        fl.words=words.get(fwords).content;
        fl.wordsId=words.get(fwords).id;
        fl.wordsImg=words.get(fwords).imgUrl;
        return fl;
    }

    /**
     * 获取人脸等级信息
     * @return 人脸等级信息
     */
    public static LocalFaceLevel getFaceLevel(int score) {
        LevelsInfo mLevelsInfo = fetchLevelsInfo();
        LocalFaceLevel fl=null;
        // Without a cached config the result is null. A level of 0 from matchLevel still yields an
        // object, usually without an emoticon or words.
        if (mLevelsInfo != null) {
            int level = matchLevel(mLevelsInfo, score);
            fl=buildLocalFaceLevel(mLevelsInfo, level, score);
        }
        return fl;
    }

    /**
     * 获取权限后开始识别人脸特征
     */
    public static void extractFaceFeatures(final Activity activity, final boolean showGreeting) {
        // Returns without feedback if Navigator's login and network check fails.
        if(!Navigator.checkLoginAndNetwork(activity))return;

        PermissionHelper.requestCameraPermission(new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                // Reported only after camera permission is granted; a denial does nothing.
                AdStatistics.reportFaceSwipingType52();

                SuperID.getFaceFeatures(activity);
                if (showGreeting) {
                    // The greeting toast is posted 1000 ms after SuperID.getFaceFeatures is
                    // called.
                    UiUtils.postDelayed(new Runnable() {
                       @Override
                       public void run() {
                           ToastUtils.showSuccess("每天笑一笑，用你的正能量感染身边的人吧");
                       }
                   },1000);
                }
            }

            @Override
            public void onDenied(List<String> list) {

            }
        });
    }



    /**
     * 下载人脸SO库
     */
    private static void downloadFaceSo(final Activity activity, final boolean showGreeting) {
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("刷脸升级包下载");
        progressDialog.setIndeterminate(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Only the values 100 and -100 close the dialog. 100 goes on to extractFaceFeatures with
        // the same greeting flag, -100 shows the download-failed toast, and any other value only
        // moves the bar.
        SoDownloadManager.checkSoAndDownload(activity, new SoDownloadManager.ProgressCallback() {
            @Override
            public void getProgress(int progress) {
                progressDialog.setProgress(progress);
                if (progress == 100) {
                    progressDialog.dismiss();
                    extractFaceFeatures(activity, showGreeting);
                } else if (progress == -100) {
                    progressDialog.dismiss();
                    ToastUtils.showToast("下载失败，请重试");
                }
            }
        });
    }
    public static void onFaceResult(int requestCode, int resultCode, Intent data, Activity activity) {
        // Only resultCode drives the branch; requestCode is not read. Unknown codes get the same
        // retry toast as case 113.
        switch (resultCode) {
            case 110:
                //拒绝授权
                ToastUtils.showWarning("取消授权");
                break;
            case 112:
                //获取人脸信息成功，脸部数据facedata存储在data里面
                String facedata = data.getStringExtra("facedata");
                Intent intent = new Intent(activity, FaceScoreResultActivity.class);
                intent.putExtra("data", facedata);
                activity.startActivity(intent);
                break;
            case 106:
                //网络断开
                ToastUtils.showToast("网络连接失败，请确保网络畅通");
                break;
            case 113:
                //获取人脸信息失败
                ToastUtils.showToast("获取人脸信息失败,请重试");
                break;
            case 117:
                ToastUtils.showWarning("一登SDK版本过低");
                break;
            default:
                ToastUtils.showToast("获取人脸信息失败,请重试");
                break;
        }
    }

}
