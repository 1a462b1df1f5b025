package com.drarelor.android.part.msg;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSON;
import com.drarelor.android.kit.account.UserAccountManager;
import com.drarelor.android.kit.api.MsgTypeResolver;
import com.drarelor.android.kit.cache2.MsgDbHelper;
import com.drarelor.android.kit.domain.msg.MsgCommonInfo;
import com.drarelor.android.kit.domain.msg.MsgNewFans;
import com.drarelor.android.kit.domain.msg.MsgSysInfo;
import com.drarelor.android.kit.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息model
 */
public class MsgDatabase {

    /**
     * 每页数据库分页显示的条数
     */
    private final int pageSize = 20;


    private MsgDbHelper dbHelper;
    private SQLiteDatabase database;
    private static MsgDatabase instance;

    /**
     * 私有构造方法，防止在其它地方实例化
     */
    private MsgDatabase(Context context) {
        dbHelper = new MsgDbHelper(context);
        database = dbHelper.getWritableDatabase();
    }

    /**
     * 使用双重校验锁单例模式
     */
    public static MsgDatabase getInstance() {
        if (instance == null) {
            synchronized (UserAccountManager.class) {
                if (instance == null) {
                    instance = new MsgDatabase(UiUtils.getAppContext());
                }
            }
        }
        return instance;
    }



    /**
     * 将新粉丝信息插入数据库
     */
    public void saveFans(String jsonArrayStr) {
        List<MsgNewFans> list = com.alibaba.fastjson.JSON.parseArray(jsonArrayStr, MsgNewFans.class);
        if (list != null && list.size() > 0) {
            for (int i = list.size() - 1; i >= 0; i--) {

                /*插入数据库时更新关注状态（判断是否已关注过此人）*/
                updateFollowStatus(list.get(i).uid, list.get(i).isFollow);

                String json = com.alibaba.fastjson.JSON.toJSONString(list.get(i));
                ContentValues values = buildFanValues(json, list.get(i).uid, list.get(i).isFollow);
                com.j.prettylogger.Logger.debug("add------->id：" + i + "---hisuid：" + list.get(i).uid + "----hasFollowHim：" + list.get(i).isFollow + "---json：" + json + " ");
                database.insert("fanMsgs", null, values);
            }
        }
    }

    /**
     * 构建保存粉丝信息ContentValues的构造方法
     */
    private ContentValues buildFanValues(String json, String hisUid, int hasFollowHim) {
        ContentValues values = new ContentValues();
        values.put("json", json);
        values.put("hasRead", "0");
        values.put("uid", UiUtils.getSessionKey());
        values.put("hisUid", hisUid);
        values.put("hasFollowHim", hasFollowHim);
        return values;

    }

    /**
     * 加载新粉丝信息
     */
    public List<MsgNewFans> loadFans(int page) {


        Cursor cursorCount = database.rawQuery("SELECT COUNT(*) FROM fanMsgs", null);
        int count = 0;
        if (cursorCount.moveToFirst()) {
            count = cursorCount.getInt(cursorCount.getColumnIndex("COUNT(*)"));
        }
        cursorCount.close();
        com.j.prettylogger.Logger.debug("fanMsgs cursorCount:   "+count);
        List<MsgNewFans> fans = null;
        if (page <= count / pageSize + 1) {
            int offset = (page - 1) * pageSize;
            int limit = offset + pageSize > count ? count - offset : pageSize;
            Cursor cursor = database.rawQuery("SELECT * FROM fanMsgs WHERE uid=?  order by _id desc limit " + offset + ", " + limit, new String[]{UiUtils.getSessionKey()});
            fans = new ArrayList<MsgNewFans>();
            while (cursor.moveToNext()) {
                String json = cursor.getString(cursor.getColumnIndex("json"));
                int hasRead = cursor.getInt(cursor.getColumnIndex("hasRead"));
                int dbId = cursor.getInt(cursor.getColumnIndex("_id"));
                String hisUid = cursor.getString(cursor.getColumnIndex("hisUid"));
                int hasFollowHim = cursor.getInt(cursor.getColumnIndex("hasFollowHim"));
                com.j.prettylogger.Logger.debug("query------->---dbid：" + dbId + "---hisuid：" + hisUid + "---hasRead：" + hasRead+ "---json：" + json + " ");
                MsgNewFans fanInfo = com.alibaba.fastjson.JSON.parseObject(json, MsgNewFans.class);
                fanInfo.dbId = dbId;
                fanInfo.hasRead = hasRead;
                fanInfo.isFollow = hasFollowHim;
                fans.add(fanInfo);
            }
            cursor.close();
        }
        return fans;
    }

    /**
     * 根据hisUid，更新数据库中关注状态
     */
    public void updateFollowStatus(String hisUid, int hasFollowHim) {
        //插入数据库时更新数据库中关注状态
        String sql = "update fanMsgs set hasFollowHim=" + hasFollowHim + " where uid=" + UiUtils.getSessionKey() + " and hisUid=" + hisUid;
        com.j.prettylogger.Logger.debug("updateFollowMyFans:  " + sql);
        database.execSQL("update fanMsgs set hasFollowHim=" + hasFollowHim + " where uid=? and hisUid=?",
                new String[]{UiUtils.getSessionKey(), hisUid});
    }


    /**
     * 将文章评论/点赞/答案评论信息插入数据库
     */
    private void saveCommonMsgs(String jsonArrayStr, String tableName) {
        List<MsgCommonInfo> list = com.alibaba.fastjson.JSON.parseArray(jsonArrayStr, MsgCommonInfo.class);
        if (list != null && list.size() > 0) {
            for (int i = list.size() - 1; i >= 0; i--) {
                String json = com.alibaba.fastjson.JSON.toJSONString(list.get(i));
                String artId = list.get(i).artId;
                String answerId = list.get(i).answerId;
                ContentValues values = buildCommonValues(json, artId, answerId, tableName);
                database.insert(tableName, null, values);
            }
        }
    }

    public void savePraiseMsgs(String jsonArrayStr) {
        saveCommonMsgs(jsonArrayStr, "praiseMsgs");
    }

    public void saveCommentMsgs(String jsonArrayStr) {
        saveCommonMsgs(jsonArrayStr, "commentMsgs");
    }

    public void saveAnswerMsgs(String jsonArrayStr) {
        saveCommonMsgs(jsonArrayStr, "answerMsgs");
    }

    /**
     * 构建保存文章点赞ContentValues的构造方法
     */
    private ContentValues buildCommonValues(String json, String artId, String answerId, String tableName) {
        ContentValues values = new ContentValues();
        values.put("json", json);
        values.put("hasRead", "0");
        values.put("uid", UiUtils.getSessionKey());
        values.put("artId", artId);
        if(tableName.equals("praiseMsgs")) {
            values.put("answerId", answerId);
        }
        return values;

    }

    /**
     * 加载评论/点赞/答案评论消息信息
     */
    private List<MsgCommonInfo> loadCommonMsgs(int page, String tableName) {


        Cursor cursorCount = database.rawQuery("SELECT COUNT(*) FROM "+tableName, null);
        int count = 0;
        if (cursorCount.moveToFirst()) {
            count = cursorCount.getInt(cursorCount.getColumnIndex("COUNT(*)"));
        }
        cursorCount.close();
        List<MsgCommonInfo> list = null;
        if (page <= count / pageSize + 1) {
            int offset = (page - 1) * pageSize;
            int limit = offset + pageSize > count ? count - offset : pageSize;
            Cursor cursor = database.rawQuery("SELECT * FROM " +tableName+ " WHERE uid=?  order by _id desc limit " + offset + ", " + limit, new String[]{UiUtils.getSessionKey()});
            list = new ArrayList<MsgCommonInfo>();
            while (cursor.moveToNext()) {
                String json = cursor.getString(cursor.getColumnIndex("json"));
                int hasRead = cursor.getInt(cursor.getColumnIndex("hasRead"));
                int dbId = cursor.getInt(cursor.getColumnIndex("_id"));
                MsgCommonInfo info = com.alibaba.fastjson.JSON.parseObject(json, MsgCommonInfo.class);
                info.hasRead = hasRead;
                info.dbId = dbId;

                com.j.prettylogger.Logger.info(com.alibaba.fastjson.JSON.toJSONString(info));
                list.add(info);
            }
            cursor.close();
        }
        return list;
    }

    public List<MsgCommonInfo> loadPraiseMsgs(int page) {
        return loadCommonMsgs(page, "praiseMsgs");
    }

    public List<MsgCommonInfo> loadAnswerMsgs(int page) {
        return loadCommonMsgs(page, "answerMsgs");
    }

    public List<MsgCommonInfo> loadCommentMsgs(int page) {
        return loadCommonMsgs(page, "commentMsgs");
    }

    /**
     * 将系统消息信息插入数据库
     */
    public void saveSysMsgs(String jsonArrayStr) {
        List<MsgSysInfo> list = com.alibaba.fastjson.JSON.parseArray(jsonArrayStr, MsgSysInfo.class);
        if (list != null && list.size() > 0) {
            for (int i = list.size() - 1; i >= 0; i--) {
                String json = com.alibaba.fastjson.JSON.toJSONString(list.get(i));
                ContentValues values = new ContentValues();
                values.put("json", json);
                values.put("hasRead", "0");
                values.put("uid", UiUtils.getSessionKey());
                database.insert("sysMsgs", null, values);
            }
        }
    }

    /**
     * 加载系统消息信息
     */
    public List<MsgSysInfo> loadSysMsgs(int page) {

        Cursor cursorCount = database.rawQuery("SELECT COUNT(*) FROM sysMsgs", null);
        int count = 0;
        if (cursorCount.moveToFirst()) {
            count = cursorCount.getInt(cursorCount.getColumnIndex("COUNT(*)"));
        }
        cursorCount.close();
        List<MsgSysInfo> list = null;
        if (page <= count / pageSize + 1) {
            int offset = (page - 1) * pageSize;
            int limit = offset + pageSize > count ? count - offset : pageSize;
            String sql = "SELECT * FROM sysMsgs WHERE uid=?  order by _id desc limit " + offset + ", " + limit;
            com.j.prettylogger.Logger.debug(sql);
            Cursor cursor = database.rawQuery(sql, new String[]{UiUtils.getSessionKey()});
            list = new ArrayList<MsgSysInfo>();
            while (cursor.moveToNext()) {
                String json = cursor.getString(cursor.getColumnIndex("json"));
                int hasRead = cursor.getInt(cursor.getColumnIndex("hasRead"));
                int dbId = cursor.getInt(cursor.getColumnIndex("_id"));
                com.j.prettylogger.Logger.debug("query------->json：" + json + " hasRead：" + hasRead + " id：" + dbId);
                MsgSysInfo info = com.alibaba.fastjson.JSON.parseObject(json, MsgSysInfo.class);
                info.hasRead = hasRead;
                info.dbId = dbId;
                list.add(info);
            }
            cursor.close();
        }
        return list;
    }

    private void markRowRead(int dbId, String tableName){
        String sql = "update " + tableName +" set hasRead=1 where _id=" + dbId +" and uid =" + UiUtils.getSessionKey();
        com.j.prettylogger.Logger.debug(sql);
        database.execSQL(sql);
    }

    private void markReadByArtId(String artId, String tableName){
        database.execSQL("update " + tableName +" set hasRead=1 where artId= ? and uid =?",
                new Object[]{artId, UiUtils.getSessionKey()});
    }
    /**
     * 根据_id，更新数据库中系统消息阅读状态
     */
    public void markSysRead(int dbId) {
        markRowRead(dbId, "sysMsgs");
    }

    /**
     * 根据hisUid，更新数据库中粉丝阅读状态
     */
    public void markFanRead(String hisUid) {
        //更新数据库中状态
        String sql = "update fanMsgs set hasRead=1 where hisUid=" + hisUid + " and uid =" + UiUtils.getSessionKey();
        com.j.prettylogger.Logger.debug(sql);
        database.execSQL("update fanMsgs set hasRead=1 where hisUid=? and uid =?",
                new Object[]{hisUid, UiUtils.getSessionKey()});

    }



    /**
     * 根据消息类型判断对应的表
     */
    private String tableFor(MsgCommonInfo info) {

        String table="";
        switch (MsgTypeResolver.resolveMsgType(info)) {
            case MsgTypeResolver.RESULT_PRAISE:
                table = "praiseMsgs";
                break;
            case MsgTypeResolver.RESULT_COMMENT:
                table = "commentMsgs";
                break;
            case MsgTypeResolver.RESULT_ANSWER:
                table = "answerMsgs";
                break;
            case MsgTypeResolver.RESULT_10:
                table = "praiseMsgs";
                break;
            default:
                com.j.prettylogger.Logger.debug("其他情况");
                break;
        }
        return table;
    }
    /**
     * 更新消息阅读状态
     */
    public void markInfoRead(MsgCommonInfo info) {
        String tableName = tableFor(info);
        if(!TextUtils.isEmpty(tableName)) {
            database.execSQL("update " + tableName + " set hasRead=1 where artId =? and uid =?",
                    new Object[]{info.artId, UiUtils.getSessionKey()});
        }
    }

    /**
     * 删除消息
     */
    public void deleteInfo(MsgCommonInfo info) {
        String tableName = tableFor(info);
        if(!TextUtils.isEmpty(tableName)) {
            database.execSQL("delete from " + tableName + " where artId =? and uid =?",
                    new Object[]{info.artId, UiUtils.getSessionKey()});
        }
    }


    /**
     * 根据answerId，更新点赞消息阅读状态
     */
    public void markPraiseReadByAnswerId(String answerId) {
        database.execSQL("update praiseMsgs set hasRead=1 where answerId =? and uid =?",
                new Object[]{answerId, UiUtils.getSessionKey()});

    }


    private void markReadByArtIdInTable(String artId, String tableName) {
        database.execSQL("update " + tableName + " set hasRead=1 where artId =? and uid =?",
                new Object[]{artId, UiUtils.getSessionKey()});

    }


    /**
     * 根据_id，更新数据库中答案消息阅读状态
     */
    public void markAnswerRead(int dbId) {
        markRowRead(dbId, "answerMsgs");
    }


}
