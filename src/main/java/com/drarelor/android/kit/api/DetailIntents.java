/*
 * Turns a route code and an id string from a push message into an Intent for the matching detail
 * screen. The nested kind classes hold plain int codes.
 */
package com.drarelor.android.kit.api;

import android.content.Context;
import android.content.Intent;

import com.drarelor.android.kit.util.StringUtils;
import com.drarelor.android.part.article.ArticleDetailActivity;
import com.drarelor.android.part.newaudio.activity.AudioDetailsActivity;
import com.drarelor.android.part.question.activity.NewQuestionDetailActivity;
import com.drarelor.android.part.tucao.TheTucaoDetailActivity;

public class DetailIntents {
    public static class ArticleKind{
        public final static int KIND_1 = 1;
        public final static int KIND_2 = 2;
        public final static int KIND_3 = 3;
        /**
         * This shares the value 3 with KIND_3, so both cannot appear as case labels in one switch;
         * the same holds for QuestionKind.KIND_3_ALT.
         */
        public final static int KIND_3_ALT = 3;

        public final static int KIND_4 = 4;
    }

    public static class QuestionKind{
        public final static int KIND_1 = 1;

        public final static int KIND_2 = 2;

        public final static int KIND_3 = 3;
        public final static int KIND_3_ALT = 3;

    }

    public static class PushRouteBuilder {
        public final static int ROUTE_ARTICLE = 1;
        public final static int ROUTE_QUESTION = 2;
        public final static int ROUTE_AUDIO = 3;
        public final static int ROUTE_TUCAO = 4;

        /**
         * Returns null when id fails the digit check or route matches no case. Article and
         * question screens receive the id as a String, while audio and tucao screens receive it as
         * an int, so each receiver must read the extra with the matching type.
         */
        public static Intent buildIntent(int route,String id,Context ctx){
            Intent intent = null;
            if (!StringUtils.isDigits(id)){
                return null;
            }
            switch (route){
                case ROUTE_ARTICLE:
                    intent = new Intent(ctx,ArticleDetailActivity.class);
                    intent.putExtra("id",id);
                    break;
                case ROUTE_QUESTION:
                    intent = new Intent(ctx,NewQuestionDetailActivity.class);
                    intent.putExtra("id",id);
                    break;
                case ROUTE_AUDIO:
                    intent = new Intent(ctx,AudioDetailsActivity.class);
                    // parseInt throws NumberFormatException for a value above 2147483647, such as
                    // "3000000000", if such a string passes the digit check.
                    intent.putExtra("id",Integer.parseInt(id));
                    break;
                case ROUTE_TUCAO:
                    intent = new Intent(ctx,TheTucaoDetailActivity.class);
                    intent.putExtra("id",Integer.parseInt(id));

                    break;
            }
            return intent;
        }


    }
}
