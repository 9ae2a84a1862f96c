/*
 * Looks up the list fragment's eight views by resource id inside the given source and casts each
 * into the matching target field, then nulls those same fields on unbind. The quoted field name in
 * each call is only used to describe the field if that lookup or cast fails.
 */
package com.valviren.shoppingguide.page.index.ddq;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app519921.R;

public class IndexDdqNewListFragment$$ViewBinder<T extends IndexDdqNewListFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs from ButterKnife.bind(this, view) in the fragment's onCreateView, so source is the
     * fragment's root view and every id must exist in that layout.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when no view with the id exists, so a layout missing any of
        // these ids fails at bind time rather than later with a null field.
        view = finder.findRequiredView(source, R.id.ve, "field 'recyclerGoodsList'");
        target.recyclerGoodsList = finder.castView(view, R.id.ve, "field 'recyclerGoodsList'");
        view = finder.findRequiredView(source, R.id.vb, "field 'mSwipeToLoadLayout'");
        target.mSwipeToLoadLayout = finder.castView(view, R.id.vb, "field 'mSwipeToLoadLayout'");
        view = finder.findRequiredView(source, R.id.eh, "field 'imageErrorReminder'");
        target.imageErrorReminder = finder.castView(view, R.id.eh, "field 'imageErrorReminder'");
        view = finder.findRequiredView(source, R.id.x_, "field 'tvErrorReminder'");
        target.tvErrorReminder = finder.castView(view, R.id.x_, "field 'tvErrorReminder'");
        view = finder.findRequiredView(source, R.id.ah, "field 'btnErrorReload'");
        target.btnErrorReload = finder.castView(view, R.id.ah, "field 'btnErrorReload'");
        view = finder.findRequiredView(source, R.id.ly, "field 'linearErrorReload'");
        target.linearErrorReload = finder.castView(view, R.id.ly, "field 'linearErrorReload'");
        view = finder.findRequiredView(source, R.id.nt, "field 'linearLoading'");
        target.linearLoading = finder.castView(view, R.id.nt, "field 'linearLoading'");
        view = finder.findRequiredView(source, R.id.sy, "field 'relativeEmptyBase'");
        target.relativeEmptyBase = finder.castView(view, R.id.sy, "field 'relativeEmptyBase'");
    }

    /**
     * Called through ButterKnife.unbind in the fragment's onDestroyView.
     */
    @Override
    public void unbind(T target) {
        // Every field assigned in bind is cleared here, so any new bound field needs a matching
        // line in both methods.
        target.recyclerGoodsList = null;
        target.mSwipeToLoadLayout = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
        target.linearLoading = null;
        target.relativeEmptyBase = null;
    }
}
