/*
 * Holds home page articles and questions and groups them into grid rows of four articles plus one
 * question each; buildRows fills rows from the lists, and getRows hands them out.
 */
package com.drarelor.android.kit.holder;

import com.drarelor.android.kit.domain.ArticleListItemInfo;
import com.drarelor.android.kit.domain.HomeConsultInfo;
import com.drarelor.android.kit.domain.HomeQuestionListItem;
import com.drarelor.android.kit.domain.SliderInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页问答区和文章区数据的容器
 *
 */
public class HomeDataHolder {

	public List<ArticleListItemInfo> articles = new ArrayList<ArticleListItemInfo>();
	public List<HomeQuestionListItem> questions = new ArrayList<HomeQuestionListItem>();	
	public List<HomeConsultInfo> consults = new ArrayList<HomeConsultInfo>();
	public List<SliderInfo> sliders = new ArrayList<SliderInfo>();

	public List<GridRow> rows = new ArrayList<GridRow>();
	
	public List<GridRow> getRows() {
		return rows;
	}

	public int getRowCount() {
		// Rows are limited by whichever list runs out first: e.g. 10 articles and 3 questions give
		// min(10/4 = 2, 3) = 2 rows, and articles 8 and 9 stay unused.
		return articles.size() / 4 > questions.size() ? questions.size() : articles.size() / 4;
	}

	/**
	 * Appends without clearing rows, so it should run once per filling of the lists; a second call
	 * adds the same rows again.
	 */
	public void buildRows() {
		int size = getRowCount();

		for (int i = 0; i < size; i++) {
			GridRow row = new GridRow();
			row.first = articles.get(i * 4);
			row.second = articles.get(i * 4 + 1);
			row.third = articles.get(i * 4 + 2);
			row.fourth = articles.get(i * 4 + 3);
			row.question = questions.get(i);
			rows.add(row);
		}
	}

	public class GridRow {
		public ArticleListItemInfo first;
		public ArticleListItemInfo second;
		public ArticleListItemInfo third;
		public ArticleListItemInfo fourth;
		public HomeQuestionListItem question;
	}
}
