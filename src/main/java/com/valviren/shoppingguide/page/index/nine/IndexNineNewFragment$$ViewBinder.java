/*
 * Attaches the eight annotated view fields of an IndexNineNewFragment. bind looks each one up by
 * id in source and casts it to the field's type, and unbind sets the same eight fields back to
 * null so the fragment no longer holds those views.
 */
package com.valviren.shoppingguide.page.index.nine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app519921.R;
import com.valviren.shoppingguide.ui.widget.HackyViewPager;

public class IndexNineNewFragment$$ViewBinder<T extends IndexNineNewFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from source, and the quoted field text names the
    // field in that failure. castView then returns the view as the field's declared type, here a
    // RecyclerView.
    view = finder.findRequiredView(source, R.id.st, "field 'recyclerNineNewNavigation'");
    target.recyclerNineNewNavigation = finder.castView(view, R.id.st, "field 'recyclerNineNewNavigation'");
    view = finder.findRequiredView(source, R.id.vf, "field 'indicatorBase'");
    target.indicatorBase = finder.castView(view, R.id.vf, "field 'indicatorBase'");
    view = finder.findRequiredView(source, R.id.a3u, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.a3u, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.nt, "field 'linearLoading'");
    target.linearLoading = finder.castView(view, R.id.nt, "field 'linearLoading'");
    view = finder.findRequiredView(source, R.id.eh, "field 'imageErrorReminder'");
    target.imageErrorReminder = finder.castView(view, R.id.eh, "field 'imageErrorReminder'");
    view = finder.findRequiredView(source, R.id.x_, "field 'tvErrorReminder'");
    target.tvErrorReminder = finder.castView(view, R.id.x_, "field 'tvErrorReminder'");
    view = finder.findRequiredView(source, R.id.ah, "field 'btnErrorReload'");
    target.btnErrorReload = finder.castView(view, R.id.ah, "field 'btnErrorReload'");
    view = finder.findRequiredView(source, R.id.ly, "field 'linearErrorReload'");
    target.linearErrorReload = finder.castView(view, R.id.ly, "field 'linearErrorReload'");
  }

  @Override
  public void unbind(T target) {
    // Every field bound above is nulled here. tabLayout and the fragment's static views are not
    // handled by this binder.
    target.recyclerNineNewNavigation = null;
    target.indicatorBase = null;
    target.viewpager = null;
    target.linearLoading = null;
    target.imageErrorReminder = null;
    target.tvErrorReminder = null;
    target.btnErrorReload = null;
    target.linearErrorReload = null;
  }
}
