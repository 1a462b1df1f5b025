/*
 * Fills the five view fields of a NewHomePage.TucaoItemHolder from a view tree and nulls them on
 * unbind. TucaoItemHolder's constructor passes its own inflated root as source, so each id looked
 * up here must exist in that layout. A missing id, or a view of a different type, stops bind with
 * an exception that names the field.
 */
package com.drarelor.android.part.pagelevle1;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.kit.view.ScrollTextViewLayout;

public class NewHomePage$TucaoItemHolder$$ViewBinder<T extends NewHomePage.TucaoItemHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.ivTucaoBg = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.iv_home_header_tucao_bg, "field 'ivTucaoBg'"), R.id.iv_home_header_tucao_bg, "field 'ivTucaoBg'");
        target.tvTucaoTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_home_tucao_title, "field 'tvTucaoTitle'"), R.id.tv_home_tucao_title, "field 'tvTucaoTitle'");
        target.tvTucaoCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_home_tucao_count, "field 'tvTucaoCount'"), R.id.tv_home_tucao_count, "field 'tvTucaoCount'");
        target.tvTucaoNew = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_home_tucao_new, "field 'tvTucaoNew'"), R.id.tv_home_tucao_new, "field 'tvTucaoNew'");
        target.sc_textview = (ScrollTextViewLayout) finder.castView((View) finder.findRequiredView(source, R.id.mutil_text_layout, "field 'sc_textview'"), R.id.mutil_text_layout, "field 'sc_textview'");
    }

    /**
     * Clears the same five fields bind set, so the holder drops its view references; calling bind
     * again fills them anew.
     */
    @Override
    public void unbind(T target) {
        target.ivTucaoBg = null;
        target.tvTucaoTitle = null;
        target.tvTucaoCount = null;
        target.tvTucaoNew = null;
        target.sc_textview = null;
    }
}
