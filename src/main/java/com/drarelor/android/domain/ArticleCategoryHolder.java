/*
 * Keeps the article category tabs for the whole app in one shared instance. Preferences hold the
 * full server titles and ids and the user's local selection, each joined by "-". isServerLocalSame
 * stores changed server lists and extends the title-to-id map, and getCategoryFormLocal loads the
 * selection into the lists. updateCategoryTitlesAndIds rebuilds the selection from titles alone by
 * looking each id up in that map.
 */
package com.drarelor.android.domain;

import android.text.TextUtils;

import com.j.prettylogger.Logger;
import com.drarelor.android.util.AppUtils;
import com.drarelor.android.util.PreferenceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArticleCategoryHolder {

    /**
     * Created when the class is first used, so the constructor's preference reads run at that
     * moment.
     */
    private static ArticleCategoryHolder instance = new ArticleCategoryHolder();
    List<String> categoryTitles;
    List<String> categoryIds;
    List<String> categoryTitlesWithoutHotLastly;
    List<String> categoryIdsWithoutHotLastly;
    /**
     * Title-to-id lookup filled by generateMap; entries are added or overwritten but never
     * removed.
     */
    Map<String, String> map = new HashMap<String, String>();
    private int size;

    /**
     * Refreshes the cached size from the title list; while no titles are set it returns the last
     * cached value, which is 0 at first.
     */
    public int getSize() {
        if (categoryTitles != null){
            size = categoryTitles.size();
        }
        return size;
    }

    private ArticleCategoryHolder() {
        generateMap();
    }

    public static ArticleCategoryHolder getInstance() {
        return instance;
    }

    public Map<String, String> getMap() {
        return map;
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

    private void setCategoryTitles(List<String> categoryTitles) {
        if (categoryTitles != null) {
            this.categoryTitles = categoryTitles;
            // The tail starts at index 3: titles 热门-最新-A-B-C give [B, C], and exactly three titles
            // give an empty list.
            if(categoryTitles.size()>2) {
                categoryTitlesWithoutHotLastly = new ArrayList<String>(categoryTitles.subList(3, categoryTitles.size()));
            }
        }
    }

    public void generateCategoryToMomery() {
        PreferenceUtils.getString(AppUtils.getAppContext(), "ArticleCatergoryLocal", "");
        PreferenceUtils.getString(AppUtils.getAppContext(), "ArticleCatergoryLocal", "");
    }


    public void setCategoryTitles(String categoryTitles) {
        if (!TextUtils.isEmpty(categoryTitles)) {
            String[] strs = categoryTitles.split("-");
            // Fewer than two parts leaves every list unchanged; split drops trailing empty parts,
            // so "A-" counts as one part.
            if (strs.length >= 2) {
                setCategoryTitles(new ArrayList<String>(Arrays.asList(strs)));
            }
        }
    }

    public void updateCategoryTitlesAndIds(String categoryTitles) {

        String addQuestionList;
        // The two fixed leading entries are prefixed here: input "A-B" becomes 热门-最新-A-B, four
        // titles, and that full string is what gets saved.
        addQuestionList = "热门-最新-" + categoryTitles;
        setCategoryTitles(addQuestionList);
        PreferenceUtils.putString(AppUtils.getAppContext(), "ArticleCatergoryLocal", addQuestionList);
        // categoryIds must already be non-null, set earlier through getCategoryFormLocal or
        // setCategoryIds.
        categoryIds.clear();
        final StringBuilder stringBuilder = new StringBuilder(100);
        for (int i = 0; i < getSize(); i++) {
            // Ids come from the map by title, so a title missing from it adds null and writes
            // "null" into the saved string.
            String id = map.get(this.categoryTitles.get(i));
            categoryIds.add(id);
            stringBuilder.append(id + "-");
        }
        // Math.min keeps subList in range when there are fewer than three titles; with four titles
        // only the fourth id is kept.
        categoryIdsWithoutHotLastly = new ArrayList<String>(categoryIds.subList(Math.min(3, getSize()), getSize()));
        Logger.debug("stringBuilder.toString():" + stringBuilder.toString(), new Object[0]);
        // Removes the trailing dash, so the saved ids read "h-n-a-b" rather than "h-n-a-b-".
        stringBuilder.deleteCharAt(stringBuilder.length()-1);
        PreferenceUtils.putString(AppUtils.getAppContext(), "ArticleCatergoryidLocal", stringBuilder.toString());
    }


    public void setCategoryIds(String categoryIds) {
        if (!TextUtils.isEmpty(categoryIds)) {
            String[] strs = categoryIds.split("-");
            if (strs.length >= 2) {
                setCategoryIds(new ArrayList<String>(Arrays.asList(strs)));
            }
        }
    }


    private void setCategoryIds(List<String> categoryIds) {
        if (categoryIds != null) {
            this.categoryIds = categoryIds;
            // Unlike the title setter, this needs more than three ids, so exactly three ids leave
            // the previous trimmed list in place.
            if(categoryIds.size()>3) {
                categoryIdsWithoutHotLastly = new ArrayList<String>(categoryIds.subList(3, categoryIds.size()));
            }
        }
    }

    /**
     * Acts only when both server strings are non-empty and at least one differs from the saved
     * server copy; unchanged input does nothing.
     */
    public void isServerLocalSame(String categoryTitles, String categoryIds) {
        if (!TextUtils.isEmpty(categoryTitles) && !TextUtils.isEmpty(categoryIds)) {
            String articleCatergory_local = PreferenceUtils.getString(AppUtils.getAppContext(), "ArticleCatergoryLocal", "");
            String articleCatergoryid_local = PreferenceUtils.getString(AppUtils.getAppContext(), "ArticleCatergoryidLocal", "");
            String articleCatergory = PreferenceUtils.getString(AppUtils.getAppContext(), "ArticleCatergory", "");
            String articleCatergoryid = PreferenceUtils.getString(AppUtils.getAppContext(), "ArticleCatergoryid", "");
            if (!categoryTitles.equals(articleCatergory) || !categoryIds.equals(articleCatergoryid)) {

                // Titles and ids are paired by position, so differing part counts abort before
                // anything is saved.
                if (categoryIds.split("-").length != (categoryTitles.split("-")).length) return;
                PreferenceUtils.putString(AppUtils.getAppContext(), "ArticleCatergory", categoryTitles);//全部的完整的title集合
                PreferenceUtils.putString(AppUtils.getAppContext(), "ArticleCatergoryid", categoryIds);//完整id组合

                // Adds the new pairs to the map; pairs for titles the server no longer sends
                // remain.
                generateMap(categoryTitles, categoryIds);

                if (TextUtils.isEmpty(articleCatergory_local) || TextUtils.isEmpty(articleCatergoryid_local)) {
                    PreferenceUtils.putString(AppUtils.getAppContext(), "ArticleCatergoryLocal", categoryTitles);
                    PreferenceUtils.putString(AppUtils.getAppContext(), "ArticleCatergoryidLocal", categoryIds);
                }

                // Whether or not a selection existed, the local selection is reset to the full new
                // server lists, so a changed server list replaces the user's choice.
                PreferenceUtils.putString(AppUtils.getAppContext(), "ArticleCatergoryLocal", categoryTitles);
                PreferenceUtils.putString(AppUtils.getAppContext(), "ArticleCatergoryidLocal", categoryIds);
            }
        }
    }

    private void generateMap() {
        String catergory = PreferenceUtils.getString(AppUtils.getAppContext(), "ArticleCatergory", "");
        String catergoryid = PreferenceUtils.getString(AppUtils.getAppContext(), "ArticleCatergoryid", "");
        generateMap(catergory, catergoryid);
    }

    private void generateMap(String categoryTitles, String categoryIds) {
        if (TextUtils.isEmpty(categoryTitles) || TextUtils.isEmpty(categoryIds)) return;
        List<String> list = new ArrayList<String>(Arrays.asList(categoryTitles.split("-")));
        List<String> list1 = new ArrayList<String>(Arrays.asList(categoryIds.split("-")));

        if (list1.size() != list.size()) {
            return;
        }

        // A title listed twice keeps the id from its last position.
        for (int i = 0; i < list1.size(); i++) {
            map.put(list.get(i), list1.get(i));
        }
    }

    //    载入本地存储的分类到内存中的分类集合，本地未存储时用完整的分类信息
    public void getCategoryFormLocal() {
        // Reads the saved selection; the lists are rebuilt only by the setters at the end, which
        // ignore strings with fewer than two parts.
        String ArticleCategoryIds = PreferenceUtils.getString(AppUtils.getAppContext(), "ArticleCatergoryidLocal", "");
        String ArticleCategories = PreferenceUtils.getString(AppUtils.getAppContext(), "ArticleCatergoryLocal", "");
        if(ArticleCategoryIds.endsWith("-")){
            ArticleCategoryIds.substring(0,ArticleCategoryIds.length()-1);
        }
        if(ArticleCategories.endsWith("-")){
            ArticleCategories.substring(0,ArticleCategories.length()-1);
        }

        // The full server lists fill the local selection only while none is saved. Ids are loaded before titles.
        String ArticleCates = PreferenceUtils.getString(AppUtils.getAppContext(), "ArticleCatergoryid", "");
        String ArticleCliques = PreferenceUtils.getString(AppUtils.getAppContext(), "ArticleCatergory", "");
        if (TextUtils.isEmpty(ArticleCategoryIds) || TextUtils.isEmpty(ArticleCategories)) {
            ArticleCategoryIds = ArticleCates;
            ArticleCategories = ArticleCliques;
            PreferenceUtils.putString(AppUtils.getAppContext(), "ArticleCatergoryidLocal", ArticleCates);
            PreferenceUtils.putString(AppUtils.getAppContext(), "ArticleCatergoryLocal", ArticleCliques);
        }
        setCategoryIds(ArticleCategoryIds);
        setCategoryTitles(ArticleCategories);
    }

}
