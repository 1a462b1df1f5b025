/*
 * Links HomeItemFreeTopHolder's annotated fields to views by id. bind finds each view as required
 * under source, casts it where the field is narrower than View, and assigns it. unbind sets the
 * same seven fields back to null so the holder stops holding the views. The field name is passed
 * along so that lookup errors can name it.
 */
package com.drarelor.android.part.newaudio.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;

public class HomeItemFreeTopHolder$$ViewBinder<T extends HomeItemFreeTopHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        //noinspection ResourceType
        target.ivCover = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'"), R.id.iv_cover, "field 'ivCover'");
        //noinspection ResourceType
        target.tvItemAudioHomeTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_item_audio_home_title, "field 'tvItemAudioHomeTitle'"), R.id.tv_item_audio_home_title, "field 'tvItemAudioHomeTitle'");
        //noinspection ResourceType
        target.tvItemAudioHomeAuthor = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_item_audio_home_author, "field 'tvItemAudioHomeAuthor'"), R.id.tv_item_audio_home_author, "field 'tvItemAudioHomeAuthor'");
        //noinspection ResourceType
        target.tvItemAudioHomePlayedcount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_item_audio_home_playedcount, "field 'tvItemAudioHomePlayedcount'"), R.id.tv_item_audio_home_playedcount, "field 'tvItemAudioHomePlayedcount'");

        // The ids cross over: viewLine gets view_line2 and viewLine2 gets view_line, matching the
        // @Bind annotations in the holder, which always toggles both together.
        target.viewLine = (View) finder.findRequiredView(source, R.id.view_line2, "field 'viewLine'");
        target.viewLine2 = (View) finder.findRequiredView(source, R.id.view_line, "field 'viewLine2'");
        target.imageView = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_type, "field 'imageView'"), R.id.iv_type, "field 'imageView'");
    }

    @Override
    public void unbind(T target) {
        // unbind mirrors bind field for field, so a field added to one has to be added to the
        // other.
        target.ivCover = null;
        target.tvItemAudioHomeTitle = null;
        target.tvItemAudioHomeAuthor = null;
        target.tvItemAudioHomePlayedcount = null;
        target.viewLine = null;
        target.viewLine2 = null;
        target.imageView = null;

    }
}
