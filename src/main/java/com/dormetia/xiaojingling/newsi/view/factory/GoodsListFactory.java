/*
 * Hands out one GoodsListFrag per id: it creates the fragment on the first request and returns the
 * same cached instance on every later call with that id.
 */
package com.dormetia.xiaojingling.newsi.view.factory;

import android.util.LongSparseArray;

import com.dormetia.xiaojingling.newsi.view.fragment.GoodsListFrag;

public class GoodsListFactory {

    /**
     * Static, and this class never removes entries.
     */
    private static LongSparseArray<GoodsListFrag> mLongSparseArray = new LongSparseArray<>();

    public static GoodsListFrag create(long id, String name) {
        GoodsListFrag fragment = mLongSparseArray.get(id);
        if (fragment == null) {
            fragment = GoodsListFrag.newInstance(id);
            mLongSparseArray.put(id, fragment);
        }

        return fragment;
    }

}
