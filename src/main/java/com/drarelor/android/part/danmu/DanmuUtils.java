/*
 * Feeds comment lists into the danmaku system in two ways: writeDanmuXml serializes them on the
 * network pool into a per-subject XML file of d entries and later posts a sticky event, while
 * addCommentsToDanmu and sendImageDanmu build danmaku items and add them straight to a
 * MyNewDanmuView. Both comment paths space comments 2.5 seconds apart by index and mix in random
 * blank filler entries. The XML path also stores a value derived from the list size in the public
 * static scaleFactor, which getScaleFactor reads back. Two request helpers fetch subject data
 * through NetFacade.
 */
package com.drarelor.android.part.danmu;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Xml;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.drarelor.android.kit.account.AppPrefs;
import com.drarelor.android.kit.domain.DanmuBean;
import com.drarelor.android.kit.domain.tucao.TucaoCommentInfo;
import com.drarelor.android.kit.event.danmu.DanmuXmlCreatedEvent;
import com.drarelor.android.kit.pool.ThreadPools;
import com.drarelor.android.kit.util.FileUtils;
import com.drarelor.android.kit.util.StringUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.newpack.image.ImageLoader2;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlSerializer;

public class DanmuUtils {
  /**
   * randomPoolId picks among these five values; POOL_ID_FOUR is also written into the fourth field
   * of every XML p attribute.
   */
  static final long DEFAULT_POOL_ID = 1015087248L;
  static final long ZERO_POOL_ID = 0;

  static final long POOL_ID_TWO = 1442793801L;
  static final long POOL_ID_THREE = -1997379849L;
  static final long POOL_ID_FOUR = -1610616832L;
  private static final float DEFAULT_TEXT_SIZE = UiUtils.sp2px(13);
  /**
   * Four spaces, the text of every filler danmaku from addBlankDanmu.
   */
  public static final CharSequence BLANK_TEXT = "    ";

  public static JSONArray toJsonArray(List<TucaoCommentInfo> commentInfos) {
    return null;
  }

  /**
   * E.g. subject 42 maps to tucao_42.xml inside the danmu directory from FileUtils.getDir.
   */
  public static File getDanmuFile(int subjectId) {
    String fileName = "tucao_" + subjectId + ".xml";
    String parent = FileUtils.getDir("danmu").getAbsolutePath();
    return new File(parent, fileName);
  }

  public static boolean deleteDanmuFile(int subjectId) {
    File xmlFile = getDanmuFile(subjectId);
    // True when no file is left: either none existed or the delete succeeded.
    return !xmlFile.exists() || xmlFile.delete();
  }

  /**
   * Holds whatever the most recent XML write set through computeScaleFactor; 0.0 until a write
   * reaches that step.
   */
  public static float getScaleFactor() {
    return scaleFactor;
  }

  public static void saveCommentsAsXml(List<TucaoCommentInfo> commentInfos, int subjectId) {
    writeDanmuXml(commentInfos, subjectId, true);
  }

  public static void writeDanmuXml(List<TucaoCommentInfo> commentInfos, final int subjectId, final boolean postEvent) {
    // The list is copied on the caller's thread, so changes the caller makes afterwards do not
    // reach the worker; a null list throws here.
    final List<TucaoCommentInfo> converteds = new ArrayList<TucaoCommentInfo>();
    converteds.addAll(commentInfos);
    ThreadPools.getNetworkPool().execute(new Runnable() {
      @Override
      public void run() {
        new ArrayList<DanmuBean>();
        // An empty list gets one comment whose content is "trans" and whose avatar is empty, so
        // the file still holds one d entry; its text is written as a single space, and the event
        // carries this one comment.
        if (converteds.size() == 0) {
          TucaoCommentInfo dumbTransInfo = new TucaoCommentInfo();
          dumbTransInfo.content = "trans";
          TucaoCommentInfo.UserEntity userEntity = new TucaoCommentInfo.UserEntity();
          userEntity.avatar = "";
          dumbTransInfo.user = userEntity;
          converteds.add(dumbTransInfo);
        }
        File newXmlFile = getDanmuFile(subjectId);
        try {
          // Any old file is removed first; if it cannot be deleted, nothing is written and nothing
          // is logged.
          boolean result = !newXmlFile.exists() || newXmlFile.delete();
          if (result) {
            if (newXmlFile.createNewFile()) {
              FileOutputStream fos = new FileOutputStream(newXmlFile);
              XmlSerializer newSerializer = Xml.newSerializer();
              newSerializer.setOutput(fos, "UTF-8");
              // The i root holds empty header elements followed by one group of d entries per
              // comment.
              newSerializer.startDocument("UTF-8", null);
              //根标签
              newSerializer.startTag(null, "i");
              //chatserver
              newSerializer.startTag(null, "chatserver");
              newSerializer.endTag(null, "chatserver");
              //chatid
              newSerializer.startTag(null, "chatid");
              newSerializer.endTag(null, "chatid");
              //mission
              newSerializer.startTag(null, "mission");
              newSerializer.endTag(null, "mission");
              //maxlimit
              newSerializer.startTag(null, "maxlimit");
              newSerializer.endTag(null, "maxlimit");
              //source
              newSerializer.startTag(null, "source");
              newSerializer.endTag(null, "source");
              // Updates the shared static scaleFactor from the list size, which is at least 1 here
              // because of the empty-list case above.
              scaleFactor = computeScaleFactor(converteds.size());
              for (int i = 0; i < converteds.size(); i++) {
                TucaoCommentInfo converted = converteds.get(i);
                String danmuParams = buildDanmuParams(converted, i, converteds.size());
                // Before each real entry come zero to five extra d entries with the same params,
                // except field 3 set to 0 by normalizeParams, and a single space as text; about
                // 2.5 extra per comment on average.
                int trickLoopCount = new Random().nextInt(6);
                for (int j = 0; j < trickLoopCount; j++) {
                  newSerializer.startTag(null, "d");
                  newSerializer.attribute(null, "p", normalizeParams(danmuParams));
                  newSerializer.text(" ");
                  newSerializer.endTag(null, "d");
                }
                //d
                newSerializer.startTag(null, "d");
                //属性
                newSerializer.attribute(null, "p", danmuParams);
                //内容
                String commentLine = buildCommentLine(converted);
                // Checked on the raw content, not on the built line, so an illegal character in
                // the nickname alone does not blank the text; buildCommentLine drops such a
                // nickname instead.
                if (StringUtils.containsIllegalChar(converted.content) || "trans".equals(converted.content)) {
                  commentLine = " ";
                }
                newSerializer.text(commentLine);
                newSerializer.endTag(null, "d");
              }
              newSerializer.endTag(null, "i");
              newSerializer.endDocument();
              newSerializer.flush();
              fos.close();
              // The event is posted one second later through UiUtils.postDelayed and is sticky, so
              // a subscriber that registers afterwards still gets the subject id and the list.
              if (postEvent) {
                UiUtils.postDelayed(new Runnable() {
                  @Override
                  public void run() {
                    EventBus.getDefault().postSticky(new DanmuXmlCreatedEvent(subjectId, converteds));
                  }
                }, 1000);
              }
            }
            com.j.prettylogger.Logger.debug("newXmlFile created:" + newXmlFile.getAbsolutePath(), new Object[0]);
          }
        } catch (Exception e) {
          e.printStackTrace();
          com.j.prettylogger.Logger.debug("xml create exception", new Object[0]);
        }
      }
    });
  }

  /**
   * E.g. nickname "Li" and content " hi\nthere " give "  Li : hi there   "; a missing nickname or
   * content takes the built-in defaults, and a nickname with an illegal character becomes empty.
   */
  private static String buildCommentLine(TucaoCommentInfo converted) {
    String nickName = "匿名";
    String content = "哈哈哈哈哈";
    if (converted.user != null && !TextUtils.isEmpty(converted.user.nickname)) {
      nickName = converted.user.nickname;
    }
    if (StringUtils.containsIllegalChar(nickName)) {
      nickName = "";
    }
    if (!TextUtils.isEmpty(converted.content)) {
      content = converted.content.trim();
      if (content.contains("\n")) {
        content = content.replace("\n", " ");
      }
    }
    content = "  " + nickName + " : " + content + "   ";
    return content;
  }

  /**
   * Same layout as buildCommentLine, but the content is not trimmed and the nickname is not
   * checked for illegal characters.
   */
  public static String formatCommentLine(String nickname, String content) {
    if (TextUtils.isEmpty(nickname)) {
      nickname = "匿名";
    }
    if (!TextUtils.isEmpty(content)) {
      if (content.contains("\n")) {
        content = content.replace("\n", " ");
      }
    } else {
      content = "哈哈哈哈哈";
    }
    content = "  " + nickname + " : " + content + "   ";
    return content;
  }

  /**
   * Expects at least four comma fields; e.g. "7.5,1,26,X,..." becomes "7.5,1,26,0,..." with the
   * final comma removed, and trailing empty fields dropped by String.split do not come back.
   */
  private static String normalizeParams(String danmuParams) {
    String[] splits = danmuParams.split(",");
    splits[3] = "0";
    StringBuilder builder = new StringBuilder(150);
    for (String split : splits) {
      builder.append(split + ",");
    }
    builder.deleteCharAt(builder.lastIndexOf(","));
    return builder.toString();
  }

  /**
   * Builds the "p" attribute: time,mode,fontSize,color,createTime,poolType,avatar,id
   */
  private static String buildDanmuParams(TucaoCommentInfo converted, int index, int size) {
    StringBuilder builder = new StringBuilder(150);
    // E.g. index 3 gives 7.5; size is not used.
    float time = scaleByIndex(size, index);
    // A user whose avatar is null puts the text "null" into the avatar field through string
    // concatenation.
    String userAvatar = converted.user == null ? "Uploads_Avatar_1970_crop.jpg" : converted.user.avatar;
    builder.append(time + ",")
            .append("1,")
            .append("26,")
            .append(POOL_ID_FOUR + ",")
            .append(converted.createTime + ",")
            .append("0,")
            .append(userAvatar + ",")
            .append(converted.id + "");
    return builder.toString();
  }

  /**
   * Uniform over 13 to 16 inclusive.
   */
  public static int randomTextSize() {
    return new Random().nextInt(4) + 13;
  }

  public static long randomPoolId() {
    long poolId = DEFAULT_POOL_ID;
    // Each of the five results is equally likely; case 0 keeps DEFAULT_POOL_ID.
    switch (new Random().nextInt(5)) {
      case 0:
        break;
      case 1:
        poolId = ZERO_POOL_ID;
        break;
      case 2:
        poolId = POOL_ID_TWO;
        break;
      case 3:
        poolId = POOL_ID_THREE;
        break;
      case 4:
        poolId = POOL_ID_FOUR;
        break;
    }
    return poolId;
  }

  private static float BASE_SCALE = 2.5F;
  public static float scaleFactor = 0.0f;

  /**
   * Position on the timeline in seconds, e.g. index 4 gives 10.0; addCommentsToDanmu multiplies by
   * 1000 for milliseconds.
   */
  public static float scaleByIndex(int size, int index) {
    return index * BASE_SCALE;
  }

  /**
   * Sizes under 60 round up to the next multiple of 10 before scaling: size 23 falls in bucket 2
   * and gives 30 × 2.5 = 75.0, and size 0 gives 25.0, while size 73 uses 73 × 2.5 = 182.5.
   */
  private static float computeScaleFactor(int size) {
    float base = size * BASE_SCALE;
    int factorNumber = size / 10;
    switch (factorNumber) {
      case 0:
        base = 10 * BASE_SCALE;
        break;
      case 1:
        base = 20 * BASE_SCALE;
        break;
      case 2:
        base = 30 * BASE_SCALE;
        break;
      case 3:
        base = 40 * BASE_SCALE;
        break;
      case 4:
        base = 50 * BASE_SCALE;
        break;
      case 5:
        base = 60 * BASE_SCALE;
        break;
    }
    scaleFactor = base;
    return scaleFactor;
  }

  /**
   * Sends a request with no parameters; empty and error results go to the ResultCallback defaults.
   */
  public static void requestLatestSubject() {
    Map<String, String> params = new HashMap<>();
    NetFacade.request("/api/subject/latestSubject/v1.json", "today", params, true,
            new ResultCallback<JSONObject>() {

              @Override
              public void onEmpty() {
                super.onEmpty();
              }

              @Override
              public void onSuccess(JSONObject root, String rawInfo) {
                JSONObject data = root.optJSONObject("data");
                String subject = data.optString("subject");
              }

              @Override
              public void onError(String info) {
                super.onError(info);
              }
            }
    );
  }

  /**
   * Asks for page 1 with three items and, on success, saves the raw response text in AppPrefs.
   */
  public static void requestHotTucao() {
    Map<String, String> params = new HashMap<>();
    params.put("pageIndex", "1");
    params.put("pageSize", "3");
    NetFacade.request("/api/subject//hotSubjects/v1.json", "hottucao", params,
            true, new ResultCallback() {

              @Override
              public void onSuccess(Object result, String rawInfo) {
                AppPrefs.TucaoPrefs.setTucaoHot(rawInfo);
              }

              @Override
              public void onEmpty() {
                super.onEmpty();
              }

              @Override
              public void onError(String info) {
                super.onError(info);
              }
            }
    );
  }

  public static void sendImageDanmu(final boolean withBorder, final master.flame.danmaku.danmaku.model.android.DanmakuContext mContext,
                                    final MyNewDanmuView mNewDanmuView, final String url, final String title) {
    ThreadPools.getNetworkPool().execute(new Runnable() {
      @Override
      public void run() {
        // Created on the network pool thread; the danmaku is filled in and added only once the
        // image arrives.
        final master.flame.danmaku.danmaku.model.BaseDanmaku danmu = mContext.mDanmakuFactory.createDanmaku(1);
        if (danmu == null || mNewDanmuView == null) {
          return;
        }
        ImageLoader2.loadBitmap(url, new BaseBitmapDataSubscriber() {
          @Override
          protected void onNewResultImpl(Bitmap bitmap) {
            // Copying to an immutable ARGB_8888 bitmap gives the danmaku its own pixels instead of
            // the subscriber's bitmap; a null result still produces a BitmapDrawable with no
            // bitmap.
            Bitmap ownBitmap = bitmap == null ? null : bitmap.copy(Bitmap.Config.ARGB_8888, false);
            danmu.text = buildSpannedText(new BitmapDrawable(ownBitmap), title);
            danmu.padding = 5;
            danmu.priority = 1;
            danmu.isLive = withBorder;
            // Scheduled 1.2 seconds after the view's current time, with a random text size of 13
            // to 16 sp.
            danmu.time = mNewDanmuView.getCurrentTime() + 1200;
            danmu.textSize = UiUtils.sp2px(randomTextSize());
            mNewDanmuView.addDanmaku(danmu);
          }

          // On a load failure nothing is added.
          @Override
          protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {

          }
        });
      }
    });
  }

  public static SpannableStringBuilder buildSpannedText(Drawable bmpDrawable, String title) {
    // The span covers all six characters of "bitmap", so the image is drawn in place of that word;
    // e.g. title " Hi " yields the image, a space and "Hi".
    SpannableStringBuilder builder = new SpannableStringBuilder("bitmap");
    ImageSpan span = new ImageSpan(bmpDrawable);
    builder.setSpan(span, 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    if (!TextUtils.isEmpty(title)) {
      builder.append(" ");
      builder.append(title.trim());
    }
    return builder;
  }

  public static void addCommentsToDanmu(final List<TucaoCommentInfo> commentInfos, final boolean withBorder,
                                        final master.flame.danmaku.danmaku.model.android.DanmakuContext mContext,
                                        final MyNewDanmuView mNewDanmuView) {
    // Returns at once on null or empty input or a missing context or view.
    if (commentInfos == null || commentInfos.size() == 0 || mContext == null || mNewDanmuView == null) {
      return;
    }
    ThreadPools.getNetworkPool().execute(new Runnable() {
      @Override
      public void run() {
        int size = commentInfos.size();
        for (int i = 0; i < size; i++) {
          TucaoCommentInfo charSequence = commentInfos.get(i);

          DanmuBean danmuBean = new DanmuBean();
          // A comment without a user gets the default avatar and nickname.
          danmuBean.avatarUrl = charSequence.user == null ? "Uploads_Avatar_1970_crop.jpg" : charSequence.user.avatar;
          danmuBean.nickName = charSequence.user == null ? "匿名" : charSequence.user.nickname;
          danmuBean.content = charSequence.content;
          // E.g. the third comment (i = 2) is placed at 5000 ms; the list size does not change the
          // spacing.
          danmuBean.time = (long) (1000 * scaleByIndex(size, i));
          danmuBean.textSize = UiUtils.sp2px(13);

          master.flame.danmaku.danmaku.model.BaseDanmaku danmu = mContext.mDanmakuFactory.createDanmaku(1);
          // A null danmaku ends the whole run, so the remaining comments are not added.
          if (danmu == null || mNewDanmuView == null) {
            return;
          }
          // Avatar, nickname and content are joined with "##", e.g. "a.jpg##Li##hi".
          danmu.text = danmuBean.avatarUrl + "##" + danmuBean.nickName + "##" + danmuBean.content;
          danmu.padding = 5;
          danmu.priority = 1;
          danmu.isLive = withBorder;
          danmu.time = danmuBean.time;
          danmu.textSize = danmuBean.textSize;
          mNewDanmuView.addDanmaku(danmu);

          // Zero to six blank danmaku follow each comment at the same time.
          int trickLoopCount = new Random().nextInt(7);
          for (int j = 0; j < trickLoopCount; j++) {
            addBlankDanmu(mNewDanmuView, mContext, danmuBean.time);
          }
        }
      }
    });
  }

  private static void addBlankDanmu(MyNewDanmuView mNewDanmuView, master.flame.danmaku.danmaku.model.android.DanmakuContext mContext,
                                    long curTime) {
    // Each filler uses BLANK_TEXT, priority 0, text color 0 (fully transparent) and the padding
    // and size constants of MyDanmuView, at the same time as the comment it follows.
    master.flame.danmaku.danmaku.model.BaseDanmaku danmu = mContext.mDanmakuFactory.createDanmaku(1);
    if (danmu == null || mNewDanmuView == null) {
      return;
    }
    danmu.text = DanmuUtils.BLANK_TEXT;
    danmu.padding = MyDanmuView.PADDING;
    danmu.priority = 0;
    danmu.isLive = false;
    danmu.time = curTime;
    danmu.textSize = MyDanmuView.TEXT_SIZE;
    danmu.textColor = 0;
    mNewDanmuView.addDanmaku(danmu);
  }
}
