/*
 * Fills the fragment's eight view fields from a source by resource id, and clears them again. bind
 * looks up each view with findRequiredView, which fails when the id is absent and names the field
 * in its error message. castView then gives the view the declared type of that field. unbind sets
 * the same eight fields back to null, in the same order.
 */
package com.valviren.shoppingguide.page.index.ddq;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app519921.R;
import com.valviren.shoppingguide.ui.widget.HackyViewPager;
import com.valviren.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

public class IndexDdqNewFragment$$ViewBinder<T extends com.valviren.shoppingguide.page.index.ddq.IndexDdqNewFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Because the target is typed as T, each castView call can infer the field's declared type, so
     * no explicit casts are written.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each find is immediately followed by the cast
        // that assigns it.
        View view;
        view = finder.findRequiredView(source, R.id.tl, "field 'relativeTabBac'");
        target.relativeTabBac = finder.castView(view, R.id.tl, "field 'relativeTabBac'");
        view = finder.findRequiredView(source, R.id.sq, "field 'recIndicator'");
        target.recIndicator = finder.castView(view, R.id.sq, "field 'recIndicator'");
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
        // Clears only the bound fields; presenter and static views remain, and with viewpager null
        // a later loadData skips loading.
        target.relativeTabBac = null;
        target.recIndicator = null;
        target.viewpager = null;
        target.linearLoading = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
    }
}
