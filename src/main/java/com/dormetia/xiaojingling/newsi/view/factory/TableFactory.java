/*
 * Caches one TableFrag per name in a static HashMap: it creates the fragment on the first request
 * for a name and returns the same instance afterwards. Entries are never removed, and a null name
 * is a valid key.
 */
package com.dormetia.xiaojingling.newsi.view.factory;

import com.dormetia.xiaojingling.newsi.view.fragment.TableFrag;

import java.util.HashMap;

public class TableFactory {
    private static HashMap<String, TableFrag> mLongSparseArray = new HashMap<>();

    public static TableFrag create(String name) {
        TableFrag fragment = mLongSparseArray.get(name);
        if (fragment == null) {
            fragment = TableFrag.newInstance(name);
            mLongSparseArray.put(name, fragment);
        }
        return fragment;
    }
}
