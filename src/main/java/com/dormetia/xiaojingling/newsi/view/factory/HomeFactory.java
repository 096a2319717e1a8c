/*
 * Builds the home screen's bottom tabs in two layouts from string arrays of labels. The original
 * layout uses array_home_bottom_tab, dropping the discover label for operator demo_store_user and
 * the text_service_center label for everyone; the new layout uses array_new_home_bottom_tab,
 * dropping the order label. The create methods clear and refill one shared static map from label
 * resource id to fragment, and the tab-entity builders pair each label with icons. The getters
 * refilter the labels and read fragments from that map by tab position.
 */
package com.dormetia.xiaojingling.newsi.view.factory;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.entity.TabEntity;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.view.fragment.DiscoverFrag;
import com.dormetia.xiaojingling.newsi.view.fragment.HomeCollegeFrag;
import com.dormetia.xiaojingling.newsi.view.fragment.HomeFrag;
import com.dormetia.xiaojingling.newsi.view.fragment.HomeNewFrag;
import com.dormetia.xiaojingling.newsi.view.fragment.HomeOrderFrag;
import com.dormetia.xiaojingling.newsi.view.fragment.HomeSelfFrag;
import com.dormetia.xiaojingling.newsi.view.fragment.HomeServiceFrag;
import com.evtevex.tablayout.listener.CustomTabEntity;
import com.evtevex.utils.UIUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeFactory {

    /**
     * This map is shared by both layouts and keyed by the string resource id of a tab label, not
     * by position. Only createFragment and createNewFragment put into it, so lookups return null
     * until one of them has run, and again after clear.
     */
    private static SparseArray<Fragment> mFragmentSparseArray = new SparseArray<>();

    /**
     * Rebuilds the filtered label list exactly as createFragment does, takes the label at index
     * and returns the fragment stored under that label's resource id. It returns null if the label
     * matches no branch or nothing is cached yet.
     */
    public static Fragment getFragment(int index) {
        String[] tabs = UIUtils.getStringArray(R.array.array_home_bottom_tab);

        // The operator is queried again on every call, so getFragment, createFragment and
        // createTabEntity agree on positions only while the latest operator stays the same between
        // calls.
        OperatorInfo operatorInfo = XjlApp.app.queryLatestOperator();
        if (operatorInfo != null && operatorInfo.userName.equals("demo_store_user")) {
            List<String> items = Arrays.asList(tabs);
            List<String> itemList = new ArrayList<>(items);
            if (itemList.contains(XjlApp.app.getString(R.string.text_tab_home_discover))) {
                itemList.remove(XjlApp.app.getResources().getString(R.string.text_tab_home_discover));
            }
            // Dropping a label shifts every later label down one place: with discover at position
            // 2 of five labels, index 3 then reaches the label first listed at position 4.
            tabs = itemList.toArray(new String[itemList.size()]);
        }

        //移除服务中心tab
        List<String> items = Arrays.asList(tabs);
        List<String> itemList = new ArrayList<>(items);
        // This removes the text_service_center label, while the branch below matches
        // text_tab_home_service_center. remove(Object) drops only the first matching entry, so a
        // label listed twice keeps one copy.
        if (itemList.contains(XjlApp.app.getString(R.string.text_service_center))) {
            itemList.remove(XjlApp.app.getResources().getString(R.string.text_service_center));
        }
        String[] objects = itemList.toArray(new String[itemList.size()]);
        // index must lie between 0 and one less than the filtered count, or the array access
        // throws ArrayIndexOutOfBoundsException.
        String string = objects[index];
        // Labels are compared by their current localized text, so a branch matches only when the
        // array entry and the individual string resource hold identical text.
        if (string.equals(UIUtils.getString(R.string.text_tab_home_page))) {
            return mFragmentSparseArray.get(R.string.text_tab_home_page);
        } else if (string.equals(UIUtils.getString(R.string.text_tab_home_college))) {
            return mFragmentSparseArray.get(R.string.text_tab_home_college);
        } else if (string.equals(UIUtils.getString(R.string.text_tab_home_service_center))) {
            return mFragmentSparseArray.get(R.string.text_tab_home_service_center);
        } else if (string.equals(UIUtils.getString(R.string.text_tab_home_my))) {
            return mFragmentSparseArray.get(R.string.text_tab_home_my);
        } else if (string.equals(UIUtils.getString(R.string.text_tab_home_discover))) {
            return mFragmentSparseArray.get(R.string.text_tab_home_discover);
        }
        return null;
    }

    /**
     * Does the same lookup for the new layout: the order label is filtered out before indexing,
     * matching createNewFragment and createNewTabEntity. The result is null when the label matches
     * no branch or nothing is cached under it.
     */
    public static Fragment getNewFragment(int index) {
        String[] tabs = UIUtils.getStringArray(R.array.array_new_home_bottom_tab);

        //移除订单tab
        List<String> items = Arrays.asList(tabs);
        List<String> itemList = new ArrayList<>(items);
        if (itemList.contains(XjlApp.app.getString(R.string.text_tab_home_order))) {
            itemList.remove(XjlApp.app.getResources().getString(R.string.text_tab_home_order));
        }
        String[] objects = itemList.toArray(new String[itemList.size()]);
        String string = objects[index];
        if (string.equals(UIUtils.getString(R.string.text_tab_home_page))) {
            return mFragmentSparseArray.get(R.string.text_tab_home_page);
        } else if (string.equals(UIUtils.getString(R.string.text_tab_home_order))) {
            return mFragmentSparseArray.get(R.string.text_tab_home_order);
        } else if (string.equals(UIUtils.getString(R.string.text_tab_home_service_center))) {
            return mFragmentSparseArray.get(R.string.text_tab_home_service_center);
        } else if (string.equals(UIUtils.getString(R.string.text_tab_home_my))) {
            return mFragmentSparseArray.get(R.string.text_tab_home_my);
        }
        return null;
    }

    /**
     * Reads the my-tab fragment directly by its resource id, independent of position and layout.
     * Both create methods store HomeSelfFrag under that key when their array lists the my label;
     * the result is null before either has run or after clear.
     */
    public static Fragment getMineFragment() {
        return mFragmentSparseArray.get(R.string.text_tab_home_my);
    }

    /**
     * Creates a fragment for each label that survives the same filtering as getFragment, in array
     * order, so list position i matches getFragment(i). A label that matches no branch gets no
     * fragment, which shifts later positions against the tab entities.
     */
    public static List<Fragment> createFragment() {
        List<Fragment> fragments = new ArrayList<Fragment>();
        // Clearing first drops fragments from any earlier build, including those of the new
        // layout, because both layouts share this map.
        mFragmentSparseArray.clear();
        String[] tabs = UIUtils.getStringArray(R.array.array_home_bottom_tab);

        OperatorInfo operatorInfo = XjlApp.app.queryLatestOperator();
        if (operatorInfo != null && operatorInfo.userName.equals("demo_store_user")) {
            List<String> items = Arrays.asList(tabs);
            List<String> itemList = new ArrayList<>(items);
            if (itemList.contains(XjlApp.app.getString(R.string.text_tab_home_discover))) {
                itemList.remove(XjlApp.app.getResources().getString(R.string.text_tab_home_discover));
            }
            tabs = itemList.toArray(new String[itemList.size()]);
        }

        //移除服务中心tab
        List<String> items = Arrays.asList(tabs);
        List<String> itemList = new ArrayList<>(items);
        if (itemList.contains(XjlApp.app.getString(R.string.text_service_center))) {
            itemList.remove(XjlApp.app.getResources().getString(R.string.text_service_center));
        }
        String[] objects = itemList.toArray(new String[itemList.size()]);

        for (int i = 0; i < objects.length; i++) {
            String string = objects[i];
            if (string.equals(UIUtils.getString(R.string.text_tab_home_page))) {
                Fragment fragment = HomeFrag.newInstance();
                mFragmentSparseArray.put(R.string.text_tab_home_page, fragment);
                fragments.add(fragment);
            } else if (string.equals(UIUtils.getString(R.string.text_tab_home_college))) {
                Fragment fragment = HomeCollegeFrag.newInstance();
                mFragmentSparseArray.put(R.string.text_tab_home_college, fragment);
                fragments.add(fragment);
            } else if (string.equals(UIUtils.getString(R.string.text_tab_home_service_center))) {
                Fragment fragment = HomeServiceFrag.newInstance();
                mFragmentSparseArray.put(R.string.text_tab_home_service_center, fragment);
                fragments.add(fragment);
            } else if (string.equals(UIUtils.getString(R.string.text_tab_home_my))) {
                Fragment fragment = HomeSelfFrag.newInstance();
                mFragmentSparseArray.put(R.string.text_tab_home_my, fragment);
                fragments.add(fragment);
            } else if (string.equals(UIUtils.getString(R.string.text_tab_home_discover))) {
                Fragment fragment = DiscoverFrag.newInstance();
                mFragmentSparseArray.put(R.string.text_tab_home_discover, fragment);
                fragments.add(fragment);
            }
        }
        return fragments;
    }

    /**
     * Builds the new layout's fragments from array_new_home_bottom_tab after removing the order
     * label. It creates HomeNewFrag, HomeOrderFrag or HomeSelfFrag for each matching label in
     * array order and skips other labels without a placeholder.
     */
    public static List<Fragment> createNewFragment() {
        List<Fragment> fragments = new ArrayList<Fragment>();
        mFragmentSparseArray.clear();
        String[] tabs = UIUtils.getStringArray(R.array.array_new_home_bottom_tab);

        //移除订单tab
        List<String> items = Arrays.asList(tabs);
        List<String> itemList = new ArrayList<>(items);
        if (itemList.contains(XjlApp.app.getString(R.string.text_tab_home_order))) {
            itemList.remove(XjlApp.app.getResources().getString(R.string.text_tab_home_order));
        }
        String[] objects = itemList.toArray(new String[itemList.size()]);

        for (int i = 0; i < objects.length; i++) {
            String string = objects[i];
            if (string.equals(UIUtils.getString(R.string.text_tab_home_page))) {
                Fragment fragment = HomeNewFrag.newInstance();
                mFragmentSparseArray.put(R.string.text_tab_home_page, fragment);
                fragments.add(fragment);
            } else if (string.equals(UIUtils.getString(R.string.text_tab_home_order))) {
                Fragment fragment = HomeOrderFrag.newInstance();
                mFragmentSparseArray.put(R.string.text_tab_home_order, fragment);
                fragments.add(fragment);
            } else if (string.equals(UIUtils.getString(R.string.text_tab_home_my))) {
                Fragment fragment = HomeSelfFrag.newInstance();
                mFragmentSparseArray.put(R.string.text_tab_home_my, fragment);
                fragments.add(fragment);
            }
        }
        return fragments;
    }

    /**
     * Builds the new layout's tab entries in the same filtered order as createNewFragment, one per
     * remaining label, including labels that get no fragment.
     */
    public static List<CustomTabEntity> createNewTabEntity() {
        List<CustomTabEntity> mTabEntities = new ArrayList<CustomTabEntity>();

        String[] tabs = UIUtils.getStringArray(R.array.array_new_home_bottom_tab);

        //移除订单tab
        List<String> items = Arrays.asList(tabs);
        List<String> itemList = new ArrayList<>(items);
        if (itemList.contains(XjlApp.app.getString(R.string.text_tab_home_order))) {
            itemList.remove(XjlApp.app.getResources().getString(R.string.text_tab_home_order));
        }
        String[] objects = itemList.toArray(new String[itemList.size()]);

        for (int i = 0; i < objects.length; i++) {
            // Passes the label, then the icon for selected set to 1, then the icon for 0. A label
            // with no matching icon gets 0 for both.
            mTabEntities.add(new TabEntity(objects[i], getNewTabIconId(objects[i], 1), getNewTabIconId(objects[i], 0)));
        }

        return mTabEntities;
    }

    /**
     * Builds the original layout's tab entries with the same demo_store_user and
     * text_service_center filtering as createFragment, so entries follow the same filtered order.
     */
    public static List<CustomTabEntity> createTabEntity() {
        List<CustomTabEntity> mTabEntities = new ArrayList<CustomTabEntity>();

        String[] tabs = UIUtils.getStringArray(R.array.array_home_bottom_tab);

        OperatorInfo operatorInfo = XjlApp.app.queryLatestOperator();
        if (operatorInfo != null && operatorInfo.userName.equals("demo_store_user")) {
            List<String> items = Arrays.asList(tabs);
            List<String> itemList = new ArrayList<>(items);
            if (itemList.contains(XjlApp.app.getString(R.string.text_tab_home_discover))) {
                itemList.remove(XjlApp.app.getResources().getString(R.string.text_tab_home_discover));
            }
            tabs = itemList.toArray(new String[itemList.size()]);
        }

        //移除服务中心tab
        List<String> items = Arrays.asList(tabs);
        List<String> itemList = new ArrayList<>(items);
        if (itemList.contains(XjlApp.app.getString(R.string.text_service_center))) {
            itemList.remove(XjlApp.app.getResources().getString(R.string.text_service_center));
        }
        String[] objects = itemList.toArray(new String[itemList.size()]);

        for (int i = 0; i < objects.length; i++) {
            mTabEntities.add(new TabEntity(objects[i], getTabIconId(objects[i], 1), getTabIconId(objects[i], 0)));
        }

        return mTabEntities;
    }

    /**
     * Returns the on icon when selected is 1 and the off icon for any other value. The label is
     * matched by text against each tab string in turn, and a label that matches none yields 0.
     */
    private static int getTabIconId(String name, int selected) {
        if (name.equals(UIUtils.getString(R.string.text_tab_home_page))) {
            return selected == 1 ? R.drawable.ic_home_on : R.drawable.ic_home_off;
        } else if (name.equals(UIUtils.getString(R.string.text_tab_home_college))) {
            return selected == 1 ? R.drawable.ic_home_learn_on : R.drawable.ic_home_learn_off;
        } else if (name.equals(UIUtils.getString(R.string.text_tab_home_service_center))) {
            return selected == 1 ? R.drawable.ic_service_center_on : R.drawable.ic_service_center_off;
        } else if (name.equals(UIUtils.getString(R.string.text_tab_home_my))) {
            return selected == 1 ? R.drawable.ic_my_on : R.drawable.ic_my_off;
        } else if (name.equals(UIUtils.getString(R.string.text_tab_home_discover))) {
            return selected == 1 ? R.drawable.icon_loan_on : R.drawable.icon_loan_off;
        }
        return 0;
    }

    /**
     * Icon lookup for the new layout, covering only the home, order and my labels. selected works
     * as in getTabIconId, and other labels yield 0.
     */
    private static int getNewTabIconId(String name, int selected) {
        if (name.equals(UIUtils.getString(R.string.text_tab_home_page))) {
            return selected == 1 ? R.drawable.icon_new_home_select : R.drawable.icon_new_home_no;
        } else if (name.equals(UIUtils.getString(R.string.text_tab_home_order))) {
            return selected == 1 ? R.drawable.icon_new_order_select : R.drawable.icon_new_order_no;
        } else if (name.equals(UIUtils.getString(R.string.text_tab_home_my))) {
            return selected == 1 ? R.drawable.icon_new_self_select : R.drawable.icon_new_self_no;
        }
        return 0;
    }

    /**
     * Empties the shared map, so every getter returns null until createFragment or
     * createNewFragment runs again. Fragment lists already returned by those methods keep their
     * entries.
     */
    public static void clear() {
        mFragmentSparseArray.clear();
    }

}
