/*
 * Fills and clears the seven widget fields of IndexEditorSayFragment. bind looks up each view by
 * its id in source and casts it to the type of the field it goes into. unbind sets the same seven
 * fields back to null, so they must be bound again before they are used.
 */
package com.valviren.shoppingguide.page.index.editor;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app519921.R;

/**
 *
 * 使用ButterKnife进行依赖注入的自动生成的代码类（编译生成）
 *
 * 小编说
 *
 */
public class IndexEditorSayFragment$$ViewBinder<T extends IndexEditorSayFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView throws when source has no view with this id, so binding stops at the
        // first missing id; the quoted text names the field in that error.
        view = finder.findRequiredView(source, R.id.gi, "field 'tvWebTitle'");
        // castView's return type is inferred from the field it is assigned to, such as TextView
        // for tvWebTitle.
        target.tvWebTitle = finder.castView(view, R.id.gi, "field 'tvWebTitle'");
        view = finder.findRequiredView(source, R.id.sc, "field 'progressBarWeb'");
        target.progressBarWeb = finder.castView(view, R.id.sc, "field 'progressBarWeb'");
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
    }

    /**
     * Only these seven fields are cleared; the web view is not bound here and is left to the
     * fragment.
     */
    @Override
    public void unbind(T target) {
        target.tvWebTitle = null;
        target.progressBarWeb = null;
        target.mSwipeToLoadLayout = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
    }
}
