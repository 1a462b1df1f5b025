/*
 * ButterKnife binder for FootHolder: bind looks up the required view et_questiondetail_addanswer
 * in the given source, casts it to TextView and stores it in mEtAddanswer, and unbind clears that
 * field.
 */
package com.drarelor.android.activity.audio;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class AudioPlayingActivity$FootHolder$$ViewBinder<T extends AudioPlayingActivity.FootHolder>
        implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(ButterKnife.Finder finder, T footholder, Object obj)
    {
        footholder.mEtAddanswer = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.et_questiondetail_addanswer, "field 'mEtAddanswer'"), R.id.et_questiondetail_addanswer, "field 'mEtAddanswer'");
    }

    @Override
    public void unbind(T footholder)
    {
        footholder.mEtAddanswer = null;
    }
}
