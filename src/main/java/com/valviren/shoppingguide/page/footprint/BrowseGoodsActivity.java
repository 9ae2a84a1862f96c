/*
 * Shows the logged-in user's footprints in one goods list. With no user the empty label is shown
 * at once and no request is made. Otherwise /user/footprints is fetched with the user id, the
 * reply fills the adapter, and the label shows only when the list is empty; on failure the same
 * label carries a network-error text.
 */
package com.valviren.shoppingguide.page.footprint;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app519921.R;
import com.google.gson.reflect.TypeToken;
import com.valviren.shoppingguide.data.remote.GuideApi;
import com.valviren.shoppingguide.model.NormGoodsBean;
import com.valviren.shoppingguide.model.UserBean;
import com.valviren.shoppingguide.ui.adapter.NormGoodsAdapter;
import com.valviren.shoppingguide.util.log.LoginChecker;

import java.util.List;

/**
 * 我的足迹：登录用户浏览过的商品；未登录或没有时显示暂无足迹。
 */
public class BrowseGoodsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse_goods);
        RecyclerView list = (RecyclerView) findViewById(R.id.browse_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        // Attached before any data, so the list stays empty while the request runs.
        final NormGoodsAdapter adapter = new NormGoodsAdapter();
        list.setAdapter(adapter);
        final TextView empty = (TextView) findViewById(R.id.browse_empty);
        UserBean user = LoginChecker.getUser(this);
        if (user == null) {
            empty.setVisibility(View.VISIBLE);
            return;
        }
        // The TypeToken keeps the element type so Gson can read the array as NormGoodsBean rows.
        GuideApi.get(this, "/user/footprints", new TypeToken<List<NormGoodsBean>>() {
        }.getType(), new GuideApi.Callback<List<NormGoodsBean>>() {
            @Override
            public void onSuccess(List<NormGoodsBean> data) {
                adapter.setGoods(data);
                empty.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(String message) {
                // The label's layout text is replaced, so it now reads as an error rather than as
                // an empty list.
                empty.setText(R.string.error_network);
                empty.setVisibility(View.VISIBLE);
            }
        }, "user", user.getId());
    }
}
