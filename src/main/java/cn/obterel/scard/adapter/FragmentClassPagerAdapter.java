/*
 * Pages fragments whose fully qualified class names are supplied as the titles list. Each fragment
 * is created by reflection the first time its position is requested and then cached per position.
 * The same instance is returned for that position for the adapter's lifetime. getCachedFragment
 * returns it, or null if that page was never built.
 */
package cn.obterel.scard.adapter;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentClassPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    private List<String> titles = new ArrayList<String>();
    private Map<Integer, Fragment> fragments = new HashMap<>();

    public FragmentClassPagerAdapter(android.support.v4.app.FragmentManager fm, List<String> titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int i) {
        Fragment fragment = null;
        if (fragments.containsKey(i)) {
            fragment = fragments.get(i);
        } else {
            String className = titles.get(i);
            // An empty name, or a class that cannot be loaded or built through a public
            // no-argument constructor, yields null with nothing cached, so a later call tries
            // again.
            if (!TextUtils.isEmpty(className))
                try {
                    fragment = (Fragment) Class.forName(className).newInstance();
                    fragments.put(i, fragment);
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    public Fragment getCachedFragment(int position) {
        return fragments.get(position);
    }
}
