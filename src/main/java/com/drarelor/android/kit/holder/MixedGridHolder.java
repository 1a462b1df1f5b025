/*
 * Groups home module content into grid rows, each holding one question with either three articles
 * and one audio item or, when audio is off, four articles. Callers fill the lists, set the audio
 * mode, then call buildRows and read the result through getRows. The remaining lists and
 * tucaoDetail are only held here.
 */
package com.drarelor.android.kit.holder;

import com.drarelor.android.kit.domain.ArticleListItemInfo;
import com.drarelor.android.kit.domain.AudioDetailInfo;
import com.drarelor.android.kit.domain.HomeConsultInfo;
import com.drarelor.android.kit.domain.HomeQuestionListItem;
import com.drarelor.android.kit.domain.HomeQuestionPicInfo;
import com.drarelor.android.kit.domain.NewSlideInfo;
import com.drarelor.android.kit.domain.SliderInfo;
import com.drarelor.android.kit.domain.tucao.TucaoCommentInfo;
import com.drarelor.android.kit.domain.tucao.TucaoDetailInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 模块新玩法的容器
 */
public class MixedGridHolder {

    public List<ArticleListItemInfo> articles = new ArrayList<ArticleListItemInfo>();
    public List<HomeQuestionListItem> questions = new ArrayList<HomeQuestionListItem>();
    public List<HomeConsultInfo> consults = new ArrayList<HomeConsultInfo>();
    public List<SliderInfo> sliders = new ArrayList<SliderInfo>();
    public List<NewSlideInfo> newSlides = new ArrayList<NewSlideInfo>();
    public List<TucaoCommentInfo> tucaoComments = new ArrayList<TucaoCommentInfo>();
    public TucaoDetailInfo tucaoDetail = null;
    public List<HomeQuestionPicInfo> picInfos = new ArrayList<HomeQuestionPicInfo>();


    public List<GridItem> rows = new ArrayList<GridItem>();
    public List<AudioDetailInfo> audios = new ArrayList<AudioDetailInfo>();
    /**
     * Defaults to true, so rows use three articles plus an audio item unless setUseAudio(false) is
     * called before getRowCount and buildRows.
     */
    private boolean useAudio = true;

    public List<GridItem> getRows() {
        return rows;
    }

    public void setUseAudio(boolean useAudio) {
        this.useAudio = useAudio;
    }

    /**
     * With audio, e.g. 7 articles, 2 audios and 5 questions give min(2, 7/3 = 2, 5) = 2 rows;
     * without audio the same lists give min(7/4 = 1, 5) = 1 row.
     */
    public int getRowCount() {
        return useAudio
                ? minOf(audios.size(), articles.size() / 3, questions.size())
                : minOf(articles.size() / 4, questions.size());
    }

    /**
     * Needs at least one argument, since it starts from lens[0]; an empty call throws
     * ArrayIndexOutOfBoundsException.
     */
    private int minOf(int... lens) {
        int min = lens[0];
        for (int len : lens) {
            if (len < min) {
                min = len;
            }
        }
        return min;
    }

    public void buildRows() {
        int size = getRowCount();
        // Clearing first means a repeated call rebuilds rows instead of appending to them.
        rows.clear();

        // Audio rows take articles i*3 to i*3+2 and leave fourth null; the other branch takes i*4
        // to i*4+3 and leaves audio null.
        if (useAudio) {
            for (int i = 0; i < size; i++) {
                GridItem row = new GridItem();
                row.first = articles.get(i * 3);
                row.second = articles.get(i * 3 + 1);
                row.third = articles.get(i * 3 + 2);
                row.audio = audios.get(i);
                row.question = questions.get(i);
                rows.add(row);
            }
        } else {
            for (int i = 0; i < size; i++) {
                GridItem row = new GridItem();
                row.first = articles.get(i * 4);
                row.second = articles.get(i * 4 + 1);
                row.third = articles.get(i * 4 + 2);
                row.fourth = articles.get(i * 4 + 3);
                row.question = questions.get(i);
                rows.add(row);
            }
        }
    }

    public class GridItem {
        public ArticleListItemInfo first;
        public ArticleListItemInfo second;
        public ArticleListItemInfo third;
        public ArticleListItemInfo fourth;
        public AudioDetailInfo audio;
        public HomeQuestionListItem question;
    }

}
