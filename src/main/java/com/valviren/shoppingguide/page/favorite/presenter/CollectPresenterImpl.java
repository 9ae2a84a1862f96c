/*
 * Drives the favorites tab through CollectView. init must run first: it takes the adapter already
 * on the RecyclerView and wires the manage toggle, the two select boxes, delete and retry.
 * loadData looks up the logged-in user; without one no request is made, otherwise /user/favorites
 * is fetched with the user id and show fills the list and both counts. delete sends the checked
 * ids and reloads on success and failure alike, so the shown list comes back from the server.
 */
package com.valviren.shoppingguide.page.favorite.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.dataoke.shoppingguide.app519921.R;
import com.google.gson.reflect.TypeToken;
import com.valviren.shoppingguide.data.remote.GuideApi;
import com.valviren.shoppingguide.model.NormGoodsBean;
import com.valviren.shoppingguide.model.UserBean;
import com.valviren.shoppingguide.page.favorite.CollectGoodsAdapter;
import com.valviren.shoppingguide.page.favorite.CollectView;
import com.valviren.shoppingguide.util.log.LoginChecker;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 我的收藏：未登录显示 o1、列表为空；登录后列出用户的收藏与失效/全部计数，管理模式下勾选删除。
 */
public class CollectPresenterImpl implements CollectPresenter {
    /**
     * Gson needs this full generic type to read a JSON array as List<NormGoodsBean>.
     */
    private static final Type GOODS = new TypeToken<List<NormGoodsBean>>() {
    }.getType();
    private final CollectView view;
    private CollectGoodsAdapter adapter;
    private boolean manage;
    /**
     * Kept from the last loadData; delete sends its id, so it reflects the login state at that
     * load.
     */
    private UserBean user;

    public CollectPresenterImpl(CollectView view) {
        this.view = view;
    }

    @Override
    public void init() {
        // 列表的适配器是片段建的 contentAdapter
        adapter = (CollectGoodsAdapter) view.getRecyclerGoodsList().getAdapter();
        view.getRecyclerGoodsList().setLayoutManager(new LinearLayoutManager(view.getHostActivity()));
        // Only the field is reset; the views get matching state when show calls setManage.
        manage = false;
        view.getTvCollectManage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setManage(!manage);
            }
        });
        view.getCheckboxCollectAll().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box has already toggled when the click arrives, so its new state is applied
                // to every row.
                adapter.check(false, view.getCheckboxCollectAll().isChecked());
            }
        });
        view.getCheckboxCollectInvalid().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.check(true, view.getCheckboxCollectInvalid().isChecked());
            }
        });
        view.getLinearCollectDelete().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete();
            }
        });
        view.getBtnErrorReload().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry uses the first-load code so the loading panel appears again.
                loadData(70002);
            }
        });
    }

    @Override
    public void loadData(final int requestCode) {
        user = LoginChecker.getUser(view.getHostActivity());
        view.getLinearNotLogin().setVisibility(user == null ? View.VISIBLE : View.GONE);
        view.getLinearErrorReload().setVisibility(View.GONE);
        // With no user no request is sent; the pull is ended here because no callback will end it,
        // and show gets null in place of favorites.
        if (user == null) {
            view.getSwipeToLoadLayout().setRefreshing(false);
            show(null);
            return;
        }
        // Only the first load shows the loading panel; a refresh shows the pull indicator instead.
        if (requestCode == 70002) {
            view.getLinearLoading().setVisibility(View.VISIBLE);
        }
        GuideApi.get(view.getHostActivity(), "/user/favorites", GOODS, new GuideApi.Callback<List<NormGoodsBean>>() {
            @Override
            public void onSuccess(List<NormGoodsBean> data) {
                // A false finish means the views are gone, so the answer is dropped.
                if (finish(requestCode)) {
                    show(data);
                }
            }

            @Override
            public void onFailure(String message) {
                if (finish(requestCode)) {
                    view.getLinearErrorReload().setVisibility(View.VISIBLE);
                }
            }
        }, "user", user.getId());
    }

    /**
     * 请求结束：收起加载中（70001 还结束下拉刷新）；视图已销毁时返回 false
     */
    private boolean finish(int requestCode) {
        // A null RecyclerView is taken as the sign that the views were destroyed while the request
        // ran.
        if (view.getRecyclerGoodsList() == null) {
            return false;
        }
        view.getLinearLoading().setVisibility(View.GONE);
        if (requestCode == 70001) {
            view.getSwipeToLoadLayout().setRefreshing(false);
        }
        return true;
    }

    private void show(List<NormGoodsBean> list) {
        // Re-applying the current mode unchecks both select boxes and empties the selection before
        // the new rows arrive.
        setManage(manage);
        adapter.setGoods(list);
        int invalid = 0;
        // Counted after setGoods, e.g. rows flagged 1,0,1,0,0 show 2 invalid; the total comes from
        // getItemCount.
        for (NormGoodsBean bean : adapter.getGoods()) {
            if (bean.getInvalid() == 1) {
                invalid++;
            }
        }
        view.getTvCollectInvalidNum().setText(String.valueOf(invalid));
        view.getTvCollectAllNum().setText(String.valueOf(adapter.getItemCount()));
    }

    /**
     * 管理模式：管理/完成，显示管理栏与各勾选框；切换时清空勾选
     */
    private void setManage(boolean on) {
        manage = on;
        int shown = on ? View.VISIBLE : View.GONE;
        view.getTvCollectManage().setText(on ? R.string.manage_done : R.string.manage);
        view.getLinearCollectManage().setVisibility(shown);
        view.getLinearAllCbx().setVisibility(shown);
        view.getLinearInvalidCbx().setVisibility(shown);
        view.getCheckboxCollectAll().setChecked(false);
        view.getCheckboxCollectInvalid().setChecked(false);
        adapter.setManage(on);
    }

    /**
     * 删除勾选的收藏后重新加载（成败都重新加载，列表跟随服务端）；没有勾选时什么也不做
     */
    private void delete() {
        if (adapter.getChecked().isEmpty()) {
            return;
        }
        // The reply is parsed as Object and ignored; ids are comma-joined in set order, e.g. 12
        // and 40 become ids=12,40 or ids=40,12.
        GuideApi.get(view.getHostActivity(), "/user/favorites/delete", Object.class, new GuideApi.Callback<Object>() {
            @Override
            public void onSuccess(Object data) {
                reload();
            }

            @Override
            public void onFailure(String message) {
                reload();
            }
        }, "user", user.getId(), "ids", TextUtils.join(",", adapter.getChecked()));
    }

    private void reload() {
        // Reloads with the refresh code only while the views still exist.
        if (view.getRecyclerGoodsList() != null) {
            loadData(70001);
        }
    }
}
