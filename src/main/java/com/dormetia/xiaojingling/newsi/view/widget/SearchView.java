/*
 * Lets the user type a search and hands it back to the calling screen as a result. The search key
 * or the search button returns the trimmed text; cancel closes the screen with no result set.
 */
package com.dormetia.xiaojingling.newsi.view.widget;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;

/**
 * Search screen of the secondary cards: returns the typed text as "searchContent" with result
 * code 5577.
 */
public class SearchView extends BaseXjlActivity {
    /**
     * This is not RESULT_OK, so callers must compare against this value to read the result.
     */
    private static final int RESULT_SEARCH = 5577;

    private EditText mEtSearch;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_xjl_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mEtSearch = findViewById(R.id.et_search_content);
        // Every editor action, not just search, sends the text and is consumed.
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            search();
            return true;
        });
        findViewById(R.id.tv_search).setOnClickListener(v -> search());
        findViewById(R.id.tv_search_cancel).setOnClickListener(v -> finish());
    }

    private void search() {
        // The text is trimmed and may be empty; callers get "" rather than no extra.
        setResult(RESULT_SEARCH, new Intent().putExtra("searchContent", mEtSearch.getText().toString().trim()));
        finish();
    }
}
