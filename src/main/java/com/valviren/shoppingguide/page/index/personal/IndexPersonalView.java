/*
 * Lists what a personal-page presenter can read from its screen: the user, savings, share and
 * version-update views, plus the host Activity. IndexPersonalFragment implements it by returning
 * its ButterKnife-bound fields. So each view result is null while the fragment's view is unbound,
 * and getHostActivity returns null while the fragment is detached.
 */
package com.valviren.shoppingguide.page.index.personal;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public interface IndexPersonalView {
    ImageView getImgPersonalUserLogo();

    TextView getTvPersonalLoginRegister();

    TextView getTvPersonalUserName();

    LinearLayout getLinearPersonalSaveMoneyBase();

    TextView getTvPersonalSaveMoneyValue();

    LinearLayout getLinearPersonalUpdateOld();

    LinearLayout getLinearPersonalUpdatePro();

    LinearLayout getLinearPersonalShare();

    LinearLayout getLinearVersionNamePro();

    TextView getTvPersonalVersionNamePro();

    TextView getTvPersonalVersionNameOld();

    TextView getTvPersonalVersionNameNotificationPro();

    TextView getTvPersonalVersionNameRemindPro();

    TextView getTvPersonalVersionNameNotificationOld();

    TextView getTvPersonalVersionNameRemindOld();

    LinearLayout getLinearDownloadStatusPro();

    TextView getTvPersonalAppUpdateDownloadStatus();

    Activity getHostActivity();
}
