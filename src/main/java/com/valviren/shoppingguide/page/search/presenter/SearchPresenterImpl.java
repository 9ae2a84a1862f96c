/*
 * Drives the search page through SearchView. init attaches listeners; every search trigger ends in
 * view.searchKeyword, while the clear control only empties the history. loadData requests the hot
 * and category tag lists and shows the stored history at once. Each text change calls suggest,
 * which fetches related words and ignores any answer for outdated text. The history is read from
 * preferences on every use and written back whole, so no copy is kept in fields.
 */
package com.valviren.shoppingguide.page.search.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valviren.shoppingguide.data.remote.GuideApi;
import com.valviren.shoppingguide.model.CategoryBean;
import com.valviren.shoppingguide.model.db.Goods_Search_Hot_New;
import com.valviren.shoppingguide.page.search.SearchView;
import com.valviren.shoppingguide.util.log.Logger;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页：热门词、分类、本机搜索历史（SharedPreferences 里的 Gson 词表，新的在前）、联想词。
 */
public class SearchPresenterImpl implements SearchPresenter {
    /**
     * One Gson type for List<String>, shared by the hot-word, suggestion and history parsing.
     */
    private static final Type WORDS = new TypeToken<List<String>>() {
    }.getType();
    private static final String PREFS = "search";
    private static final String KEY_HISTORY = "history";
    private final SearchView view;

    public SearchPresenterImpl(SearchView view) {
        this.view = view;
    }

    @Override
    public void init() {
        // One listener serves all three tag blocks and passes the tag text, not its position.
        TagFlowLayout.OnTagClickListener tagClick = new TagFlowLayout.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String tag) {
                view.searchKeyword(tag);
            }
        };
        view.getHotFlowLayout().setOnTagClickListener(tagClick);
        view.getCategoryFlowLayout().setOnTagClickListener(tagClick);
        view.getHistoryFlowLayout().setOnTagClickListener(tagClick);
        view.getRightIconLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No emptiness check is made here; the view receives the text as it is.
                view.searchKeyword(view.getKeyword());
            }
        });
        view.getKeywordInput().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 键盘的搜索键（没有 event），或回车按下时：与「搜索」按钮相同
                if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                    view.searchKeyword(view.getKeyword());
                }
                // Returning true consumes every editor action, including the Enter key-up, so the
                // default editor handling does not run.
                return true;
            }
        });
        view.getClearHistoryLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing writes an empty list instead of removing the key; readHistory then
                // yields an empty list and the block hides.
                saveHistory(new ArrayList<String>());
                showHistory();
            }
        });
        view.getRelativeSearchListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The rows hold the suggested strings that suggest put into its ArrayAdapter.
                view.searchKeyword((String) parent.getItemAtPosition(position));
            }
        });
        view.getKeywordInput().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit asks for suggestions again, including the clear mark emptying the
                // field, which hides the list.
                suggest(view.getKeyword());
            }
        });
    }

    @Override
    public void loadData() {
        Activity activity = view.getHostActivity();
        // Hot words already arrive as strings, so names passes them through unchanged.
        GuideApi.get(activity, "/search/hot", WORDS, new TagsCallback<List<String>>(view.getHotListLayout(), view.getHotFlowLayout()) {
            @Override
            List<String> names(List<String> data) {
                return data;
            }
        });
        // Categories are reduced to their names, so a category tag searches its name as a keyword.
        GuideApi.get(activity, "/home/categories", new TypeToken<List<CategoryBean>>() {
        }.getType(), new TagsCallback<List<CategoryBean>>(view.getCategoryListLayout(), view.getCategoryFlowLayout()) {
            @Override
            List<String> names(List<CategoryBean> data) {
                List<String> names = new ArrayList<>();
                for (CategoryBean category : data) {
                    names.add(category.getName());
                }
                return names;
            }
        });
        // The history comes from local storage, so it shows at once while the two requests are
        // still pending.
        showHistory();
    }

    /**
     * Back on the page: the history again, not the suggestions of the last search.
     */
    @Override
    public void update() {
        // Hiding the list keeps stale suggestions off the page; the text field itself is left
        // untouched.
        view.getSearchWordLayout().setVisibility(View.GONE);
        showHistory();
    }

    @Override
    public void search(Goods_Search_Hot_New word) {
        // With history [b, a], searching a gives [a, b], and a new word c gives [c, b, a];
        // remove(Object) drops the one earlier equal entry.
        List<String> history = readHistory();
        history.remove(word.getName());
        history.add(0, word.getName());
        saveHistory(history);
        // Refreshed before leaving, so the block is current when the user comes back.
        showHistory();
        Activity activity = view.getHostActivity();
        // Results open through ACTION_VIEW, with the word as the "q" parameter of the /search URL
        // that GuideApi.url builds.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(GuideApi.url(activity, "/search", "q", word.getName()))));
    }

    /**
     * Lists the server's words containing keyword in rh; an empty keyword hides the list.
     */
    private void suggest(final String keyword) {
        // An empty keyword hides the list and sends no request.
        if (keyword.isEmpty()) {
            view.getSearchWordLayout().setVisibility(View.GONE);
            return;
        }
        // Requests can overlap while the user types; each callback checks the keyword it captured.
        GuideApi.get(view.getHostActivity(), "/search/suggest", WORDS, new GuideApi.Callback<List<String>>() {
            @Override
            public void onSuccess(List<String> words) {
                // An answer for text the field no longer holds (or a closed page) is dropped.
                ListView list = view.getRelativeSearchListView();
                // For example, after typing "sh" and then "sho", a late answer for "sh" no longer
                // matches the field and is ignored.
                if (list == null || !keyword.equals(view.getKeyword())) {
                    return;
                }
                // A new adapter replaces the previous rows each time.
                list.setAdapter(new ArrayAdapter<>(list.getContext(), android.R.layout.simple_list_item_1, words));
                // An empty answer hides the list rather than showing an empty box.
                view.getSearchWordLayout().setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFailure(String message) {
                // On failure the previous suggestions stay as they were.
                Logger.error("SearchPresenter suggest-->" + message);
            }
        }, "q", keyword);
    }

    private void showHistory() {
        // Read from preferences each time, so it reflects the most recent saveHistory.
        showTags(view.getHistoryListLayout(), view.getHistoryFlowLayout(), readHistory());
    }

    /**
     * Puts tags into flow; the block holding it shows only when there are tags.
     */
    private static void showTags(LinearLayout block, TagFlowLayout flow, List<String> tags) {
        flow.setTags(tags);
        // Visibility is read back from the flow after setTags, not from the tags argument.
        block.setVisibility(flow.getTags().isEmpty() ? View.GONE : View.VISIBLE);
    }

    private SharedPreferences prefs() {
        // MODE_PRIVATE keeps the file to this app; the handle is fetched fresh on each call.
        return view.getHostActivity().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private List<String> readHistory() {
        // A missing key reads as "[]", so a first visit gets an empty, mutable list that search
        // edits in place.
        return new Gson().fromJson(prefs().getString(KEY_HISTORY, "[]"), WORDS);
    }

    private void saveHistory(List<String> history) {
        // apply writes to disk asynchronously, but the in-memory preferences already hold the new
        // value, so the showHistory that follows reads it.
        prefs().edit().putString(KEY_HISTORY, new Gson().toJson(history)).apply();
    }

    /**
     * A tag list's answer: shown as tags of flow, or an empty (hidden) block when it fails.
     */
    private abstract static class TagsCallback<T> implements GuideApi.Callback<T> {
        private final LinearLayout block;
        private final TagFlowLayout flow;

        TagsCallback(LinearLayout block, TagFlowLayout flow) {
            this.block = block;
            this.flow = flow;
        }

        /**
         * Turns the response into tag texts; each anonymous subclass in loadData maps its own
         * response type.
         */
        abstract List<String> names(T data);

        @Override
        public void onSuccess(T data) {
            showTags(block, flow, names(data));
        }

        @Override
        public void onFailure(String message) {
            Logger.error("SearchPresenter-->" + message);
            showTags(block, flow, null);
        }
    }
}
