/*
 * Runs the city-list request off the main thread and, back on the main thread, records whether the
 * list has at most one city and sets the given button to match. load starts the task through
 * execute, so it can run only once per loader. doInBackground turns a failed request into null.
 * onPostExecute treats null, a missing list or a host screen that is finishing alike and leaves
 * both the button and the preference untouched. Only with two or more cities does the button get a
 * pull arrow on its right and the configured top-button background.
 */
package com.elreza.appfactory.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import com.elreza.appfactory.dto.CityDto;
import com.elreza.appfactory.dto.CityListDto;
import com.elreza.appfactory.dto.RequestCityListDto;
import com.elreza.appfactory.error.ApiException;
import com.elreza.appfactory.gui.activity.APPFactoryApplication;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.webservice.WebServiceImpl;

/**
 * Fills a screen's city button from the city list: with one city the button stays disabled, with
 * more it opens the city choice. The result is kept in the preference "isSingle".
 */
public class CityListLoader extends AsyncTask<RequestCityListDto, Void, CityListDto> {

	private final Context context;
	private final Resources resources;
	private final Activity activity;
	/** the city the button shows */
	CityDto selected;
	/** a city the user may switch to */
	CityDto candidate;
	final TextView nameView;
	/** where the selection is kept */
	final String key = PreferenceUtil.CITY;

	public CityListLoader(Context context, Resources resources, CityDto city, Button cityButton, Activity activity) {
		this.context = context;
		this.resources = resources;
		this.selected = city;
		this.nameView = cityButton;
		this.activity = activity;
	}

	public void load(RequestCityListDto request) {
		execute(request);
	}

	@Override
	protected CityListDto doInBackground(RequestCityListDto... params) {
		try {
			return new WebServiceImpl().getCityList(params[0], context, true);
		} catch (ApiException e) {
			Log.e("CityListLoader", e.toString());
			return null;
		}
	}

	@Override
	protected void onPostExecute(CityListDto result) {
		if (result == null || result.getList() == null || activity.isFinishing()) {
			return;
		}
		// An empty list counts as single too: size 0 or 1 gives true and disables the button, size
		// 2 gives false.
		boolean isSingle = result.getList().size() <= 1;
		PreferenceUtil.putBoolean(context, "isSingle", isSingle);
		nameView.setEnabled(!isSingle);
		if (!isSingle) {
			Drawable drawable = resources.getDrawable(R.drawable.pull);
			// setCompoundDrawables draws with the drawable's own bounds, so they are set to its
			// minimum size first; without bounds the arrow would have zero size.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			nameView.setCompoundDrawables(null, null, drawable, null);
			nameView.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication.getInstance().getConfiguration()
					.getTopBtn().getBackground()));
		}
	}
}
