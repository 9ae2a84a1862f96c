/*
 * Backs the personal tab. The view hands over its widgets and host activity, and this presenter
 * fills them and starts other screens. loadData fetches the server config asynchronously and keeps
 * it in the config field, which the page links, the share text and both version entries read
 * later; the collect-tab and footprint codes never touch it. onVisible re-reads the saved login on
 * each call and asks the server for that user's total saving. The version entries compare the
 * server's version_code with the installed one and hand a newer package to the system
 * DownloadManager.
 */
package com.valviren.shoppingguide.page.index.personal.presenter;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dataoke.shoppingguide.app519921.R;
import com.valviren.shoppingguide.data.remote.GuideApi;
import com.valviren.shoppingguide.model.ConfigBean;
import com.valviren.shoppingguide.model.UserBean;
import com.valviren.shoppingguide.model.VersionBean;
import com.valviren.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.valviren.shoppingguide.page.index.aindex.IndexActivity;
import com.valviren.shoppingguide.page.index.home.bean.ResponseGetCouponTimes;
import com.valviren.shoppingguide.page.index.personal.IndexPersonalView;
import com.valviren.shoppingguide.page.personal.login.UserLoginActivity;
import com.valviren.shoppingguide.util.log.LoginChecker;

/**
 * 我的：登录用户与累计省钱；两个版本（服务端更新时提醒并用系统下载）；各入口打开配置给的页面。
 * The entries wait for the config: before it arrives they do nothing.
 */
public class IndexPersonalPresenterImpl implements IndexPersonalPresenter {
    private final IndexPersonalView view;
    /**
     * Null until the first successful /config answer; replaced on each later success and left as
     * it was on failure.
     */
    private ConfigBean config;

    public IndexPersonalPresenterImpl(IndexPersonalView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.getImgPersonalUserLogo().setImageResource(R.drawable.ic_user);
        // Opens the login screen; the name and saving show only when onVisible runs again after
        // the user returns.
        view.getTvPersonalLoginRegister().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = view.getHostActivity();
                activity.startActivity(new Intent(activity, UserLoginActivity.class));
            }
        });
    }

    @Override
    public void loadData() {
        // The callback runs after loadData has returned, so config stays null until the answer
        // arrives.
        GuideApi.get(view.getHostActivity(), "/config", ConfigBean.class, new GuideApi.Callback<ConfigBean>() {
            @Override
            public void onSuccess(ConfigBean data) {
                // Stored before the view check, so the page, share and update entries work even
                // when the version fields are absent.
                config = data;
                if (view.getTvPersonalVersionNameOld() != null) {
                    // Each edition is looked up by the key "old" or "pro" in the config's versions
                    // map; showVersion expects that entry to be non-null.
                    showVersion(version("old"), view.getTvPersonalVersionNameOld(),
                            view.getTvPersonalVersionNameRemindOld(), view.getTvPersonalVersionNameNotificationOld());
                    showVersion(version("pro"), view.getTvPersonalVersionNamePro(),
                            view.getTvPersonalVersionNameRemindPro(), view.getTvPersonalVersionNameNotificationPro());
                }
            }

            // A failed request leaves config as it was, which is null on a first load.
            @Override
            public void onFailure(String message) {
            }
        });
    }

    @Override
    public void onVisible() {
        // Read fresh on each call, so a login or logout made on another screen shows when the tab
        // becomes visible again.
        UserBean user = LoginChecker.getUser(view.getHostActivity());
        // Exactly one of the two shows: the login/register link when no user is saved, the user
        // name otherwise.
        view.getTvPersonalLoginRegister().setVisibility(user == null ? View.VISIBLE : View.GONE);
        view.getTvPersonalUserName().setVisibility(user == null ? View.GONE : View.VISIBLE);
        if (user == null) {
            // Guests never see the saving block; for a logged-in user it keeps its previous state
            // until the saving answer arrives.
            view.getLinearPersonalSaveMoneyBase().setVisibility(View.GONE);
            return;
        }
        view.getTvPersonalUserName().setText(user.getName());
        // The user's id is sent as the "user" parameter of /user/saving.
        GuideApi.get(view.getHostActivity(), "/user/saving", ResponseGetCouponTimes.class, new GuideApi.Callback<ResponseGetCouponTimes>() {
            @Override
            public void onSuccess(ResponseGetCouponTimes data) {
                // A missing text field, or a response without data or total_saving, leaves the
                // block untouched.
                if (view.getTvPersonalSaveMoneyValue() == null || data.getData() == null || data.getData().getTotal_saving() == null) {
                    return;
                }
                // Sums coupon_num over every entry into a long; entries of 3 and 5 give 8, which
                // is formatted through saving_value.
                long saving = 0;
                for (ResponseGetCouponTimes.DataBean.TotalSavingBean entry : data.getData().getTotal_saving()) {
                    saving += entry.getCoupon_num();
                }
                view.getTvPersonalSaveMoneyValue().setText(view.getHostActivity().getString(R.string.saving_value, saving));
                view.getLinearPersonalSaveMoneyBase().setVisibility(View.VISIBLE);
            }

            // On failure the block keeps whatever visibility it had before.
            @Override
            public void onFailure(String message) {
            }
        }, "user", user.getId());
    }

    @Override
    public void openTradePage(int code) {
        // Trade codes have no special cases and go straight to the configured page map.
        openUrl(code);
    }

    @Override
    public void openPage(int code) {
        Activity activity = view.getHostActivity();
        // The collect code switches tabs inside the host, which must be IndexActivity for the cast
        // to hold; it needs no config.
        if (code == 20005) {
            ((IndexActivity) activity).showTab(IndexActivity.TAB_COLLECT);
        } else if (code == 20006) {
            // Footprints open a local activity, so this also works before the config has loaded.
            activity.startActivity(new Intent(activity, BrowseGoodsActivity.class));
        } else {
            // Every other code, including the configured 20007..20010, is resolved through the
            // page map.
            openUrl(code);
        }
    }

    private void openUrl(int code) {
        if (config != null) {
            // The map key is the decimal form of the code, so 20007 looks up "20007"; the URL goes
            // to whichever app handles ACTION_VIEW.
            view.getHostActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(config.getPages().get(String.valueOf(code)))));
        }
    }

    @Override
    public void openShare() {
        if (config != null) {
            Activity activity = view.getHostActivity();
            // Sends plain text, with the server's share text as EXTRA_TEXT.
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, config.getShare_text());
            // A chooser titled share_to_friends lets the user pick the target app each time.
            activity.startActivity(Intent.createChooser(send, activity.getString(R.string.share_to_friends)));
        }
    }

    @Override
    public void openOldUpdate() {
        // Follows the same path as the pro entry, but with the "old" key.
        update(version("old"));
    }

    @Override
    public void openProUpdate() {
        update(version("pro"));
    }

    private VersionBean version(String edition) {
        // Null when config has not loaded; otherwise whatever the versions map holds for the key,
        // which may also be null.
        return config == null ? null : config.getVersions().get(edition);
    }

    /**
     * 服务端的版本比本应用的 versionCode 新
     */
    private boolean isNewer(VersionBean version) {
        Activity activity = view.getHostActivity();
        try {
            // A server version_code of 12 against an installed versionCode of 10 counts as newer;
            // equal codes do not.
            return version.getVersion_code() > activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package info cannot be read, the server version counts as not newer, so its
            // marks stay hidden.
            return false;
        }
    }

    private void showVersion(VersionBean version, TextView name, TextView remind, TextView notification) {
        name.setText(version.getVersion_name());
        // The remind and notification marks share one visibility and show only for a newer server
        // version.
        int shown = isNewer(version) ? View.VISIBLE : View.GONE;
        remind.setVisibility(shown);
        notification.setVisibility(shown);
    }

    /**
     * 有新版本：系统下载它的安装包并显示下载状态；否则提示已是最新
     */
    private void update(VersionBean version) {
        // Covers both a config that has not loaded and an edition absent from the versions map.
        if (version == null) {
            return;
        }
        Activity activity = view.getHostActivity();
        // Reached when the installed versionCode is equal to or higher than the server's.
        if (!isNewer(version)) {
            Toast.makeText(activity, R.string.up_to_date, Toast.LENGTH_SHORT).show();
            return;
        }
        // The system service downloads version.getUrl() in the background; enqueue only queues the
        // request and does not wait for it.
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // The title shown for the download is the app name followed by the version name.
        manager.enqueue(new DownloadManager.Request(Uri.parse(version.getUrl()))
                .setTitle(activity.getString(R.string.app_name) + " " + version.getVersion_name()));
        // The status text is set right after enqueueing, not when the download completes.
        view.getTvPersonalAppUpdateDownloadStatus().setText(activity.getString(R.string.downloading, version.getVersion_name()));
        view.getLinearDownloadStatusPro().setVisibility(View.VISIBLE);
    }
}
