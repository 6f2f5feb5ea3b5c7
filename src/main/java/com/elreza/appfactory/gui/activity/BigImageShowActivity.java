/*
 * Shows a full-screen pager over the images passed in the intent, starting at a given position,
 * with the current index and total shown in the themed top bar. The "list" extra feeds an
 * ImagePagerAdapter that uses the shared image loader, and BigImagePageListener receives this
 * activity to follow page changes. The loader is released in onStop.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elreza.appfactory.dto.ImageDto;
import com.elreza.appfactory.gui.adapter.ImagePagerAdapter;
import com.elreza.appfactory.malayouhuo.R;

import java.util.ArrayList;

public class BigImageShowActivity extends Activity{
	private ViewPager viewPager;
	private ImagePagerAdapter adapter;
	private ArrayList<ImageDto> images;
	TextView currentText;
	private int currentPosition;
	private com.image.cache.ImageLoader imageLoader;
	// 图片总数
	private TextView totalText;
	private ImageButton returnButton;
	private RelativeLayout topLayout;
	private Resources resources;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bigimageshow);
		resources = this.getResources();
		topLayout = (RelativeLayout) findViewById(R.id.bigimageshow_title);
		topLayout.setBackgroundColor(APPFactoryApplication.getInstance().getConfiguration()
				.getColor());
		imageLoader = com.image.cache.ImageLoader.getInstance(this.getApplicationContext());
		// Zero-based start page; the counter shows it plus one, so position 0 reads "1".
		currentPosition = getIntent().getIntExtra("position", 0);
		returnButton = (ImageButton) findViewById(R.id.bigimageshow_return);
		returnButton.setBackgroundDrawable(resources
				.getDrawable(APPFactoryApplication.getInstance().getConfiguration().getTopBtn()
						.getBackground()));
		returnButton.setOnClickListener(new BigImageReturnListener(this));
		currentText = (TextView) findViewById(R.id.bigshowcru);
		currentText.setText((currentPosition + 1) + "");
		// Callers must supply the "list" extra, since its size is read at once and shown as the
		// total.
		images = getIntent().getParcelableArrayListExtra("list");
		
		totalText = (TextView) findViewById(R.id.bigshowtotal);
		totalText.setText(images.size() + "");
		adapter = new ImagePagerAdapter(imageLoader, images,
				this.getLayoutInflater());
		viewPager = (ViewPager) findViewById(R.id.pager);
		// Keeps up to three pages on each side of the current one alive, so nearby images are not
		// rebuilt when swiping back and forth.
		viewPager.setOffscreenPageLimit(3);
		viewPager.setAdapter(adapter);
		// Set after the adapter, because the pager has no pages to select before that.
		viewPager.setCurrentItem(currentPosition);
		viewPager.setOnPageChangeListener(new BigImagePageListener(this));
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the page listener, which holds this activity, before the fields are cleared.
		viewPager.setOnPageChangeListener(null);
		adapter = null;
		images = null;
		currentText = null;
		viewPager = null;
		adapter = null;
		imageLoader=null;
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		imageLoader.release();
	}
}
