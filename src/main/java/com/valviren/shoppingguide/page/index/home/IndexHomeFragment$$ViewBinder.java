/*
 * Copies views out of an inflated layout into the IndexHomeFragment fields marked with Bind, and
 * clears them again. bind must run on a view that holds every listed id before the fragment
 * touches those fields. After unbind those fields read null.
 */
package com.valviren.shoppingguide.page.index.home;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app519921.R;

public class IndexHomeFragment$$ViewBinder<T extends com.valviren.shoppingguide.page.index.home.IndexHomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * For each field, findRequiredView looks the id up in source and fails, naming the quoted field,
   * when the id is absent. A layout missing any of these ids therefore stops binding at that
   * field. castView then casts the found view to the field's declared type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // view is reused as scratch for each lookup before the typed assignment.
    View view;
    view = finder.findRequiredView(source, R.id.qj, "field 'linearTitleSearchBac'");
    target.linearTitleSearchBac = finder.castView(view, R.id.qj, "field 'linearTitleSearchBac'");
    view = finder.findRequiredView(source, R.id.a1j, "field 'tvTitleSearchDesc'");
    target.tvTitleSearchDesc = finder.castView(view, R.id.a1j, "field 'tvTitleSearchDesc'");
    view = finder.findRequiredView(source, R.id.qg, "field 'linearTitleFoot'");
    target.linearTitleFoot = finder.castView(view, R.id.qg, "field 'linearTitleFoot'");
    view = finder.findRequiredView(source, R.id.qs, "field 'linearTodayDeploy'");
    target.linearTodayDeploy = finder.castView(view, R.id.qs, "field 'linearTodayDeploy'");
    view = finder.findRequiredView(source, R.id.vf, "field 'tab'");
    target.tab = finder.castView(view, R.id.vf, "field 'tab'");
    view = finder.findRequiredView(source, R.id.qb, "field 'linearTab'");
    target.linearTab = finder.castView(view, R.id.qb, "field 'linearTab'");
    view = finder.findRequiredView(source, R.id.qc, "field 'linear_tab_pick'");
    target.linear_tab_pick = finder.castView(view, R.id.qc, "field 'linear_tab_pick'");
    view = finder.findRequiredView(source, R.id.a24, "field 'tv_tab_pick'");
    target.tv_tab_pick = finder.castView(view, R.id.a24, "field 'tv_tab_pick'");
    view = finder.findRequiredView(source, R.id.eh, "field 'imageErrorReminder'");
    target.imageErrorReminder = finder.castView(view, R.id.eh, "field 'imageErrorReminder'");
    view = finder.findRequiredView(source, R.id.x_, "field 'tvErrorReminder'");
    target.tvErrorReminder = finder.castView(view, R.id.x_, "field 'tvErrorReminder'");
    view = finder.findRequiredView(source, R.id.ah, "field 'btnErrorReload'");
    target.btnErrorReload = finder.castView(view, R.id.ah, "field 'btnErrorReload'");
    view = finder.findRequiredView(source, R.id.ly, "field 'linearErrorReload'");
    target.linearErrorReload = finder.castView(view, R.id.ly, "field 'linearErrorReload'");
    view = finder.findRequiredView(source, R.id.c_, "field 'dragFloatViewBase'");
    target.dragFloatViewBase = finder.castView(view, R.id.c_, "field 'dragFloatViewBase'");
    view = finder.findRequiredView(source, R.id.m4, "field 'linearFloatClose'");
    target.linearFloatClose = finder.castView(view, R.id.m4, "field 'linearFloatClose'");
    view = finder.findRequiredView(source, R.id.ei, "field 'imageFloatContent'");
    target.imageFloatContent = finder.castView(view, R.id.ei, "field 'imageFloatContent'");
    // viewCutLineIndicator is declared as a plain View, so the found view is assigned directly
    // without castView.
    view = finder.findRequiredView(source, R.id.a3e, "field 'viewCutLineIndicator'");
    target.viewCutLineIndicator = view;
  }

  /**
   * Sets to null all sixteen fields that bind assigned, in the same order, so the fragment keeps
   * no view through these fields once its view is destroyed.
   */
  @Override
  public void unbind(T target) {
    target.linearTitleSearchBac = null;
    target.tvTitleSearchDesc = null;
    target.linearTitleFoot = null;
    target.linearTodayDeploy = null;
    target.tab = null;
    target.linearTab = null;
    target.linear_tab_pick = null;
    target.tv_tab_pick = null;
    target.imageErrorReminder = null;
    target.tvErrorReminder = null;
    target.btnErrorReload = null;
    target.linearErrorReload = null;
    target.dragFloatViewBase = null;
    target.linearFloatClose = null;
    target.imageFloatContent = null;
    target.viewCutLineIndicator = null;
  }
}
