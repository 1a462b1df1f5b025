/*
 * Wires a UserPage's views to its fields and click handlers. bind looks up each required view in
 * source through the finder and stores the four field-backed views (rlSound, lineDraft,
 * lineAudios, tvUpdate) on the target. It also attaches a debouncing click listener to each
 * clickable view, which forwards the tap to the matching target method, and it reuses the single
 * local view_ for every lookup. unbind clears only those stored fields, so bind must run on the
 * inflated layout before any of them are read.
 */
package com.drarelor.android.pagelevle1;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarelor.android.R;

/**
 * Typed on T extends UserPage so that the target's package-private fields and handler methods can
 * be assigned and called directly; bind and unbind act on the same target instance.
 */
public class UserPage$$ViewBinder<T extends UserPage> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view_ ;
        // findRequiredView fails with the given description when the id is absent from source, so
        // every id below must exist in the layout; the description names a field and a method
        // because this one view serves both.
        view_ = (View) finder.findRequiredView(source, R.id.rl_userpage_sound, "field 'rlSound' and method 'viewSound'");
        // castView narrows the found View to the type declared for rlSound and fails with the
        // description if the layout view is of another type.
        target.rlSound = finder.castView(view_, R.id.rl_userpage_sound, "field 'rlSound'");
        // DebouncingOnClickListener drops a click that arrives before the previous debounced click
        // has been let through, so a rapid double tap calls viewSound once.
        view_.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick (View p0){
                target.viewSound();
            }
        });

        // lineDraft, lineAudios and tvUpdate are stored as plain View with no cast and no
        // listener.
        view_ = finder.findRequiredView(source, R.id.line_draft, "field 'lineDraft'");
        target.lineDraft = view_;

        view_ = finder.findRequiredView(source, R.id.line_audios, "field 'lineAudios'");
        target.lineAudios = view_;

        view_ = finder.findRequiredView(source, R.id.tv_userpage_update, "field 'tvUpdate'");
        target.tvUpdate = view_;

        // From here on, views are looked up only to attach listeners; this binder gives the target
        // no reference to them.
        view_ = finder.findRequiredView(source, R.id.ll_userpage_follow, "method 'viewAdmires'");
        view_.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick (View p0){
                target.viewAdmires();
            }
        });

        view_ = finder.findRequiredView(source, R.id.ll_userpage_fans, "method 'viewFans'");
        view_.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick (View p0){
                target.viewFans();
            }
        });

        // The level and score containers both forward to viewLevelAndScore, so a tap on either
        // opens the same screen.
        view_ = finder.findRequiredView(source, R.id.ll_userpage_level, "method 'viewLevelAndScore'");
        view_.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick (View p0){
                target.viewLevelAndScore();
            }
        });

        view_ = finder.findRequiredView(source, R.id.ll_userpage_score, "method 'viewLevelAndScore'");
        view_.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick (View p0){
                target.viewLevelAndScore();
            }
        });

        view_ = finder.findRequiredView(source, R.id.rl_userpage_msg, "method 'userMsg'");
        view_.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick (View p0){
                target.userMsg();
            }
        });

        view_ = finder.findRequiredView(source, R.id.rl_userpage_article, "method 'userArticle'");
        view_.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick (View p0){
                target.userArticle();
            }
        });

        view_ = finder.findRequiredView(source, R.id.rl_userpage_question, "method 'userQuestion'");
        view_.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick (View p0){
                target.userQuestion();
            }
        });

        view_ = finder.findRequiredView(source, R.id.rl_userpage_answer, "method 'userAnswer'");
        view_.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick (View p0){
                target.userAnswer();
            }
        });

        view_ = finder.findRequiredView(source, R.id.iv_userpage_settings, "method 'appSettings'");
        view_.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick (View p0){
                target.appSettings();
            }
        });

        // A tap on the avatar goes to editProfile, which runs its own login check before opening
        // the editor.
        view_ = finder.findRequiredView(source, R.id.iv_userpage_avatar_login, "method 'editProfile'");
        view_.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick (View p0){
                target.editProfile();
            }
        });

        view_ = finder.findRequiredView(source, R.id.rl_userpage_update, "method 'update'");
        view_.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick (View p0){
                target.update();
            }
        });

        view_ = finder.findRequiredView(source, R.id.rl_userpage_verify, "method 'verify'");
        view_.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick (View p0){
                target.verify();
            }
        });

        view_ = finder.findRequiredView(source, R.id.rl_userpage_playhistory, "method 'viewHistory'");
        view_.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick (View p0){
                target.viewHistory();
            }
        });

        view_ = finder.findRequiredView(source, R.id.rl_userpage_drafts, "method 'viewDrafts'");
        view_.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick (View p0){
                target.viewDrafts();
            }
        });

        view_ = finder.findRequiredView(source, R.id.rl_userpage_test, "method 'viewtest'");
        view_.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick (View p0){
                target.viewtest();
            }
        });

        view_ = finder.findRequiredView(source, R.id.rl_userpage_enshrine, "method 'viewenshrine'");
        view_.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick (View p0){
                target.viewenshrine();
            }
        });

        view_ = finder.findRequiredView(source, R.id.rl_userpage_face, "method 'viewyunying'");
        view_.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick (View p0){
                target.viewyunying();
            }
        });

        view_ = finder.findRequiredView(source, R.id.rl_userpage_userface, "method 'viewuserface'");
        view_.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick (View p0){
                target.viewuserface();
            }
        });

    }

    /**
     * Nulls only the four fields that bind assigned; the click listeners that bind set on the
     * views are not removed here.
     */
    @Override
    public void unbind(T target) {
        target.rlSound = null;
        target.lineDraft = null;
        target.lineAudios = null;
        target.tvUpdate = null;
    }
}
