/*
 * Holds the level ladder and the point rules as two hard-coded lists that the constructor fills by
 * calling initdata. levelRules gets 15 LevelRule entries whose minimum scores rise from 0 to
 * 50000. scoreRules gets 19 ScoreRule entries, each with a daily limit of 5. The getters hand out
 * the same list objects the fields hold, so a caller's edits are seen by every other holder of
 * this instance until initdata runs again.
 */
package com.drarelor.android.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件名：LevelScoreRule.java
 * 描述：等级规则，分数规则
 */

public class LevelScoreRule {
    /**
     * Public and also returned by the getters, so code may read or reassign these lists directly;
     * initdata replaces both references.
     */
    public List<LevelRule> levelRules;
    public List<ScoreRule> scoreRules;

    /**
     * Calling initdata here means both lists are non-null and fully populated as soon as the
     * object exists.
     */
    public LevelScoreRule() {
        initdata();
    }

    /**
     * 获取等级分数规则
     *
     * @return
     */
    public List<LevelRule> getLevelRules() {
        // Returns the live list rather than a copy, so adding or removing entries changes this
        // object's table.
        return levelRules;
    }

    /**
     * 获取积分规则
     * @return
     */
    public List<ScoreRule> getScoreRules() {
        return scoreRules;
    }

    /**
     * Public and callable again: each call builds fresh ArrayLists and reassigns the fields. This
     * drops any changes made to the old lists, while references obtained earlier keep pointing at
     * the old ones.
     */
    public void initdata() {
        // Entries go in ascending threshold order, so the highest level reached by a total is the
        // last entry whose score is at or below it; for 950, Lv 4 (800) qualifies and Lv 5 (1500)
        // does not.
        levelRules = new ArrayList<>();
        LevelRule levelRule = new LevelRule("Lv 1", 0);
        levelRules.add(levelRule);
        LevelRule levelRule2 = new LevelRule("Lv 2", 100);
        levelRules.add(levelRule2);
        LevelRule levelRule3 = new LevelRule("Lv 3", 300);
        levelRules.add(levelRule3);
        LevelRule levelRule4 = new LevelRule("Lv 4", 800);
        levelRules.add(levelRule4);
        LevelRule levelRule5 = new LevelRule("Lv 5", 1500);
        levelRules.add(levelRule5);
        LevelRule levelRule6 = new LevelRule("Lv 6", 3000);
        levelRules.add(levelRule6);
        LevelRule levelRule7 = new LevelRule("Lv 7", 5000);
        levelRules.add(levelRule7);
        LevelRule levelRule8 = new LevelRule("Lv 8", 8000);
        levelRules.add(levelRule8);
        // This threshold of 11000 lies between the 8000 for Lv 8 and the 15000 for Lv 10, so the
        // thresholds keep rising in list order.
        LevelRule levelRule9 = new LevelRule("Lv 9", 11000);
        levelRules.add(levelRule9);
        LevelRule levelRule10 = new LevelRule("Lv 10", 15000);
        levelRules.add(levelRule10);
        LevelRule levelRule11 = new LevelRule("Lv 11", 20000);
        levelRules.add(levelRule11);
        LevelRule levelRule12 = new LevelRule("Lv 12", 26000);
        levelRules.add(levelRule12);
        LevelRule levelRule13 = new LevelRule("Lv 13", 32000);
        levelRules.add(levelRule13);
        LevelRule levelRule14 = new LevelRule("Lv 14", 40000);
        levelRules.add(levelRule14);
        LevelRule levelRule15 = new LevelRule("Lv 15", 50000);
        levelRules.add(levelRule15);


        // Each rule pairs an action label with a signed point change and a per-day cap; if the cap
        // of 5 is applied, daily login adds at most 5 × 5 = 25 points a day.
        scoreRules = new ArrayList<>();
        ScoreRule scoreRule = new ScoreRule("每日登录", 5, 5);
        scoreRules.add(scoreRule);
        ScoreRule scoreRule1 = new ScoreRule("注册资料填写", 10, 5);
        scoreRules.add(scoreRule1);
        ScoreRule scoreRule2 = new ScoreRule("发表文章", 10, 5);
        scoreRules.add(scoreRule2);
        ScoreRule scoreRule3 = new ScoreRule("评论文章", 2, 5);
        scoreRules.add(scoreRule3);
        ScoreRule scoreRule4 = new ScoreRule("发表问题", 5, 5);
        scoreRules.add(scoreRule4);
        ScoreRule scoreRule5 = new ScoreRule("回答问题", 5, 5);
        scoreRules.add(scoreRule5);
        ScoreRule scoreRule6 = new ScoreRule("回答被点赞", 2, 5);
        scoreRules.add(scoreRule6);
        ScoreRule scoreRule7 = new ScoreRule("文章推首页", 20, 5);
        scoreRules.add(scoreRule7);
        ScoreRule scoreRule8 = new ScoreRule("新粉丝", 2, 5);
        scoreRules.add(scoreRule8);
        ScoreRule scoreRule9 = new ScoreRule("关注别人", 1, 5);
        scoreRules.add(scoreRule9);
        ScoreRule scoreRule10 = new ScoreRule("给别人点赞", 1, 5);
        scoreRules.add(scoreRule10);
        ScoreRule scoreRule11 = new ScoreRule("分享文章/问答", 5, 5);
        scoreRules.add(scoreRule11);
        // From this entry to the end of the list the point changes are negative, from -20 up to
        // -1; these seven entries are the deductions.
        ScoreRule scoreRule12 = new ScoreRule("文章被删除", -20, 5);
        scoreRules.add(scoreRule12);
        ScoreRule scoreRule13 = new ScoreRule("评论被删除", -5, 5);
        scoreRules.add(scoreRule13);
        ScoreRule scoreRule14 = new ScoreRule("提问被删除", -10, 5);
        scoreRules.add(scoreRule14);
        ScoreRule scoreRule15 = new ScoreRule("回答被删除", -10, 5);
        scoreRules.add(scoreRule15);
        ScoreRule scoreRule16 = new ScoreRule("取消点赞", -1, 5);
        scoreRules.add(scoreRule16);
        ScoreRule scoreRule17 = new ScoreRule("粉丝取消关注", -1, 5);
        scoreRules.add(scoreRule17);
        ScoreRule scoreRule18 = new ScoreRule("取消关注别人", -1, 5);
        scoreRules.add(scoreRule18);
    }

    /**
     * 级别-分数
     */
    public class LevelRule {
        //级别
        public String level;
        //分数要求
        public int score;

        /**
         * LevelRule is a non-static inner class, so each instance needs an enclosing
         * LevelScoreRule, which initdata supplies implicitly; the constructor stores both values
         * without checking them.
         */
        public LevelRule(String level, int score) {
            this.level = level;
            this.score = score;
        }
    }

    /**
     * 操作-分值-限制次数
     */
    public class ScoreRule {
        //行为
        public String action;
        //分数变化
        public int scoreChange;
        //限制每日行为频率
        public int daylyLimit;

        /**
         * Same non-static pattern; scoreChange may be negative and is stored as given, as is
         * daylyLimit.
         */
        public ScoreRule(String action, int scoreChange, int daylyLimit) {
            this.action = action;
            this.scoreChange = scoreChange;
            this.daylyLimit = daylyLimit;
        }
    }
}
