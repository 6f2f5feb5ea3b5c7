/*
 * Loads the city list through the web service on a worker thread and always hands the outcome, a
 * list or null plus any error message, to the activity's showCities.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;

import com.elreza.appfactory.dto.CityDto;
import com.elreza.appfactory.dto.CityListDto;
import com.elreza.appfactory.dto.RequestCityListDto;
import com.elreza.appfactory.error.ApiException;
import com.elreza.appfactory.webservice.WebServiceImpl;

import java.util.List;

/**
 * Loads the city list for a city choice screen.
 */
class CityLoadTask extends AsyncTask<RequestCityListDto, Void, List<CityDto>> {

	final FirstCityChoiceActivity activity;
	/**
	 * Passed unchanged to getCityList, together with the request and the activity.
	 */
	final boolean cached;
	String errorMessage;

	CityLoadTask(FirstCityChoiceActivity activity, boolean cached) {
		this.activity = activity;
		this.cached = cached;
	}

	@Override
	protected List<CityDto> doInBackground(RequestCityListDto... params) {
		try {
			CityListDto cityList = new WebServiceImpl().getCityList(params[0], activity, cached);
			// Only an ApiException is caught; if getList returns null, showCities receives null
			// with errorMessage still unset.
			return cityList.getList();
		} catch (ApiException e) {
			errorMessage = e.getMessage();
			return null;
		}
	}

	@Override
	protected void onPostExecute(List<CityDto> result) {
		activity.showCities(result, errorMessage);
	}
}
