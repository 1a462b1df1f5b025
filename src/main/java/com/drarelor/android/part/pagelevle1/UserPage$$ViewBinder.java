/*
 * Wires UserPage's layout to the page object: bind takes a Finder and a source view, copies the
 * two divider views into the target's lineDraft and lineAudios fields, and gives each tappable row
 * or icon a debouncing click listener that calls the matching method on the target. Every lookup
 * goes through findRequiredView, so each id listed must exist in the inflated layout.
 * ButterKnife.bind on a UserPage reaches this class by its name, and unbind undoes only the field
 * assignments.
 */
package com.drarelor.android.part.pagelevle1;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarelor.android.R;

public class UserPage$$ViewBinder<T extends UserPage> implements ButterKnife.ViewBinder<T> {
  /**
   * The target is final so the anonymous listeners can call back into it; the single view local is
   * reused for each lookup, and each listener holds the target for as long as its view keeps the
   * listener.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, naming the quoted field or method in its
    // message; the target field is written only after a successful lookup.
    view = finder.findRequiredView(source, R.id.line_draft, "field 'lineDraft'");
    target.lineDraft = view;
    view = finder.findRequiredView(source, R.id.line_audios, "field 'lineAudios'");
    target.lineAudios = view;
    view = finder.findRequiredView(source, R.id.ll_userpage_follow, "method 'viewAdmires'");
    // DebouncingOnClickListener ignores further clicks on any debounced view until the current
    // click has been handled on the main thread, so a quick double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.viewAdmires();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_userpage_fans, "method 'viewFans'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.viewFans();
      }
    });
    // The level and the score tiles both lead to viewLevelAndScore; they get separate listener
    // objects but the same action.
    view = finder.findRequiredView(source, R.id.ll_userpage_level, "method 'viewLevelAndScore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.viewLevelAndScore();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_userpage_score, "method 'viewLevelAndScore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.viewLevelAndScore();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_userpage_msg, "method 'userMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.userMsg();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_userpage_settings, "method 'appSettings'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.appSettings();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_userpage_avatar_login, "method 'editProfile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.editProfile();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_userpage_verify, "method 'verify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.verify();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_userpage_playhistory, "method 'viewHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.viewHistory();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_userpage_test, "method 'viewtest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.viewtest();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_userpage_enshrine, "method 'viewenshrine'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.viewenshrine();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_userpage_publish, "method 'viewpublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.viewpublish();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_userpage_face, "method 'viewyunying'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.viewyunying();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_userpage_userface, "method 'viewuserface'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.viewuserface();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_userpage_order, "method 'viewuserorder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.viewuserorder();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_userpage_wallet, "method 'viewuserwallet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.viewuserwallet();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_userpage_consultation, "method 'viewUserConsultation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.viewUserConsultation();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_userpage_audio, "method 'viewUserAudio'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.viewUserAudio();
      }
    });
  }

  /**
   * Only the two view fields are cleared; the click listeners set in bind stay on their views and
   * still point at the target.
   */
  @Override public void unbind(T target) {
    target.lineDraft = null;
    target.lineAudios = null;
  }
}
