/*
 * Keeps the article category tabs in one process-wide instance, built from hyphen-joined title and
 * id strings held in shared preferences. Two pairs of keys are used: ArticleCatergory and
 * ArticleCatergoryid hold the last server copy, and the two Local keys hold the ordering shown to
 * the user. isServerLocalSame stores a changed server copy and adds its title-to-id pairs to the
 * map. getCategoryFormLocal loads the Local pair into the lists. updateCategoryTitlesAndIds takes
 * a reordered title string, maps each title back to its id and saves both Local keys. The map and
 * the id list must therefore be filled before an update.
 */
package com.drarelor.android.kit.domain;

import android.text.TextUtils;

import com.j.prettylogger.Logger;
import com.drarelor.android.kit.util.SharedPrefsHelper;
import com.drarelor.android.kit.util.UiUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArticleCategoryHolder {

    /**
     * Cached title count; it stays 0 until getSize sees a non-null title list.
     */
    private int size;
    /**
     * Refreshes the cache from categoryTitles when that list exists, otherwise returns the last
     * cached value, so it reads 0 before any titles are set.
     */
    public int getSize() {
        if (null != categoryTitles) {
            size = categoryTitles.size();
        }
        return size;
    }

    /**
     * Maps a category title to its id, filled from server strings; entries are only added or
     * overwritten, never removed, so titles from earlier server copies stay resolvable.
     */
    Map<String, String> map = new HashMap<>();
    List<String> categoryTitles;
    List<String> categoryIds;
    /**
     * Both WithoutHotLastly lists are copies of the id and title lists with their first three
     * entries dropped.
     */
    List<String> categoryIdsWithoutHotLastly;
    List<String> categoryTitlesWithoutHotLastly;

    /**
     * Filling the map here means titles saved from an earlier server copy resolve to ids as soon
     * as the instance exists.
     */
    private ArticleCategoryHolder() {
        generateMap();
    }

    /**
     * Created eagerly when the class initialises, so the constructor's preference reads through
     * UiUtils.getAppContext() happen at that moment.
     */
    private static ArticleCategoryHolder instance = new ArticleCategoryHolder();

    public static ArticleCategoryHolder getInstance() {
        return instance;
    }

    public List<String> getCategoryTitlesWithoutHotLastly() {
        return categoryTitlesWithoutHotLastly;

    }

    public List<String> getCategoryIdsWithoutHotLastly() {
        return categoryIdsWithoutHotLastly;
    }

    public List<String> getCategoryTitles() {

        return categoryTitles;
    }

    /**
     * A null list is ignored. With more than two titles the derived list is rebuilt from index 3
     * onward, e.g. [a, b, c, d] gives [d] and [a, b, c] gives an empty list; with two or fewer the
     * derived list keeps its previous value.
     */
    private void setCategoryTitles(List<String> categoryTitles) {
        if (categoryTitles == null) return;
        this.categoryTitles = categoryTitles;
        if (categoryTitles.size() > 2) {
            categoryTitlesWithoutHotLastly = new ArrayList<String>(categoryTitles.subList(3, categoryTitles.size()));
        }
    }


    public void generateCategoryToMomery() {
        String articleCatergoryLocal = SharedPrefsHelper.getStringPref(UiUtils.getAppContext(), "ArticleCatergoryLocal", "");
        String articleCatergoryidLocal = SharedPrefsHelper.getStringPref(UiUtils.getAppContext(), "ArticleCatergoryLocal", "");

    }

    /**
     * Splits on hyphens and accepts only two or more parts, so a single title is ignored. Java's
     * split drops trailing empty strings, so "a-b-" yields [a, b].
     */
    public void setCategoryTitles(String titleString) {
        if (TextUtils.isEmpty(titleString)) return;
        String[] titleStrings = titleString.split("-");
        if (titleStrings.length >= 2) {
            setCategoryTitles(new ArrayList<String>(Arrays.asList(titleStrings)));
        }


    }

    /**
     * Prepends two fixed titles to the caller's hyphen-joined string, stores that as the Local
     * titles, then rebuilds ids by looking each title up in the map. Example: "X-Y" becomes four
     * titles, with ids looked up as 1, 2, 3 and 4, saved as "1-2-3-4". A title missing from the
     * map contributes a null id and the text "null".
     */
    public void updateCategoryTitlesAndIds(String titles) {
        String fixedCategoryString = "热门-最新-";
        titles = fixedCategoryString + titles;
        setCategoryTitles(titles);
        //保存到sharepref
        SharedPrefsHelper.setStringPref(UiUtils.getAppContext(), "ArticleCatergoryLocal", titles);
        // categoryIds must already exist, which happens only after setCategoryIds has accepted at
        // least two ids, for example through getCategoryFormLocal.
        categoryIds.clear();
        StringBuilder stringBuilder = new StringBuilder(100);
        for (int i = 0; i < getSize(); i++) {
            String currentId = map.get(categoryTitles.get(i));
            categoryIds.add(currentId);
            stringBuilder.append(currentId + "-");
        }
        // Math.min keeps subList in range when fewer than three titles exist. With four titles
        // this keeps the last id only.
        categoryIdsWithoutHotLastly = new ArrayList<>(categoryIds.subList(Math.min(3, getSize()), getSize()));
        Logger.debug("stringBuilder.toString():" + stringBuilder.toString());
        // Drops the trailing hyphen. The fixed prefix guarantees at least two titles, so the
        // builder is never empty here.
        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        SharedPrefsHelper.setStringPref(UiUtils.getAppContext(), "ArticleCatergoryidLocal", stringBuilder.toString());
    }

    /**
     * Same split rule as the title version: the string must be non-empty and yield at least two
     * parts, or nothing changes.
     */
    public void setCategoryIds(String idString) {
        if (TextUtils.isEmpty(idString)) return;
        String[] idStrings = idString.split("-");
        if (idStrings.length >= 2)
            setCategoryIds(new ArrayList<String>(Arrays.asList(idStrings)));

    }

    /**
     * A null list is ignored. Only more than three ids rebuild the derived list, so exactly three
     * leaves it as before; this differs from the titles, where more than two is enough.
     */
    private void setCategoryIds(List<String> categoryIds) {
        if (categoryIds == null) return;

        this.categoryIds = categoryIds;
        if (categoryIds.size() > 3) {
            categoryIdsWithoutHotLastly = new ArrayList<String>(categoryIds.subList(3, categoryIds.size()));
        }
    }

    /**
     * Returns without effect when either server string is empty or when both equal the stored
     * server pair. Otherwise, provided the two strings have matching part counts, it stores them
     * as the server pair, adds their pairs to the map, and overwrites both Local keys with them,
     * replacing any saved ordering.
     */
    public void isServerLocalSame(String titleServer, String idServer) {
        if (TextUtils.isEmpty(titleServer) || TextUtils.isEmpty(idServer)) return;
        //得到保存在sharepref的title和id
        String savedTitles = SharedPrefsHelper.getStringPref(UiUtils.getAppContext(), "ArticleCatergoryLocal", "");
        String savedIds = SharedPrefsHelper.getStringPref(UiUtils.getAppContext(), "ArticleCatergoryidLocal", "");

        String titleSP = SharedPrefsHelper.getStringPref(UiUtils.getAppContext(), "ArticleCatergory", "");
        String idSP = SharedPrefsHelper.getStringPref(UiUtils.getAppContext(), "ArticleCatergoryid", "");
        if (titleServer.equals(titleSP) && idServer.equals(idSP))
            return;
        else {
            //只有服务器返回的id与title数量一致时才改变
            //并且sharepref中保存的id与title数量要一致，否则会造成找不到对应id
            int serverIdLength = idServer.split("-").length;
            int serverTitleLength = titleServer.split("-").length;
            // Example: titles "a-b-c" with ids "1-2" give 3 and 2 parts, so nothing is stored and
            // the map is unchanged.
            if (serverIdLength != serverTitleLength) return;

            //不一致替换
            SharedPrefsHelper.setStringPref(UiUtils.getAppContext(), "ArticleCatergory", titleServer);
            SharedPrefsHelper.setStringPref(UiUtils.getAppContext(), "ArticleCatergoryid", idServer);
            //同时生成自动填充的map
            generateMap(titleServer, idServer);

            //一样对齐
            if (TextUtils.isEmpty(savedTitles) || TextUtils.isEmpty(savedIds)) {
                SharedPrefsHelper.setStringPref(UiUtils.getAppContext(), "ArticleCatergoryLocal", titleServer);
                SharedPrefsHelper.setStringPref(UiUtils.getAppContext(), "ArticleCatergoryidLocal", idServer);

            }
            //去更新key
            SharedPrefsHelper.setStringPref(UiUtils.getAppContext(), "ArticleCatergoryLocal", titleServer);
            SharedPrefsHelper.setStringPref(UiUtils.getAppContext(), "ArticleCatergoryidLocal", idServer);

        }

    }


    /**
     * Reads the stored server pair; either may be empty, in which case the overload leaves the map
     * unchanged.
     */
    private void generateMap() {
        String articleCatergoryTitle = SharedPrefsHelper.getStringPref(UiUtils.getAppContext(), "ArticleCatergory", "");
        String articleCatergoryId = SharedPrefsHelper.getStringPref(UiUtils.getAppContext(), "ArticleCatergoryid", "");
        generateMap(articleCatergoryTitle, articleCatergoryId);
    }

    /**
     * Pairs titles and ids by position only when both strings are non-empty and split into equally
     * many parts. For example "a-b" with "7-9" puts a to 7 and b to 9, while "a-b" with "7" adds
     * nothing.
     */
    private void generateMap(String articleCatergoryTitle, String articleCatergoryId) {
        if (TextUtils.isEmpty(articleCatergoryTitle) || TextUtils.isEmpty(articleCatergoryId))
            return;
        List<String> titles = new ArrayList<String>(Arrays.asList(articleCatergoryTitle.split("-")));
        List<String> ids = new ArrayList<String>(Arrays.asList(articleCatergoryId.split("-")));

        if (ids.size() == titles.size())
            for (int i = 0; i < ids.size(); i++) {
                map.put(titles.get(i), ids.get(i));
            }
    }

    /**
     * The saved ordering is loaded; the last server strings fill it only while none is saved.
     */
    public void getCategoryFormLocal() {
        //读取上次退出保存的
        String articleCatergoryidLocal = SharedPrefsHelper.getStringPref(UiUtils.getAppContext(), "ArticleCatergoryidLocal", "");
        String articleCatergoryLocal = SharedPrefsHelper.getStringPref(UiUtils.getAppContext(), "ArticleCatergoryLocal", "");
        if (articleCatergoryidLocal.endsWith("-"))
            articleCatergoryidLocal.substring(0, articleCatergoryidLocal.length() - 1);
        if (articleCatergoryLocal.endsWith("-"))
            articleCatergoryLocal.substring(0, articleCatergoryLocal.length() - 1);
        //先获取无论网络变没变且已经保持的最新的title和ids
        String articleCatergoryid = SharedPrefsHelper.getStringPref(UiUtils.getAppContext(), "ArticleCatergoryid", "");
        String articleCatergory = SharedPrefsHelper.getStringPref(UiUtils.getAppContext(), "ArticleCatergory", "");

        //同步本地存储
        if (TextUtils.isEmpty(articleCatergoryidLocal) || TextUtils.isEmpty(articleCatergoryLocal)) {
            // Falling back here also writes the server strings into both Local keys, so later
            // reads find a saved ordering.
            articleCatergoryidLocal = articleCatergoryid;
            articleCatergoryLocal = articleCatergory;
            SharedPrefsHelper.setStringPref(UiUtils.getAppContext(), "ArticleCatergoryidLocal", articleCatergoryid);
            SharedPrefsHelper.setStringPref(UiUtils.getAppContext(), "ArticleCatergoryLocal", articleCatergory);
        }
        // Each setter needs at least two hyphen-separated parts; otherwise its list keeps its
        // earlier value, which may still be null.
        setCategoryIds(articleCatergoryidLocal);
        setCategoryTitles(articleCatergoryLocal);
    }

    /**
     * Returns the live list itself, so a caller's edits change what this holder uses.
     */
    public List<String> getCategoryIds() {
        return categoryIds;
    }

    /**
     * The live map is returned; updateCategoryTitlesAndIds resolves ids through these same
     * entries.
     */
    public Map<String, String> getMap() {
        return map;
    }
}
