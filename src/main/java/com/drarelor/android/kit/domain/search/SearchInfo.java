/*
 * Groups search results into sections and flattens them into one list for display. init must run
 * first to create the lists. refresh then clears them, copies each non-empty section from another
 * SearchInfo, and appends to uiDatas a TypeInfo header followed by that section's items, counting
 * the sections in groupCount. getChildCount reads per-group sizes from childCount.
 */
package com.drarelor.android.kit.domain.search;

import java.util.ArrayList;
import java.util.List;

public class SearchInfo {

	public int userSize;
	public List<SearchItemBean> users;
	public int articleSize;
	public List<SearchItemBean> articles;
	public int questionSize;
	public List<SearchItemBean> questions;
	public int testSize;
	public List<SearchItemBean> testingTables;
	public List<SearchItemBean> consulant;


	public int audioSize;

	public List<SearchItemBean> voices;

	public List<SearchItemBean> products;

	public List<SearchItemBean> albums;

	public List<Integer> childCount;
	public List<List<SearchItemBean>> notNullDatas;

	/**
	 * 返回item的childCount
	 *
	 * @param groupPosition
	 * @return
	 */
	public int getChildCount(int groupPosition) {
		// Throws IndexOutOfBoundsException when groupPosition is outside childCount, and
		// NullPointerException if childCount was never created.
		return childCount.get(groupPosition);
	}

	/**
	 * 每个界面上面填充的集合
	 */
	public List uiDatas;
	public int groupCount;


	/**
	 * Section header placed in uiDatas ahead of a section's items; hasMore is true once the
	 * section has three or more entries.
	 */
	public static class TypeInfo {
		public int type;
		public String typeStr;
		public boolean hasMore;

		public TypeInfo(int type, String typeStr, boolean hasMore) {
			this.type = type;
			this.typeStr = typeStr;
			this.hasMore = hasMore;
		}
	}

	public void init() {
		users = new ArrayList<>();
		articles = new ArrayList<>();
		albums = new ArrayList<>();
		questions = new ArrayList<>();
		testingTables = new ArrayList<>();
		voices = new ArrayList<>();
		products = new ArrayList<>();
		childCount = new ArrayList<>();
		notNullDatas = new ArrayList<>();
		uiDatas = new ArrayList<>();
	}

	/**
	 * Requires init on this instance and a non-null searchInfo that is a different instance.
	 * Passing this same object clears its lists before they are read, which leaves every section
	 * empty.
	 */
	public void refresh(SearchInfo searchInfo) {
		articles.clear();
		questions.clear();
		users.clear();
		testingTables.clear();
		voices.clear();
		albums.clear();
		products.clear();
		childCount.clear();
		notNullDatas.clear();
		uiDatas.clear();
		groupCount = 0;


		// Users go in as one element holding the whole list, while the later sections add each
		// item separately, so a reader of uiDatas must expect both shapes.
		if (searchInfo.users != null && searchInfo.users.size() > 0) {
			users.addAll(searchInfo.users);
			uiDatas.add(new TypeInfo(11, "用户", users.size() >= 3));
			uiDatas.add(users);
			groupCount++;
		}

		if (searchInfo.albums != null && searchInfo.albums.size() > 0) {
			albums.addAll(searchInfo.albums);
			uiDatas.add(new TypeInfo(12, "课单", albums.size() >= 3));
			uiDatas.addAll(albums);
			groupCount++;
		}

		if (searchInfo.voices != null && searchInfo.voices.size() > 0) {
			voices.addAll(searchInfo.voices);
			uiDatas.add(new TypeInfo(5, "微课", voices.size() >= 3));
			uiDatas.addAll(voices);
			groupCount++;
		}

		if (searchInfo.products != null && searchInfo.products.size() > 0) {
			products.addAll(searchInfo.products);
			uiDatas.add(new TypeInfo(13, "咨询", products.size() >= 3));
			uiDatas.addAll(products);
			groupCount++;
		}

		if (searchInfo.articles != null && searchInfo.articles.size() > 0) {
			articles.addAll(searchInfo.articles);
			// Example: two articles and nothing else give uiDatas of a header with hasMore false
			// followed by the two items, and a groupCount of 1.
			uiDatas.add(new TypeInfo(1, "文章", articles.size() >= 3));
			uiDatas.addAll(articles);
			groupCount++;
		}

		if (searchInfo.questions != null && searchInfo.questions.size() > 0) {
			questions.addAll(searchInfo.questions);
			uiDatas.add(new TypeInfo(3, "问答", questions.size() >= 3));
			uiDatas.addAll(questions);
			groupCount++;
		}

		if (searchInfo.testingTables != null && searchInfo.testingTables.size() > 0) {
			testingTables.addAll(searchInfo.testingTables);
			uiDatas.add(new TypeInfo(10, "测试", testingTables.size() >= 3));
			uiDatas.addAll(testingTables);
			groupCount++;
		}

	}
}
