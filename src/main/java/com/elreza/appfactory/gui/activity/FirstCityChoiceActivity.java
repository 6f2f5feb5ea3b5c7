/*
 * Starts CityLoadTask with the merchant and pid ids, and the result reaches showCities, which
 * fills the list through CityChoiceListAdapter. A tap stores the city under PreferenceUtil.CITY,
 * starts MainActivity and finishes this screen. onCreate allows a stored list; the cached flag
 * lets other callers refuse one.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.elreza.appfactory.dto.CityDto;
import com.elreza.appfactory.dto.RequestCityListDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.CommonUtils;
import com.elreza.appfactory.util.PreferenceUtil;

import java.util.List;

/**
 * 首次城市选择: the cities by pinyin; the tapped one becomes the current city and the main screen
 * opens.
 */
public class FirstCityChoiceActivity extends Activity implements AdapterView.OnItemClickListener {

	View loadingView;
	View refreshButton;
	private ListView cityList;
	/**
	 * Set only when showCities gets a list; onItemClick indexes it, so it must match the adapter's
	 * rows.
	 */
	private List<CityDto> cities;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.citychoice);
		loadingView = findViewById(R.id.citychoice_loading);
		refreshButton = findViewById(R.id.citychoice_refresh);
		cityList = (ListView) findViewById(R.id.citychoice_list);
		cityList.setOnItemClickListener(this);
		loadCities(true);
	}

	/**
	 * @param cached whether a city list stored before may be used
	 */
	final void loadCities(boolean cached) {
		RequestCityListDto request = new RequestCityListDto();
		request.setMerchantid(getResources().getString(R.string.merchantid));
		request.setPid(getResources().getString(R.string.pid));
		new CityLoadTask(this, cached).execute(request);
	}

	final void showCities(List<CityDto> result, String errorMessage) {
		// A null list means the load failed. Any earlier list and adapter stay, and only the
		// message is shown.
		if (result == null) {
			CommonUtils.showCenteredToast(this, errorMessage, Toast.LENGTH_SHORT);
		} else {
			cities = result;
			cityList.setAdapter(new CityChoiceListAdapter(this, this, cities));
		}
		// Posted on both paths, success or failure, so it runs after the current UI-thread work.
		loadingView.post(new CityChoiceHideLoadingRunnable(this));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes cities directly, which holds because this list adds no header rows.
		chooseCity(cities.get(position));
	}

	void chooseCity(CityDto city) {
		PreferenceUtil.save(PreferenceUtil.CITY, city);
		startActivity(new Intent(this, MainActivity.class));
		// Finishing removes this screen so Back from MainActivity does not return to it.
		finish();
	}
}
