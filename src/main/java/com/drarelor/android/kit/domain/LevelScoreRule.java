/*
 * Builds two fixed tables in memory when constructed: fifteen level thresholds and seventeen
 * scoring actions. The constructor calls initdata, which creates fresh lists on every call, so
 * calling it again drops any changes made to the earlier lists. The getters and public fields
 * return whichever lists are current. Both row classes are non-static inner classes, so new rows
 * can only be created through an existing instance.
 */
package com.drarelor.android.kit.domain;

import java.util.ArrayList;
import java.util.List;

public class LevelScoreRule {

    public List<LevelRule> levelRules;
    public List<ScoreRule> scoreRules;

    /**
     * Returns the same list object, so a caller's edits change this table directly.
     */
    public List<LevelRule> getLevelRules() {
        return levelRules;
    }

    public List<ScoreRule> getScoreRules() {
        return scoreRules;
    }

    public LevelScoreRule() {
        initdata();
    }

    /**
     * Public and reachable after construction; each call replaces both lists with new ones built
     * from the same literals.
     */
    public void initdata() {
        // Thresholds go in ascending order, from 0 for Lv 1 to 50000 for Lv 15; a score of 350,
        // for example, is at least the 300 of Lv 3 and below the 800 of Lv 4.
        levelRules = new ArrayList<>();
        LevelRule levelRule2 = new LevelRule("Lv 1", 0);
        levelRules.add(levelRule2);
        LevelRule levelRule = new LevelRule("Lv 2", 100);
        levelRules.add(levelRule);
        LevelRule levelRule1 = new LevelRule("Lv 3", 300);
        levelRules.add(levelRule1);
        LevelRule levelRule3 = new LevelRule("Lv 4", 800);
        levelRules.add(levelRule3);
        LevelRule levelRule4 = new LevelRule("Lv 5", 1500);
        levelRules.add(levelRule4);
        LevelRule levelRule5 = new LevelRule("Lv 6", 3000);
        levelRules.add(levelRule5);
        LevelRule levelRule6 = new LevelRule("Lv 7", 5000);
        levelRules.add(levelRule6);
        LevelRule levelRule7 = new LevelRule("Lv 8", 8000);
        levelRules.add(levelRule7);
        LevelRule levelRule8 = new LevelRule("Lv 9", 11000);
        levelRules.add(levelRule8);
        LevelRule levelRule9 = new LevelRule("Lv 10", 15000);
        levelRules.add(levelRule9);
        LevelRule levelRule10 = new LevelRule("Lv 11", 20000);
        levelRules.add(levelRule10);
        LevelRule levelRule11 = new LevelRule("Lv 12", 26000);
        levelRules.add(levelRule11);
        LevelRule levelRule12 = new LevelRule("Lv 13", 32000);
        levelRules.add(levelRule12);
        LevelRule levelRule13 = new LevelRule("Lv 14", 40000);
        levelRules.add(levelRule13);
        LevelRule levelRule14 = new LevelRule("Lv 15", 50000);
        levelRules.add(levelRule14);

        // Each row holds an action label, a signed score change and a daily limit as text; the
        // last five rows have negative changes and the limit "无上限".
        scoreRules = new ArrayList<>();
        ScoreRule scoreRule1 = new ScoreRule("每日登录", 5, "5");
        scoreRules.add(scoreRule1);
        // The limit here is "--", so daylyLimit is not always numeric and code parsing it as a
        // number has to handle such text.
        ScoreRule scoreRule2 = new ScoreRule("注册资料填写", 10, "--");
        scoreRules.add(scoreRule2);
        ScoreRule scoreRule3 = new ScoreRule("发表文章", 10, "50");
        scoreRules.add(scoreRule3);
        ScoreRule scoreRule4 = new ScoreRule("发表问题", 5, "50");
        scoreRules.add(scoreRule4);
        ScoreRule scoreRule5 = new ScoreRule("发表微课", 10, "50");
        scoreRules.add(scoreRule5);
        ScoreRule scoreRule6 = new ScoreRule("刷笑值", 5, "10");
        scoreRules.add(scoreRule6);
        ScoreRule scoreRule7 = new ScoreRule("评论/回复", 2, "20");
        scoreRules.add(scoreRule7);
        ScoreRule scoreRule8 = new ScoreRule("点赞", 1, "5");
        scoreRules.add(scoreRule8);
        ScoreRule scoreRule9 = new ScoreRule("文章推首页", 10, "50");
        scoreRules.add(scoreRule9);
        ScoreRule scoreRule10 = new ScoreRule("新粉丝", 2, "50");
        scoreRules.add(scoreRule10);
        ScoreRule scoreRule11 = new ScoreRule("被赞", 2, "20");
        scoreRules.add(scoreRule11);
        ScoreRule scoreRule12 = new ScoreRule("分享给好友", 5, "20");
        scoreRules.add(scoreRule12);
        ScoreRule scoreRule13 = new ScoreRule("文章被删除", -10, "无上限");
        scoreRules.add(scoreRule13);
        ScoreRule scoreRule14 = new ScoreRule("提问被删除", -5, "无上限");
        scoreRules.add(scoreRule14);
        ScoreRule scoreRule15 = new ScoreRule("微课被删除", -10, "无上限");
        scoreRules.add(scoreRule15);
        ScoreRule scoreRule16 = new ScoreRule("评论/回复被删除", -2, "无上限");
        scoreRules.add(scoreRule16);
        ScoreRule scoreRule17 = new ScoreRule("粉丝取消关注", -2, "无上限");
        scoreRules.add(scoreRule17);
    }

    public class LevelRule {
        public String level;
        /**
         * Threshold paired with the level label; the rows are ordered by it.
         */
        public int score;

        public LevelRule(String level, int score) {
            this.level = level;
            this.score = score;
        }
    }

    public class ScoreRule {
        public String action;
        public int scoreChange;
        /**
         * Stored as text because some rows use non-numeric limits.
         */
        public String daylyLimit;

        public ScoreRule(String action, int scoreChange, String daylyLimit) {
            this.action = action;
            this.scoreChange = scoreChange;
            this.daylyLimit = daylyLimit;
        }
    }
}
