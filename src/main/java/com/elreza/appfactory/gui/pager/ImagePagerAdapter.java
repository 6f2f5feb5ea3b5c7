/*
 * Pages through a fixed array of drawable ids, one fragment per id. getItem creates an
 * ImageFragment and passes the id under the "imageId" argument key. The fragment reads that key
 * back in onCreateView to build its ImageView, so the key must stay the same in both places.
 */
package com.elreza.appfactory.gui.pager;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * One page per image resource, each shown whole.
 */
public class ImagePagerAdapter extends FragmentPagerAdapter {

	/**
	 * The page count is this array's length; the array is kept by reference.
	 */
	private final int[] imageIds;

	public ImagePagerAdapter(FragmentManager fm, int[] imageIds) {
		super(fm);
		this.imageIds = imageIds;
	}

	@Override
	public Fragment getItem(int position) {
		ImageFragment fragment = new ImageFragment();
		Bundle args = new Bundle();
		args.putInt("imageId", imageIds[position]);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public int getCount() {
		return imageIds.length;
	}

	/**
	 * Static, so the fragment can be recreated from its arguments alone, without an adapter
	 * instance.
	 */
	public static class ImageFragment extends Fragment {

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			ImageView image = new ImageView(getActivity());
			// FIT_XY stretches the image to fill the page and does not keep its aspect ratio.
			image.setScaleType(ImageView.ScaleType.FIT_XY);
			image.setImageResource(getArguments().getInt("imageId"));
			return image;
		}
	}
}
