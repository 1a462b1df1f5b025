package com.drarelor.android.kit.holder;

import com.drarelor.newpack.simplelist.holder.ArticleListHolder2;

/** An article row of a list not shown on someone's home page: author taps always open the author's page. */
public class NewArticleListHolder extends ArticleListHolder2 {

    public NewArticleListHolder() {
        super("");
    }
}
