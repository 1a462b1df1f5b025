/*
 * Turns a comma-separated list of specialty ids into their display names joined by "、". On its
 * first creation, the singleton parses SpecialtyUtil.CONSULT_SPECIALTY_JSON into the static skills
 * list and an id-to-name map. formatSpecialties reads that map, so it works only after getInstance
 * has run.
 */
package com.drarelor.android.kit.cache;

import android.text.TextUtils;

import com.drarelor.android.kit.domain.ArticleCategoryInfo;
import com.drarelor.android.kit.domain.cache.SkillInfo;
import com.drarelor.android.kit.util.SpecialtyUtil;
import com.drarelor.android.kit.util.StringUtils;
import com.drarelor.newpack.mytoppack.json.JsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SkillCache {

    private static SkillCache instance;

    private static List<SkillInfo> skills;

    private List<ArticleCategoryInfo> categories;
    static Map<Integer,String> specialtyNames;
    private SkillCache() {

    }

    /**
     * Instance creation and loadSkills run inside the class lock, so the JSON is parsed only once
     * even when the first calls come from several threads.
     */
    public static SkillCache getInstance() {
        if (instance == null) {
            synchronized (SkillCache.class) {
                if (instance == null) {
                    instance = new SkillCache();
                    loadSkills();
                }
            }
        }
        return instance;
    }


    private static void loadSkills() {
        skills = JsonUtils.fromJsonList(SpecialtyUtil.CONSULT_SPECIALTY_JSON,SkillInfo.class);
        specialtyNames = new HashMap<Integer, String>();
        for (SkillInfo skill:skills){
            // parseInt throws if any specialtId is not numeric; when an id is duplicated, the
            // later name replaces the earlier one.
            specialtyNames.put(Integer.parseInt(skill.specialtId),skill.specialtName);
        }
    }

    public String formatSpecialties(String specialties){
        String ret = "";
        if (!TextUtils.isEmpty(specialties)){
            String[] ids = specialties.split(",");
            StringBuilder names = new StringBuilder(100);
            for (String id:ids){
                if (StringUtils.isDigits(id)){
                    int index = Integer.parseInt(id);
                    // An id missing from the map gives null, and StringBuilder appends it as the
                    // text "null".
                    String name = specialtyNames.get(index);
                    // For input "1,x,3", the "x" is skipped and the result is name1、name3 once the
                    // last separator is dropped.
                    names.append(name).append("\u3001");
                }
            }
            // drop the trailing separator
            if (names.length() > 0) {
                // The separator is a single char, so cutting one char removes it; a longer
                // separator would need this length changed too.
                ret = names.toString().substring(0,names.length()-1);
            }
        }
        return ret;
    }
}
