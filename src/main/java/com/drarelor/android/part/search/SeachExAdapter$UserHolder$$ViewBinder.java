/*
 * Fills a UserHolder's fields from the three-user row through ButterKnife. bind stores an avatar,
 * a name and a container for each of the three user slots, plus the more container. It also puts a
 * debounced click listener on the more container that forwards to the holder's onClick. unbind
 * clears the ten view fields but does not touch the listener on the view.
 */
package com.drarelor.android.part.search;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarelor.android.R;

public class SeachExAdapter$UserHolder$$ViewBinder<T extends SeachExAdapter.UserHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_avatar1, "field 'ivAvatar1'");
        target.ivAvatar1 = finder.castView(view, R.id.iv_avatar1, "field 'ivAvatar1'");
        view = finder.findRequiredView(source, R.id.tv_name1, "field 'tvName1'");
        target.tvName1 = finder.castView(view, R.id.tv_name1, "field 'tvName1'");
        view = finder.findRequiredView(source, R.id.ll_user_1, "field 'llUser1'");
        target.llUser1 = finder.castView(view, R.id.ll_user_1, "field 'llUser1'");
        view = finder.findRequiredView(source, R.id.iv_avatar2, "field 'ivAvatar2'");
        target.ivAvatar2 = finder.castView(view, R.id.iv_avatar2, "field 'ivAvatar2'");
        view = finder.findRequiredView(source, R.id.tv_name2, "field 'tvName2'");
        target.tvName2 = finder.castView(view, R.id.tv_name2, "field 'tvName2'");
        view = finder.findRequiredView(source, R.id.ll_user_2, "field 'llUser2'");
        target.llUser2 = finder.castView(view, R.id.ll_user_2, "field 'llUser2'");
        view = finder.findRequiredView(source, R.id.iv_avatar3, "field 'ivAvatar3'");
        target.ivAvatar3 = finder.castView(view, R.id.iv_avatar3, "field 'ivAvatar3'");
        view = finder.findRequiredView(source, R.id.tv_name3, "field 'tvName3'");
        target.tvName3 = finder.castView(view, R.id.tv_name3, "field 'tvName3'");
        view = finder.findRequiredView(source, R.id.ll_user_3, "field 'llUser3'");
        target.llUser3 = finder.castView(view, R.id.ll_user_3, "field 'llUser3'");
        // The description names both the field and the method, because this one view feeds both
        // the llMore field and the onClick binding.
        view = finder.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onClick'");
        target.llMore = finder.castView(view, R.id.ll_more, "field 'llMore'");
        // DebouncingOnClickListener drops a click that arrives too soon after one it has just
        // handled, so a burst of taps on the more container reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target is final so the anonymous listener can use it. The listener keeps this
                // holder reachable for as long as the view holds the listener.
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.ivAvatar1 = null;
        target.tvName1 = null;
        target.llUser1 = null;
        target.ivAvatar2 = null;
        target.tvName2 = null;
        target.llUser2 = null;
        target.ivAvatar3 = null;
        target.tvName3 = null;
        target.llUser3 = null;
        target.llMore = null;
    }
}
