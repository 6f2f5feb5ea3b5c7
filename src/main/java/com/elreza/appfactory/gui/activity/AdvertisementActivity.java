/*
 * Splash screen that pages through advertisement images before the city choice screen. onCreate
 * reads image names from a string array resource and turns each one into a drawable id through
 * reflection on ImageRes. It then gives the ids to an ImagePagerAdapter shown in a ViewPager with
 * a circle indicator. Page changes, gestures and touches on the pager go to listener objects built
 * with this activity, which share selectedIndex and gestureDetector. If there are no names, the
 * screen goes straight to city choice.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.gui.pager.ImagePagerAdapter;
import com.elreza.appfactory.gui.widget.CirclePageIndicator;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.resource.ImageRes;
import com.elreza.appfactory.util.CommonUtils;
import com.elreza.appfactory.util.Logger;

import java.lang.reflect.Field;

/**
 * 
 * <p>
 * Title:AdvertisementActivity
 * </p>
 * <p>
 * Description: 广告画面
 * </p>
 * 
 * 
 */
public class AdvertisementActivity extends FragmentActivity
{
	private ImagePagerAdapter pagerAdapter;
	private ViewPager pager;
	private CirclePageIndicator indicator;
	int[] imageIds;
	private Resources resources;
	private Context context;
	GestureDetector gestureDetector = null;
	/**
	 * -1 means no page has been selected yet; with a single image it is set to 0 at once.
	 */
	int selectedIndex = -1;

	

	/**
	 * 进入城市选择画面
	 */
	final void openCityChoice()
	{
		Intent intent = new Intent(AdvertisementActivity.this, FirstCityChoiceActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.already_enter_translate, R.anim.already_exit_translate);
		// finish removes the splash from the back stack, so pressing back on the city screen does
		// not return here.
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Logger.log("zhangsan", "===::AdvertisementActivity::===");
		setContentView(R.layout.advertisement);
		resources = getResources();
		context = this;
		String[] adImageNames = resources.getStringArray(R.array.advertisementimagenames);
		if (adImageNames == null || adImageNames.length == 0)
		{
			openCityChoice();
			// The return stops setup of a pager for an activity that is already finishing.
			return;
		}
		imageIds = new int[adImageNames.length];
		
		// 获取图片资源
		for (int i = 0; i < adImageNames.length; i++)
		{
			try
			{
				// Looks up the public field of ImageRes with this name and reads its int value. If
				// the name is missing or cannot be read as an int, the slot keeps its default 0
				// and a toast names the image.
				Field field = ImageRes.class.getField(adImageNames[i]);
				imageIds[i] = field.getInt(field.getName());
			}
			catch (Exception e)
			{
				// 如果没有找到广告图片
				Logger.log("ERROR", "PICTURE NOT　FOUND！");
				CommonUtils.showCenteredToast(context, resources.getString(R.string.nosuchadimage) + "  " + adImageNames[i], Toast.LENGTH_SHORT);
			}
		}
		// 画面设置
		pagerAdapter = new ImagePagerAdapter(getSupportFragmentManager(), imageIds);
		
		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(pagerAdapter);
		indicator = (CirclePageIndicator) findViewById(R.id.indicator);
		// With one image the indicator has nothing to show, so it is hidden. The only page counts
		// as selected from the start.
		if (imageIds.length == 1){
			indicator.setVisibility(View.GONE);
			selectedIndex = 0;
		}
		indicator.setViewPager(pager);
		indicator.setOnPageChangeListener(new AdPageChangeListener(this));
		gestureDetector = new GestureDetector(this, new AdGestureListener(this));
		// Touches on the pager go through a listener built with this activity, which can reach
		// gestureDetector, so gestureDetector must be created first.
		pager.setOnTouchListener(new AdPagerTouchListener(this));
	}

}
