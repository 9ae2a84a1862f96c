/*
 * Settings screen whose only wired control is the logout entry.
 */
package com.valviren.shoppingguide.page.personal.setting;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.dataoke.shoppingguide.app519921.R;
import com.valviren.shoppingguide.util.log.LoginChecker;

/**
 * 设置：登录后有「退出登录」，忘记本机保存的用户并关闭。
 */
public class UserSettingActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_setting);
        View logout = findViewById(R.id.setting_logout);
        // Visibility is decided once in onCreate, so a guest never sees the entry.
        logout.setVisibility(LoginChecker.isLoggedIn(this) ? View.VISIBLE : View.GONE);
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After this, the personal tab shows the login link again the next time its
                // onVisible runs.
                LoginChecker.clearUser(UserSettingActivity.this);
                finish();
            }
        });
    }
}
