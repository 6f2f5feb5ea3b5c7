/*
 * Reuses FirstCityChoiceActivity's list and loading, adds a visible refresh button, and overrides
 * what a tap on a city does.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elreza.appfactory.dto.CityDto;
import com.elreza.appfactory.util.PreferenceUtil;

/**
 * 城市选择, from a screen's city button: the tapped city becomes the current city and goes back
 * as "choiceCity". The refresh button loads the list from the server again.
 */
public class CityChoiceActivity extends FirstCityChoiceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		refreshButton.setVisibility(View.VISIBLE);
		refreshButton.setOnClickListener(new CityChoiceRefreshListener(this));
	}

	/**
	 * Run by the refresh button's listener; it shows the loading view before calling loadCities
	 * with false.
	 */
	final void refresh() {
		loadingView.setVisibility(View.VISIBLE);
		loadCities(false);
	}

	@Override
	void chooseCity(CityDto city) {
		// Saving first keeps the chosen city as the current one even if the caller ignores the
		// result.
		PreferenceUtil.save(PreferenceUtil.CITY, city);
		setResult(RESULT_OK, new Intent().putExtra("choiceCity", city));
		finish();
	}
}
