/*
 * Shows a single account field. The button trims the text, rejects an empty value with a hint, and
 * otherwise sends it as the "account" parameter of /user/login.
 */
package com.valviren.shoppingguide.page.personal.login;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dataoke.shoppingguide.app519921.R;
import com.valviren.shoppingguide.data.remote.GuideApi;
import com.valviren.shoppingguide.model.UserBean;
import com.valviren.shoppingguide.util.log.LoginChecker;

/**
 * 登录：输入账号，服务端登录后把用户保存在本机（LoginChecker）并关闭。
 */
public class UserLoginActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_login);
        // Declared final so the click listener can read it.
        final EditText account = (EditText) findViewById(R.id.login_account);
        findViewById(R.id.login_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed first, so an input of only spaces counts as empty.
                login(account.getText().toString().trim());
            }
        });
    }

    private void login(String account) {
        // 账号为空：提示并留在本页
        if (account.isEmpty()) {
            Toast.makeText(this, R.string.login_account_hint, Toast.LENGTH_SHORT).show();
            return;
        }
        GuideApi.get(this, "/user/login", UserBean.class, new GuideApi.Callback<UserBean>() {
            @Override
            public void onSuccess(UserBean user) {
                // The personal tab reads the login back through LoginChecker.getUser the next time
                // it becomes visible.
                LoginChecker.saveUser(UserLoginActivity.this, user);
                // Finishing returns to the screen that opened login.
                finish();
            }

            @Override
            public void onFailure(String message) {
                // The screen stays open with the entered account, so the user can try again.
                Toast.makeText(UserLoginActivity.this, R.string.login_failed, Toast.LENGTH_SHORT).show();
            }
        }, "account", account);
    }
}
