/*
 * Connects MeFragment's thirteen view fields to the views in its layout, and sends taps on four of
 * its rows to itemClick. bind looks up each id through the Finder, casts the view to the field's
 * type and stores it on the target. The about, suggest, VIP and history rows also get a click
 * listener that casts the tapped view to RelativeLayout and calls target.itemClick. unbind sets
 * the same thirteen fields back to null, so the fragment keeps no view references once its views
 * are torn down.
 */
package com.hc.goldtraining.view.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hc.goldtraining.R;

public class MeFragment$$ViewBinder<T extends MeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in the inflated layout. The quoted text names the
    // field and method so the error says which binding failed.
    view = finder.findRequiredView(source, R.id.user_about, "field 'userAbout' and method 'itemClick'");
    target.userAbout = finder.castView(view, R.id.user_about, "field 'userAbout'");
    // The debouncing listener drops repeat taps that arrive before the previous tap has been
    // handled, so a quick double tap opens one activity rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // castParam casts the tapped view to itemClick's RelativeLayout parameter. itemClick then
        // chooses the activity from the view id.
        target.itemClick(finder.<RelativeLayout>castParam(p0, "doClick", 0, "itemClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.user_modify_nick, "field 'userModifyNick'");
    target.userModifyNick = finder.castView(view, R.id.user_modify_nick, "field 'userModifyNick'");
    view = finder.findRequiredView(source, R.id.user_suggest, "field 'userSuggest' and method 'itemClick'");
    target.userSuggest = finder.castView(view, R.id.user_suggest, "field 'userSuggest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.itemClick(finder.<RelativeLayout>castParam(p0, "doClick", 0, "itemClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.imageview, "field 'imageview'");
    target.imageview = finder.castView(view, R.id.imageview, "field 'imageview'");
    // user_VIP (the clickable row) and user_vip (the badge bound to mUserVip below) are separate
    // ids that differ only in case.
    view = finder.findRequiredView(source, R.id.user_VIP, "field 'userVIP' and method 'itemClick'");
    target.userVIP = finder.castView(view, R.id.user_VIP, "field 'userVIP'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.itemClick(finder.<RelativeLayout>castParam(p0, "doClick", 0, "itemClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.user_head, "field 'userHead'");
    target.userHead = finder.castView(view, R.id.user_head, "field 'userHead'");
    view = finder.findRequiredView(source, R.id.user_vip, "field 'mUserVip'");
    target.mUserVip = finder.castView(view, R.id.user_vip, "field 'mUserVip'");
    view = finder.findRequiredView(source, R.id.me_logined_layout, "field 'mLogined'");
    target.mLogined = finder.castView(view, R.id.me_logined_layout, "field 'mLogined'");
    view = finder.findRequiredView(source, R.id.user_logout, "field 'userLogout'");
    target.userLogout = finder.castView(view, R.id.user_logout, "field 'userLogout'");
    view = finder.findRequiredView(source, R.id.user_history, "field 'userHistory' and method 'itemClick'");
    target.userHistory = finder.castView(view, R.id.user_history, "field 'userHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.itemClick(finder.<RelativeLayout>castParam(p0, "doClick", 0, "itemClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.user_nickname, "field 'userNickName'");
    target.userNickName = finder.castView(view, R.id.user_nickname, "field 'userNickName'");
    view = finder.findRequiredView(source, R.id.me_login, "field 'mMeLogin'");
    target.mMeLogin = finder.castView(view, R.id.me_login, "field 'mMeLogin'");
    view = finder.findRequiredView(source, R.id.me_empty, "field 'mEmpty'");
    target.mEmpty = finder.castView(view, R.id.me_empty, "field 'mEmpty'");
  }

  @Override public void unbind(T target) {
    // Clears every field bound above. Any new binding added to bind needs a matching null here.
    target.userAbout = null;
    target.userModifyNick = null;
    target.userSuggest = null;
    target.imageview = null;
    target.userVIP = null;
    target.userHead = null;
    target.mUserVip = null;
    target.mLogined = null;
    target.userLogout = null;
    target.userHistory = null;
    target.userNickName = null;
    target.mMeLogin = null;
    target.mEmpty = null;
  }
}
