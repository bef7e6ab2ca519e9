/*
 * Fragment pager adapter that takes its page count and titles from stringArray and its fragments
 * from baseFactory.getFragmentByid. On page selection, it records the index in i and calls show on
 * baseFactory.createFragment for that index. searchView repeats that call for the last selected
 * page.
 */
package com.renmetra.cwzx.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.BaseFactory;
import com.renmetra.cwzx.base.BaseFragment;
import com.renmetra.cwzx.customcontrol.PagerTab;

/**
 * viewpager适配及点击回调
 *
 */
public class MyPagerAdapter extends FragmentPagerAdapter {
    /**
     * Index of the last selected page. It starts at 0 until onPageSelected fires, and searchView
     * reads it.
     */
    public int i=0;
	String[] stringArray;
	BaseFactory baseFactory ;

	public MyPagerAdapter(FragmentManager fm, PagerTab report_pagerTab, final BaseFactory baseFactory,String[] stringArray) {
		super(fm);
		this.stringArray = stringArray;
		this.baseFactory = baseFactory;
		Utils.getStringArray(R.array.report_boss);
		report_pagerTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
                i = position;
                BaseFragment createFragment = baseFactory.createFragment(position);
                createFragment.show();
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
	}

	@Override
	public Fragment getItem(int position) {
            // baseFactory must return a fragment for every index from 0 to stringArray.length - 1.
            return baseFactory.getFragmentByid(position);
	}

	@Override
	public int getCount() {
		// The count is the title array length, so the titles and the factory's fragments must line
		// up by index.
		return stringArray.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return stringArray[position];
	}

    /**
     * Shows again the fragment for page i, without waiting for a page change.
     */
    public void searchView() {
        BaseFragment createFragment = baseFactory.createFragment(i);
        createFragment.show();
    }
}
