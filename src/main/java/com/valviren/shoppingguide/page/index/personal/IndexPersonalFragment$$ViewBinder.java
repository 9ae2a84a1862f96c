/*
 * Copies the views of the personal page's inflated layout into the matching fields of an
 * IndexPersonalFragment, and clears them again. ButterKnife.bind(this, view) in the fragment's
 * onCreateView finds this class by its name and calls bind. ButterKnife.unbind(this) in
 * onDestroyView calls unbind. So the fields are non-null only between those two calls. The id on
 * each line must equal the @Bind id on the fragment field of the same name, or the field gets the
 * wrong view or binding fails.
 */
package com.valviren.shoppingguide.page.index.personal;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app519921.R;

/**
 * 自动生成代码
 */

public class IndexPersonalFragment$$ViewBinder<T extends IndexPersonalFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each line looks up one id in source (here the fragment's root view) and assigns the view,
     * cast to the field's declared type. findRequiredView fails rather than returning null when
     * the id is absent, and castView fails when the view's class does not fit the field. The
     * quoted "field '...'" text names the field in either error. The first missing or mistyped
     * view stops the method, so the fields after it stay unset.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // This title bar is the same LinearLayout that the fragment's scroll listener passes to
        // ScrollTitleHelper on every scroll step.
        target.linear_personal_title_base = finder.castView(finder.findRequiredView(source, R.id.on, "field 'linear_personal_title_base'"), R.id.on, "field 'linear_personal_title_base'");
        target.linear_personal_to_setting = finder.castView(finder.findRequiredView(source, R.id.oo, "field 'linear_personal_to_setting'"), R.id.oo, "field 'linear_personal_to_setting'");
        // The layout must hold a NotifyingScrollView (or a subclass) under this id, because
        // castView casts to the field type; a plain ScrollView here makes binding fail.
        target.scrollPersonal = finder.castView(finder.findRequiredView(source, R.id.u7, "field 'scrollPersonal'"), R.id.u7, "field 'scrollPersonal'");
        target.img_personal_user_logo = finder.castView(finder.findRequiredView(source, R.id.fv, "field 'img_personal_user_logo'"), R.id.fv, "field 'img_personal_user_logo'");
        target.tv_personal_login_register = finder.castView(finder.findRequiredView(source, R.id.z7, "field 'tv_personal_login_register'"), R.id.z7, "field 'tv_personal_login_register'");
        target.tv_personal_user_name = finder.castView(finder.findRequiredView(source, R.id.z9, "field 'tv_personal_user_name'"), R.id.z9, "field 'tv_personal_user_name'");
        target.linear_personal_save_money_base = finder.castView(finder.findRequiredView(source, R.id.oj, "field 'linear_personal_save_money_base'"), R.id.oj, "field 'linear_personal_save_money_base'");
        target.tv_personal_save_money_value = finder.castView(finder.findRequiredView(source, R.id.z8, "field 'tv_personal_save_money_value'"), R.id.z8, "field 'tv_personal_save_money_value'");
        target.linearToMyOrder = finder.castView(finder.findRequiredView(source, R.id.qo, "field 'linearToMyOrder'"), R.id.qo, "field 'linearToMyOrder'");
        target.linearToMyCar = finder.castView(finder.findRequiredView(source, R.id.qn, "field 'linearToMyCar'"), R.id.qn, "field 'linearToMyCar'");
        target.linear_personal_favorite = finder.castView(finder.findRequiredView(source, R.id.of, "field 'linear_personal_favorite'"), R.id.of, "field 'linear_personal_favorite'");
        target.linearPersonalFoot = finder.castView(finder.findRequiredView(source, R.id.og, "field 'linearPersonalFoot'"), R.id.og, "field 'linearPersonalFoot'");
        target.linearPersonalSuggestion = finder.castView(finder.findRequiredView(source, R.id.om, "field 'linearPersonalSuggestion'"), R.id.om, "field 'linearPersonalSuggestion'");
        target.linearPersonalService = finder.castView(finder.findRequiredView(source, R.id.ok, "field 'linearPersonalService'"), R.id.ok, "field 'linearPersonalService'");
        target.linear_personal_help = finder.castView(finder.findRequiredView(source, R.id.oh, "field 'linear_personal_help'"), R.id.oh, "field 'linear_personal_help'");
        target.linearPersonalShare = finder.castView(finder.findRequiredView(source, R.id.ol, "field 'linearPersonalShare'"), R.id.ol, "field 'linearPersonalShare'");
        // This line and the next eleven bind two version-update groups. The Old group has a
        // clickable row, a version container and three texts. The Pro group has the same plus a
        // download-status container and its text. The fragment hands all of these except the Old
        // version container to its presenter through IndexPersonalView getters.
        target.linearPersonalUpdateOld = finder.castView(finder.findRequiredView(source, R.id.op, "field 'linearPersonalUpdateOld'"), R.id.op, "field 'linearPersonalUpdateOld'");
        target.linearVersionNameOld = finder.castView(finder.findRequiredView(source, R.id.r8, "field 'linearVersionNameOld'"), R.id.r8, "field 'linearVersionNameOld'");
        target.tvPersonalVersionNameRemindOld = finder.castView(finder.findRequiredView(source, R.id.zd, "field 'tvPersonalVersionNameRemindOld'"), R.id.zd, "field 'tvPersonalVersionNameRemindOld'");
        target.tvPersonalVersionNameOld = finder.castView(finder.findRequiredView(source, R.id.zb, "field 'tvPersonalVersionNameOld'"), R.id.zb, "field 'tvPersonalVersionNameOld'");
        target.tvPersonalVersionNameNotificationOld = finder.castView(finder.findRequiredView(source, R.id.z_, "field 'tvPersonalVersionNameNotificationOld'"), R.id.z_, "field 'tvPersonalVersionNameNotificationOld'");
        target.linearPersonalUpdatePro = finder.castView(finder.findRequiredView(source, R.id.oq, "field 'linearPersonalUpdatePro'"), R.id.oq, "field 'linearPersonalUpdatePro'");
        target.linearVersionNamePro = finder.castView(finder.findRequiredView(source, R.id.r9, "field 'linearVersionNamePro'"), R.id.r9, "field 'linearVersionNamePro'");
        target.tvPersonalVersionNameRemindPro = finder.castView(finder.findRequiredView(source, R.id.ze, "field 'tvPersonalVersionNameRemindPro'"), R.id.ze, "field 'tvPersonalVersionNameRemindPro'");
        target.tvPersonalVersionNamePro = finder.castView(finder.findRequiredView(source, R.id.zc, "field 'tvPersonalVersionNamePro'"), R.id.zc, "field 'tvPersonalVersionNamePro'");
        target.tvPersonalVersionNameNotificationPro = finder.castView(finder.findRequiredView(source, R.id.za, "field 'tvPersonalVersionNameNotificationPro'"), R.id.za, "field 'tvPersonalVersionNameNotificationPro'");
        target.linearDownloadStatusPro = finder.castView(finder.findRequiredView(source, R.id.lv, "field 'linearDownloadStatusPro'"), R.id.lv, "field 'linearDownloadStatusPro'");
        target.tv_personal_app_update_download_status = finder.castView(finder.findRequiredView(source, R.id.z5, "field 'tv_personal_app_update_download_status'"), R.id.z5, "field 'tv_personal_app_update_download_status'");
        // The about-us row is bound last; the fragment's onClick maps its id to
        // presenter.openPage(20009).
        target.linearPersonalAboutUs = finder.castView(finder.findRequiredView(source, R.id.oc, "field 'linearPersonalAboutUs'"), R.id.oc, "field 'linearPersonalAboutUs'");
    }

    /**
     * Sets back to null each of the 29 fields that bind assigned, in the same order, so the
     * fragment holds no view references once its view is destroyed. After this, every fragment
     * getter that returns one of these fields returns null, and a caller that dereferences the
     * result gets a NullPointerException.
     */
    @Override
    public void unbind(T target) {
        target.linear_personal_title_base = null;
        target.linear_personal_to_setting = null;
        target.scrollPersonal = null;
        target.img_personal_user_logo = null;
        target.tv_personal_login_register = null;
        target.tv_personal_user_name = null;
        target.linear_personal_save_money_base = null;
        target.tv_personal_save_money_value = null;
        target.linearToMyOrder = null;
        target.linearToMyCar = null;
        target.linear_personal_favorite = null;
        target.linearPersonalFoot = null;
        target.linearPersonalSuggestion = null;
        target.linearPersonalService = null;
        target.linear_personal_help = null;
        target.linearPersonalShare = null;
        target.linearPersonalUpdateOld = null;
        target.linearVersionNameOld = null;
        target.tvPersonalVersionNameRemindOld = null;
        target.tvPersonalVersionNameOld = null;
        target.tvPersonalVersionNameNotificationOld = null;
        target.linearPersonalUpdatePro = null;
        target.linearVersionNamePro = null;
        target.tvPersonalVersionNameRemindPro = null;
        target.tvPersonalVersionNamePro = null;
        target.tvPersonalVersionNameNotificationPro = null;
        target.linearDownloadStatusPro = null;
        target.tv_personal_app_update_download_status = null;
        target.linearPersonalAboutUs = null;
    }
}
