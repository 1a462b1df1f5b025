/*
 * Maps comma-separated specialty id strings to display names and to list positions. Each category
 * has a fixed JSON array of specialtName and specialtId entries. Every lookup parses its chosen
 * array with fastjson into ProposerSpecialtInfo objects on each call, and nothing is cached.
 * getSpecialtyNames picks an array from a string category code and hands off to findSpecialtyName
 * or joinSpecialtyNamesShort. findSpecialtyIndex picks an array from an int TYPE_ constant. The
 * two entry points use different category keys, so callers must pass the right kind.
 */
package com.drarelor.android.kit.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.j.prettylogger.Logger;
import com.drarelor.android.kit.domain.ProposerSpecialtInfo;

import java.util.List;

/**
 * 一个表示专业信息的 工具类
 */
public class SpecialtyUtil {
    /**
     * These are the keys for findSpecialtyIndex only; getSpecialtyNames uses the codes "2" to "8"
     * instead. Apart from TYPE_CONSULT, each value equals the first specialtId in its array.
     */
    public static final int TYPE_CONSULT = 1000;// 咨询
    public static final int TYPE_DEGREE = 8018;// 学历
    public static final int TYPE_MENTAL = 5018;// 心理障碍
    public static final int TYPE_GROUP = 6018;// 团体辅导
    public static final int TYPE_CHILD = 7018;// 儿童
    // 专业json
    public static final String CONSULT_SPECIALTY_JSON = new StringBuilder()
            .append("[")
            .append("{")
            .append("\"specialtName\":\"考试焦虑\",\"specialtId\":\"18\"}")
            .append("{\"specialtName\":\"学业困难\",\"specialtId\":\"19\"}")
            .append("{\"specialtName\":\"亲子沟通\",\"specialtId\":\"20\"}")
            .append("{ \"specialtName\":\"人际关系\",\"specialtId\":\"21\"} ")
            .append("{ \"specialtName\":\"自我成长\" ,\"specialtId\":\"22\"}")
            .append(" {\"specialtName\":\"恋爱问题\",\"specialtId\":\"23\"} ")
            .append("{ \"specialtName\":\"情绪问题\",\"specialtId\":\"24\"}")
            .append("{ \"specialtName\":\"发展规划\" ,\"specialtId\":\"25\"}")
            .append("{")
            .append("\"specialtName\":\"成瘾行为\",\"specialtId\":\"26\"}")
            .append("{\"specialtName\":\"神经症\",\"specialtId\":\"27\"}")
            .append("{\"specialtName\":\"危机干预\",\"specialtId\":\"28\"}")
            .append("{")
            .append("\"specialtName\":\"其他\" ,\"specialtId\":\"29\"}")
            .append("]").toString();

    //心理障碍
    public static final String MENTAL_SPECIALTY_JSON = new StringBuilder()
            .append("[")
            .append("{")
            .append("\"specialtName\":\"精神分裂症\",\"specialtId\":\"5018\"}")
            .append("{\"specialtName\":\"抑郁症\",\"specialtId\":\"5019\"}")
            .append("{\"specialtName\":\"焦虑症\",\"specialtId\":\"5020\"}")
            .append("{ \"specialtName\":\"强迫症\" ,\"specialtId\":\"5021\"} ")
            .append("{ \"specialtName\":\"双相情感障碍\" ,\"specialtId\":\"5022\" }")
            .append(" {\"specialtName\":\"物质依赖\",\"specialtId\":\"5023\"} ")
            .append("{ \"specialtName\":\"孤独症谱系障碍\",\"specialtId\":\"5024\" }")
            .append("{ \"specialtName\":\"睡眠障碍\" ,\"specialtId\":\"5025\"}")
            .append("{")
            .append("\"specialtName\":\"其他\",\"specialtId\":\"5099\"}")
            .append("]").toString();

    //儿童工作
    public static final String CHILD_SPECIALTY_JSON = new StringBuilder()
            .append("[")
            .append("{")
            .append("\"specialtName\":\"儿童及青少年工作\",\"specialtId\":\"7018\"}")
            .append("{\"specialtName\":\"心理健康工作\",\"specialtId\":\"7019\"}")
            .append("{\"specialtName\":\"家庭工作\",\"specialtId\":\"7020\"}")
            .append("{ \"specialtName\":\"学校工作\" ,\"specialtId\":\"7021\"} ")
            .append("{ \"specialtName\":\"妇女工作\" ,\"specialtId\":\"7022\" }")
            .append(" {\"specialtName\":\"康复工作\",\"specialtId\":\"7023\"} ")
            .append("{ \"specialtName\":\"老年人工作\",\"specialtId\":\"7024\" }")
            .append("{ \"specialtName\":\"其他\" ,\"specialtId\":\"7099\"}")
            .append("]").toString();

    //团体辅导
    public static final String GROUP_SPECIALTY_JSON = new StringBuilder()
            .append("[")
            .append("{")
            .append("\"specialtName\":\"考试焦虑\",\"specialtId\":\"6018\"}")
            .append("{\"specialtName\":\"学业困难\",\"specialtId\":\"6019\"}")
            .append("{\"specialtName\":\"人际关系\",\"specialtId\":\"6020\"}")
            .append("{ \"specialtName\":\"自我成长\" ,\"specialtId\":\"6021\"} ")
            .append("{ \"specialtName\":\"恋爱问题\" ,\"specialtId\":\"6022\" }")
            .append(" {\"specialtName\":\"情绪问题\",\"specialtId\":\"6023\"} ")
            .append("{ \"specialtName\":\"发展规划\",\"specialtId\":\"6024\" }")
            .append("{ \"specialtName\":\"团体辅导\" ,\"specialtId\":\"6025\"}")
            .append("{\"specialtName\":\"后进生辅导\",\"specialtId\":\"6026\"}")
            .append("{\"specialtName\":\"其他\",\"specialtId\":\"6099\"}")
            .append("]").toString();
    //学历
    public static final String DEGREE_SPECIALTY_JSON = new StringBuilder()
            .append("[")
            .append("{\"specialtName\":\"大专\",\"specialtId\":\"8018\"}")
            .append("{\"specialtName\":\"本科\",\"specialtId\":\"8019\"}")
            .append("{\"specialtName\":\"硕士研究生\",\"specialtId\":\"8020\"}")
            .append("{ \"specialtName\":\"博士研究生\" ,\"specialtId\":\"8021\"} ")
            .append(" {\"specialtName\":\"其他\",\"specialtId\":\"8099\"} ")
            .append("]").toString();

    /**
     * Equals the specialtId of the first entry in CONSULT_SPECIALTY_JSON.
     */
    public static int DEFAULT_SPECIALTY_ID = 18;


    /**
     * The join methods split and join with the literals "," and "、" and never read these fields,
     * so changing these fields does not change their output.
     */
    public static String ID_SEPARATOR = ",";

    public static String NAME_SEPARATOR = "、";


    public static List<ProposerSpecialtInfo> parseSpecialties(String jsonArrayString) {
        // Logs the raw JSON before parsing, so the input is in the log even if parsing fails.
        Logger.log(jsonArrayString, new Object[0]);
        return com.alibaba.fastjson.JSON.parseArray(jsonArrayString, ProposerSpecialtInfo.class);
    }

    /**
     * 得到所有的专业名称
     */
    public static String joinSpecialtyNames(String ids, String specialtyJson, String magicNumberString) {
        // Returns "" for null or empty ids. A single id goes to findSpecialtyName. With several
        // ids, each is matched in the order given against the first entry with an equal
        // specialtId, and the names are joined with ",". For example, "20,18" gives the name for
        // 20, a comma, then the name for 18. An id with no match adds nothing.
        String specialty = "";
        if (!TextUtils.isEmpty(ids)) {
            StringBuilder sb = new StringBuilder();
            List<ProposerSpecialtInfo> specialtInfos = com.alibaba.fastjson.JSON.parseArray(specialtyJson, ProposerSpecialtInfo.class);

            // split does not trim, so "18, 19" looks up " 19", which matches no entry.
            String[] specialtyIds = ids.split(",");
            // Passes the whole ids string, since a one-element split equals that id.
            if (specialtyIds.length == 1) { // 只有一个专业
                sb.append(findSpecialtyName(ids, specialtyJson));
            } else {
                for (int i = 0; i < specialtyIds.length; i++) {
                    for (int j = 0; j < specialtInfos.size(); j++) {
                        ProposerSpecialtInfo specialtInfo = specialtInfos.get(j);
                        if (!specialtyIds[i].equals(specialtInfo.specialtId)) {
                            continue;
                        }
                        // 判断是否为最后一个
                        if (i == (specialtyIds.length - 1)) {
                            sb.append(specialtInfo.specialtName);
                        } else {
                            sb.append(specialtInfo.specialtName)
                                    .append(",");
                        }
                        // Stops at the first matching entry so each id adds one name; an id
                        // repeated in ids still appends its name again.
                        break;
                    }
                }
            }

            specialty = sb.toString();
        }
        return specialty;

    }

    /**
     * 得到所有的专业名称
     */
    public static String joinSpecialtyNamesShort(String ids, String specialtyJson, int displayMode) {
        // Uses the same matching as joinSpecialtyNames, but displayMode 1 gives a short form; any
        // other value gives the plain comma join.
        String specialty = "";
        if (!TextUtils.isEmpty(ids)) {
            StringBuilder sb = new StringBuilder();
            List<ProposerSpecialtInfo> specialtInfos = com.alibaba.fastjson.JSON.parseArray(specialtyJson, ProposerSpecialtInfo.class);

            String[] specialtyIds = ids.split(",");
            if (specialtyIds.length == 1) { // 只有一个专业
                sb.append(findSpecialtyName(ids, specialtyJson));
            } else {
                for (int i = 0; i < specialtyIds.length; i++) {
                    for (int j = 0; j < specialtInfos.size(); j++) {
                        ProposerSpecialtInfo specialtInfo = specialtInfos.get(j);
                        if (!specialtyIds[i].equals(specialtInfo.specialtId)) {
                            continue;
                        }
                        // 只显示前三个专业
                        if (displayMode == 1) {
                            // i is the position in ids, not the count of matches. Positions 0 and
                            // 1 get "、", position 2 gets "...", and later positions are dropped.
                            // For example, ids 18,19,20,21 give name18、name19、name20...
                            if (i <= 1) {
                                sb.append(specialtInfo.specialtName)
                                        .append("、");
                            } else if (i == 2) {
                                sb.append(specialtInfo.specialtName).append("...");
                            }
                        } else {
                            // 判断是否为最后一个
                            if (i == (specialtyIds.length - 1)) {
                                sb.append(specialtInfo.specialtName);
                            } else {
                                sb.append(specialtInfo.specialtName)
                                        .append(",");
                            }
                        }
                        // Same first-match rule as joinSpecialtyNames; in mode 1, positions past 2
                        // still scan the array but append nothing.
                        break;
                    }
                }
            }

            specialty = sb.toString();
        }
        return specialty;

    }


    public static String findSpecialtyName(String id, String specialtyJson) {
        String result = "";
        if (!TextUtils.isEmpty(id)) {
            // Compares the whole id string, so a comma-separated list never matches. Every entry
            // is checked, the last match wins, and no match returns "".
            List<ProposerSpecialtInfo> list = com.alibaba.fastjson.JSON.parseArray(specialtyJson, ProposerSpecialtInfo.class);

            for (int i = 0; i < list.size(); i++) {
                ProposerSpecialtInfo sinfo = list.get(i);
                result = sinfo.specialtId.equals(id) ? sinfo.specialtName : result;
            }
        }
        return result;
    }

    public static String getSpecialtyNames(String type, String ids, int displayMode) {
        String itemSpecialty = "";
        if (!TextUtils.isEmpty(ids)) {
            // type is read only when ids is non-empty, and must then be non-null. "8" looks up one
            // degree id without joining. "2", "3" and "4" share the consult array, and an unknown
            // code returns "".
            if (type.equals("8")) {
                itemSpecialty = findSpecialtyName(ids, SpecialtyUtil.DEGREE_SPECIALTY_JSON);
            } else if (type.equals("2") ||
                    type.equals("3") || type.equals("4")) {
                itemSpecialty = SpecialtyUtil.joinSpecialtyNamesShort(ids, SpecialtyUtil.CONSULT_SPECIALTY_JSON, displayMode);
            } else if (type.equals("5")) {
                itemSpecialty = SpecialtyUtil.joinSpecialtyNamesShort(ids, SpecialtyUtil.MENTAL_SPECIALTY_JSON, displayMode);
            } else if (type.equals("6")) {
                itemSpecialty = SpecialtyUtil.joinSpecialtyNamesShort(ids, SpecialtyUtil.GROUP_SPECIALTY_JSON, displayMode);
            } else if (type.equals("7")) {
                itemSpecialty = SpecialtyUtil.joinSpecialtyNamesShort(ids, SpecialtyUtil.CHILD_SPECIALTY_JSON, displayMode);
            }
        }
        return itemSpecialty;
    }


    public static int findSpecialtyIndex(String proposerSpecialty, int type) {
        int index = -1;
        // Returns the zero-based position of the id within the chosen array, or -1 for an unknown
        // type or id. For example, "20" with TYPE_CONSULT is the third entry, so the result is 2.
        switch (type) {
            case SpecialtyUtil.TYPE_CONSULT:
                index = indexOfSpecialtyId(SpecialtyUtil.CONSULT_SPECIALTY_JSON, proposerSpecialty);
                break;
            case SpecialtyUtil.TYPE_DEGREE:
                index = indexOfSpecialtyId(SpecialtyUtil.DEGREE_SPECIALTY_JSON, proposerSpecialty);
                break;
            case SpecialtyUtil.TYPE_MENTAL:
                index = indexOfSpecialtyId(SpecialtyUtil.MENTAL_SPECIALTY_JSON, proposerSpecialty);
                break;
            case SpecialtyUtil.TYPE_CHILD:
                index = indexOfSpecialtyId(SpecialtyUtil.CHILD_SPECIALTY_JSON, proposerSpecialty);
                break;
            case SpecialtyUtil.TYPE_GROUP:
                index = indexOfSpecialtyId(SpecialtyUtil.GROUP_SPECIALTY_JSON, proposerSpecialty);
                break;

        }
        return index;
    }

    private static int indexOfSpecialtyId(String spString, String proposerSpecialty) {
        // proposerSpecialty must be non-null, since equals is called on it; if several entries
        // match, the last matching position is kept.
        List<ProposerSpecialtInfo> list = com.alibaba.fastjson.JSON.parseArray(spString, ProposerSpecialtInfo.class);
        int index = -1;
        for (int i = 0; i < list.size(); i++) {
            ProposerSpecialtInfo info = list.get(i);
            if (proposerSpecialty.equals(info.specialtId)) {
                index = i;
            }
        }
        return index;
    }
}
