/*
 * Keeps recorded-audio drafts in the audioDraft table of the msg.db database that MsgDbHelper
 * opens. Every write stamps the uid column with UiUtils.getSessionKey(), and every read filters on
 * it, so each signed-in user sees only their own rows. Callers normally go through getInstance(),
 * which builds one shared DAO on the application context. Listed beans carry the row's _id in
 * DBId, which update and deleteById then use as the key.
 */
package com.drarelor.android.kit.cache2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.drarelor.android.kit.domain.AudioDraftDaoBean;
import com.drarelor.android.kit.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class AudioDraftDao {
	/**
	 * Shared DAO created lazily by getInstance; one built through the public constructor gets its
	 * own MsgDbHelper.
	 */
	private static AudioDraftDao instance;
	private final MsgDbHelper helper;
	public AudioDraftDao(Context context){
		helper =new MsgDbHelper(context);
	}
	/**
	 * Checks instance both outside and inside the class lock, so concurrent first callers
	 * construct only one DAO.
	 */
	public static AudioDraftDao getInstance(){
		if (instance==null) {
			synchronized (AudioDraftDao.class) {
				if (instance==null) {
					instance=new AudioDraftDao(UiUtils.getAppContext());
				}
			}
		}
		return instance;
	}
	/**
	 * Returns the new row's _id, or -1 when SQLite rejects the insert; the bean's DBId is not
	 * filled in here.
	 */
	public long insert(AudioDraftDaoBean bean){
		 SQLiteDatabase db = helper.getWritableDatabase();
		 ContentValues values=new ContentValues();
		 values.put(MsgDbHelper.UID, UiUtils.getSessionKey());
		 values.put(MsgDbHelper.TITLE, bean.title);
		 values.put(MsgDbHelper.TIME, bean.time);
		 values.put(MsgDbHelper.LENGTH, bean.length);
		 values.put(MsgDbHelper.COVER_URL, bean.coverUrl);
		 values.put(MsgDbHelper.FILE_PATH, bean.filePath);
		 values.put(MsgDbHelper.URL, bean.url);
		 return db.insert(MsgDbHelper.AUDIO_DRAFT, null, values);
	}
	/**
	 * Matches uid, title, length, filePath, url and coverUrl exactly, without comparing time.
	 * Returns the first matching row's _id as text, or an empty string when nothing matches.
	 */
	public String findId(AudioDraftDaoBean bean){
		SQLiteDatabase db = helper.getReadableDatabase();
		String find_sql =String.format("select  * "
										+" from %s where %s =? "
										+" and %s =? "
										+" and %s =? "
										+" and %s =? "
										+" and %s =? "
										+" and %s =? ",
										MsgDbHelper.AUDIO_DRAFT,
										MsgDbHelper.UID,
										MsgDbHelper.TITLE,
										MsgDbHelper.LENGTH,
										MsgDbHelper.FILE_PATH,
										MsgDbHelper.URL,
										MsgDbHelper.COVER_URL);
		// Each bind value must be non-null.
		Cursor cursor = db.rawQuery(find_sql,new String[]{UiUtils.getSessionKey(),bean.title,bean.length,bean.filePath,bean.url,bean.coverUrl});
		String id="";
		if (cursor.moveToNext()) {
			id =cursor.getString(cursor.getColumnIndex(MsgDbHelper.ID));
		}
		cursor.close();
		return id;
	}
	/**
	 * No ORDER BY is applied, so drafts come back in whatever order SQLite yields; the list is
	 * empty when the user has none.
	 */
	public List<AudioDraftDaoBean> listAll(){
		SQLiteDatabase db = helper.getReadableDatabase();
		List<AudioDraftDaoBean> data =new ArrayList<AudioDraftDaoBean>();
		String selectSql = String.format("select  *  from %s where %s =?",MsgDbHelper.AUDIO_DRAFT,MsgDbHelper.UID);
		Cursor cursor = db.rawQuery(selectSql, new String[]{UiUtils.getSessionKey()});
		while (cursor.moveToNext()) {
			AudioDraftDaoBean bean=new AudioDraftDaoBean();
			bean.title =cursor.getString(cursor.getColumnIndex(MsgDbHelper.TITLE));
			bean.time =cursor.getString(cursor.getColumnIndex(MsgDbHelper.TIME));			
			bean.length =cursor.getString(cursor.getColumnIndex(MsgDbHelper.LENGTH));
			bean.coverUrl =cursor.getString(cursor.getColumnIndex(MsgDbHelper.COVER_URL));
			bean.DBId=cursor.getString(cursor.getColumnIndex(MsgDbHelper.ID));	
			bean.filePath=cursor.getString(cursor.getColumnIndex(MsgDbHelper.FILE_PATH));	
			bean.url=cursor.getString(cursor.getColumnIndex(MsgDbHelper.URL));	
			data.add(bean);
		}	
		cursor.close();
		return data;
	}
	/**
	 * Rewrites every column of the row whose _id equals bean.DBId, re-stamping uid with the
	 * current session key; returns the number of rows changed, 0 when no row has that id.
	 */
	public int update(AudioDraftDaoBean bean){
		 SQLiteDatabase db = helper.getWritableDatabase();
		 ContentValues values=new ContentValues();
		 values.put(MsgDbHelper.UID, UiUtils.getSessionKey());
		 values.put(MsgDbHelper.TITLE, bean.title);
		 values.put(MsgDbHelper.TIME, bean.time);
		 values.put(MsgDbHelper.LENGTH, bean.length);
		 values.put(MsgDbHelper.COVER_URL, bean.coverUrl);
		 values.put(MsgDbHelper.FILE_PATH, bean.filePath);
		 values.put(MsgDbHelper.URL, bean.url);
		 return db.update(MsgDbHelper.AUDIO_DRAFT, values, MsgDbHelper.ID+" =? ", new String[]{bean.DBId});
	}
	/**
	 * Returns the given id back when a row with that _id belongs to the current session user, and
	 * an empty string otherwise.
	 */
	public String	queryId(String id){
		SQLiteDatabase db = helper.getReadableDatabase();
		String find_sql =String.format("select  *  from %s where %s =?  and %s =? ",
										MsgDbHelper.AUDIO_DRAFT,MsgDbHelper.UID,MsgDbHelper.ID);
		Cursor cursor = db.rawQuery(find_sql,new String[]{UiUtils.getSessionKey(),id});
		String dbId="";
		if (cursor.moveToNext()) {
			dbId =cursor.getString(cursor.getColumnIndex(MsgDbHelper.ID));
		}
		cursor.close();
		return dbId;
	}
	/**
	 * Deletes by _id alone, without the uid filter the reads apply; returns the number of rows
	 * removed.
	 */
	public int deleteById(String id){
		 SQLiteDatabase db = helper.getWritableDatabase();
		 return db.delete(MsgDbHelper.AUDIO_DRAFT, MsgDbHelper.ID+"=?", new String[]{id});		
	}
	public void ensureWritable(AudioDraftDaoBean audioDraftDaoBean){
		SQLiteDatabase db = helper.getWritableDatabase();
	}
	/**
	 * Removes only the current session user's drafts; other users' rows stay.
	 */
	public void deleteAll(){
		 SQLiteDatabase db = helper.getWritableDatabase();
		 db.delete(MsgDbHelper.AUDIO_DRAFT, MsgDbHelper.UID+"=?", new String[]{UiUtils.getSessionKey()});		
	}
	/**
	 * index is a row offset, not a page number, since LIMIT ?,? takes offset then count. With
	 * index 20 and size 10 the query skips the 20 drafts with the highest _id and returns the next
	 * 10.
	 */
	public List<AudioDraftDaoBean> listPage(int index,int size){
		List<AudioDraftDaoBean> data =new ArrayList<AudioDraftDaoBean>();
		SQLiteDatabase db = helper.getReadableDatabase();
		String selectSql = String.format("select *  from %s where %s=? "
										 +"order by %s desc limit ?,?",
										 MsgDbHelper.AUDIO_DRAFT,
										 MsgDbHelper.UID,
										 MsgDbHelper.ID);
		Cursor cursor = db.rawQuery(selectSql, new String[]{UiUtils.getSessionKey(),index+"",size+""});
		while (cursor.moveToNext()) {
			AudioDraftDaoBean bean=new AudioDraftDaoBean();
			bean.title =cursor.getString(cursor.getColumnIndex(MsgDbHelper.TITLE));
			bean.time =cursor.getString(cursor.getColumnIndex(MsgDbHelper.TIME));			
			bean.length =cursor.getString(cursor.getColumnIndex(MsgDbHelper.LENGTH));
			bean.coverUrl =cursor.getString(cursor.getColumnIndex(MsgDbHelper.COVER_URL));
			bean.DBId=cursor.getString(cursor.getColumnIndex(MsgDbHelper.ID));		
			bean.filePath=cursor.getString(cursor.getColumnIndex(MsgDbHelper.FILE_PATH));	
			bean.url=cursor.getString(cursor.getColumnIndex(MsgDbHelper.URL));		
			data.add(bean);
		}		
		cursor.close();
		return data;
	}
}
