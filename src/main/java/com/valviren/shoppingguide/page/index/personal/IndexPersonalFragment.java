/*
 * Drives the personal tab of the index screen. It binds its layout's views, routes taps on its
 * rows to an IndexPersonalPresenter, and exposes the views through the IndexPersonalView getters
 * so the presenter can fill in user, savings and version details. initView wires the listeners,
 * starts the presenter and then asks it to load data once viewReady is set. Becoming visible
 * notifies the presenter, starts page statistics and, once per fragment instance, sends a
 * signed-out user to the login screen. Becoming invisible ends the statistics.
 */
package com.valviren.shoppingguide.page.index.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app519921.R;
import com.valviren.shoppingguide.page.index.personal.presenter.IndexPersonalPresenter;
import com.valviren.shoppingguide.page.index.personal.presenter.IndexPersonalPresenterImpl;
import com.valviren.shoppingguide.page.personal.login.UserLoginActivity;
import com.valviren.shoppingguide.page.personal.setting.UserSettingActivity;
import com.valviren.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.valviren.shoppingguide.ui.widget.NotifyingScrollView;
import com.valviren.shoppingguide.util.PageTracker;
import com.valviren.shoppingguide.util.ScrollTitleHelper;
import com.valviren.shoppingguide.util.log.LoginChecker;
import com.valviren.shoppingguide.util.log.Logger;
import com.xckj.stat.sdk.api.StatAgent;

/**
 * Index界面-我的
 */
public class IndexPersonalFragment extends BaseChildFragment implements View.OnClickListener, IndexPersonalView {
    /**
     * Created in initPresenter. initView, onVisible, loadData and onClick all call it,
     * so it must exist before the view is bound or the page becomes visible.
     */
    private IndexPersonalPresenter presenter;

    @Bind(R.id.on)
    LinearLayout linear_personal_title_base;
    @Bind(R.id.oo)
    LinearLayout linear_personal_to_setting;
    @Bind(R.id.u7)
    NotifyingScrollView scrollPersonal;
    @Bind(R.id.fv)
    ImageView img_personal_user_logo;
    @Bind(R.id.z7)
    TextView tv_personal_login_register;
    @Bind(R.id.z9)
    TextView tv_personal_user_name;
    @Bind(R.id.oj)
    LinearLayout linear_personal_save_money_base;
    @Bind(R.id.z8)
    TextView tv_personal_save_money_value;
    @Bind(R.id.qo)
    LinearLayout linearToMyOrder;
    @Bind(R.id.qn)
    LinearLayout linearToMyCar;
    @Bind(R.id.of)
    LinearLayout linear_personal_favorite;
    @Bind(R.id.og)
    LinearLayout linearPersonalFoot;
    @Bind(R.id.om)
    LinearLayout linearPersonalSuggestion;
    @Bind(R.id.ok)
    LinearLayout linearPersonalService;
    @Bind(R.id.oh)
    LinearLayout linear_personal_help;
    @Bind(R.id.ol)
    LinearLayout linearPersonalShare;
    @Bind(R.id.op)
    LinearLayout linearPersonalUpdateOld;
    @Bind(R.id.r8)
    LinearLayout linearVersionNameOld;
    @Bind(R.id.zd)
    TextView tvPersonalVersionNameRemindOld;
    @Bind(R.id.zb)
    TextView tvPersonalVersionNameOld;
    @Bind(R.id.z_)
    TextView tvPersonalVersionNameNotificationOld;

    @Bind(R.id.oq)
    LinearLayout linearPersonalUpdatePro;
    @Bind(R.id.r9)
    LinearLayout linearVersionNamePro;
    @Bind(R.id.ze)
    TextView tvPersonalVersionNameRemindPro;
    @Bind(R.id.zc)
    TextView tvPersonalVersionNamePro;
    @Bind(R.id.za)
    TextView tvPersonalVersionNameNotificationPro;
    @Bind(R.id.lv)
    LinearLayout linearDownloadStatusPro;
    @Bind(R.id.z5)
    TextView tv_personal_app_update_download_status;
    @Bind(R.id.oc)
    LinearLayout linearPersonalAboutUs;

    /**
     * Never reset in this class, so once set, later visibility changes skip the login check for
     * the life of this instance.
     */
    private boolean loginChecked = false;

    /**
     * 滑动效果
     */
    private void bindScrollListener() {
        scrollPersonal.setOnScrollChangedListener(new NotifyingScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
                // Only the vertical offsets are forwarded; l and oldl are ignored. For example, a
                // scroll from 0 to 40 calls updateTitle(context, 40, 0, titleBar).
                ScrollTitleHelper.updateTitle(getContext(), t, oldt, linear_personal_title_base);
            }
        });
    }

    /**
     * 登录检查
     */
    private void redirectToLoginIfNeeded() {
        // Both branches set loginChecked, so LoginChecker is consulted at most once. A signed-out
        // user gets UserLoginActivity started from the host activity; a signed-in user gets
        // nothing.
        if (!loginChecked) {
            if (!LoginChecker.isLoggedIn(getContext())) {
                // getActivity() is used without a null check, so this must only run while the
                // fragment is attached; onVisible is its only caller here.
                Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                getActivity().startActivity(intent);
                loginChecked = true;
            } else {
                loginChecked = true;
            }
        }
    }

    /**
     * 设置
     */
    private void openSettings() {
        // Reached only from the settings row in onClick; like the login redirect, it assumes the
        // fragment is attached to an activity.
        Intent intent = new Intent(getActivity(), UserSettingActivity.class);
        getActivity().startActivity(intent);
    }

    /**
     * Returns false only for KEYCODE_BACK and true for every other key code; event is not read.
     * For example, KEYCODE_MENU gives true.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK; // 返回键
    }

    /**
     * The tag is stored in the arguments Bundle under the key "tag"; this class never reads it
     * back.
     */
    public static IndexPersonalFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);

        IndexPersonalFragment fragment = new IndexPersonalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pageStarted) {

        }
        Logger.debug("IndexPersonalFragment-onResume->");
    }

    @Override
    public void initPresenter() {
        // The presenter receives this fragment as its IndexPersonalView, which is how it later
        // reaches the bound views and the host activity through the getters.
        presenter = new IndexPersonalPresenterImpl(this);
    }

    /**
     * The presenter is asked for data only when both flags are true. initView sets viewReady
     * just before calling this. A presenter exception is logged and swallowed, so a failed load
     * does not crash the page.
     */
    @Override
    protected void loadData() {
        if (userVisible && viewReady) {
            try {
                presenter.loadData();
                userVisible = true;
            } catch (Exception e) {
                Logger.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Guarded by the inherited pageStarted flag. Until that flag is true, becoming visible
        // neither notifies the presenter nor records statistics nor checks login.
        if (pageStarted) {
            presenter.onVisible();
            Logger.debug("IndexPersonalFragment-onVisible->");
            // Both statistics services get a page start here, and onInvisible ends both, so the
            // two calls must stay paired. The StatAgent page name is the class's simple name
            // joined to "我的页面" with an underscore.
            StatService.onPageStart(getActivity(), "我的页面");
            StatAgent.onPageStart(this.getClass().getSimpleName() + "_" + "我的页面");
            // Check if need to redirect
            redirectToLoginIfNeeded();
            PageTracker.trackPage(getContext(), "我的");
        }

    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Mirrors onVisible under the same pageStarted guard. Any exception from ending the
        // statistics is caught and logged at debug level, so hiding the page never fails on it.
        if (pageStarted) {
            Logger.debug("IndexPersonalFragment-onInvisible->");
            try {
                StatService.onPageEnd(getActivity(), "我的页面");
                StatAgent.onPageEnd();
            } catch (Exception e) {
                Logger.debug("IndexPersonalFragment-->" + e.toString());
            }
        }
    }

    @Override
    public Activity getHostActivity() {
        // Fragment.getActivity returns null while the fragment is not attached, so the presenter
        // gets null in that state.
        return getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The @Bind fields are still null when super.onCreateView returns; they are filled only by
        // ButterKnife.bind on the returned view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onNewIntent(Intent intent) {

    }


    /**
     * This getter and the other IndexPersonalView getters return the bound fields directly, so
     * they give null between onDestroyView and the next onCreateView.
     */
    @Override
    public TextView getTvPersonalSaveMoneyValue() {
        return tv_personal_save_money_value;
    }

    @Override
    public LinearLayout getLinearPersonalUpdateOld() {
        return linearPersonalUpdateOld;
    }

    @Override
    public TextView getTvPersonalVersionNameOld() {
        return tvPersonalVersionNameOld;
    }

    @Override
    public TextView getTvPersonalVersionNameNotificationOld() {
        return tvPersonalVersionNameNotificationOld;
    }

    @Override
    protected void initView() {
        // All twelve clickable rows use this fragment as their listener, matching the twelve cases
        // in onClick, so every tap arrives there. A row added here needs a case there too, or its
        // tap falls through default.
        linear_personal_to_setting.setOnClickListener(this);

        linearToMyOrder.setOnClickListener(this);
        linearToMyCar.setOnClickListener(this);
        linear_personal_favorite.setOnClickListener(this);
        linearPersonalFoot.setOnClickListener(this);
        linearPersonalSuggestion.setOnClickListener(this);
        linearPersonalService.setOnClickListener(this);
        linearPersonalAboutUs.setOnClickListener(this);
        linear_personal_help.setOnClickListener(this);
        linearPersonalShare.setOnClickListener(this);

        linearPersonalUpdateOld.setOnClickListener(this);
        linearPersonalUpdatePro.setOnClickListener(this);
        // Listeners and the presenter are set up before viewReady turns true. That way
        // loadData only reaches the presenter once every bound view is ready.
        presenter.init();

        bindScrollListener();

        viewReady = true;
        loadData();
    }

    @Override
    public ImageView getImgPersonalUserLogo() {
        return img_personal_user_logo;
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // attachToRoot is false, so the inflated view is only stored in rootView and is not
        // added to parent here.
        rootView = inflater.inflate(R.layout.bo, parent,
                false);
    }

    @Override
    public TextView getTvPersonalLoginRegister() {
        return tv_personal_login_register;
    }

    @Override
    public TextView getTvPersonalUserName() {
        return tv_personal_user_name;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView and clears every @Bind field through the view binder's
        // unbind. From here on, the presenter's calls to the view getters yield null.
        ButterKnife.unbind(this);
    }

    @Override
    public LinearLayout getLinearPersonalSaveMoneyBase() {
        return linear_personal_save_money_base;
    }

    @Override
    public LinearLayout getLinearPersonalShare() {
        return linearPersonalShare;
    }

    @Override
    public TextView getTvPersonalVersionNameRemindOld() {
        return tvPersonalVersionNameRemindOld;
    }

    @Override
    public LinearLayout getLinearPersonalUpdatePro() {
        return linearPersonalUpdatePro;
    }

    @Override
    public LinearLayout getLinearVersionNamePro() {
        return linearVersionNamePro;
    }

    @Override
    public void onClick(View v) {
        // These cases use the same ids as the @Bind fields of the rows wired in initView. The
        // numeric codes are passed to the presenter unchanged and are interpreted only there. Any
        // other id falls to default and does nothing.
        switch (v.getId()) {
            case R.id.oo:
                openSettings();
                break;
            case R.id.qo:
                presenter.openTradePage(30002);
                break;
            case R.id.qn:
                presenter.openTradePage(30001);
                break;
            case R.id.of:
                presenter.openPage(20005);
                break;
            case R.id.og:
                presenter.openPage(20006);
                break;
            case R.id.om:
                presenter.openPage(20007);
                break;
            case R.id.ok:
                presenter.openPage(20008);
                break;
            case R.id.oc:
                presenter.openPage(20009);
                break;
            case R.id.oh:
                presenter.openPage(20010);
                break;
            case R.id.ol:
                presenter.openShare();
                break;
            case R.id.op:
                presenter.openOldUpdate();
                break;
            case R.id.oq:
                presenter.openProUpdate();
                break;
            default:
                break;
        }
    }

    @Override
    public TextView getTvPersonalVersionNameRemindPro() {
        return tvPersonalVersionNameRemindPro;
    }

    @Override
    public TextView getTvPersonalVersionNamePro() {
        return tvPersonalVersionNamePro;
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.debug("IndexPersonalFragment-onPause->");
    }

    @Override
    public TextView getTvPersonalVersionNameNotificationPro() {
        return tvPersonalVersionNameNotificationPro;
    }

    @Override
    public LinearLayout getLinearDownloadStatusPro() {
        return linearDownloadStatusPro;
    }

    @Override
    public TextView getTvPersonalAppUpdateDownloadStatus() {
        return tv_personal_app_update_download_status;
    }
}
