/*
 * Backs the city list and its fast-scroll letter index. The constructor walks the cities once,
 * stamps each one with a name index ("#" for the nationwide entry, otherwise the upper-cased first
 * pinyin letter) and fills sections and indexMap. getPositionForSection and getSectionForPosition
 * then translate between index slots and rows, and getView shows a letter header on the first row
 * of each letter group. The constructor changes the CityDto objects it is given.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.elreza.appfactory.dto.CityDto;
import com.elreza.appfactory.malayouhuo.R;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 城市列表选项适配器
 */
class CityChoiceListAdapter extends BaseAdapter implements SectionIndexer {

	private LayoutInflater inflater;

	/**
	 * This is the caller's list itself, not a copy; every getView reads the name and name index
	 * from it.
	 */
	private List<CityDto> cities;

	/**
	 * Index letters for the fast scroller: slot 0 is "#", slot i + 1 holds the letter of city i,
	 * and slots of "quanguo" or null-pinyin cities stay null.
	 */
	private String[] sections;

	/**
	 * Maps each letter to the list position of the first city carrying it.
	 */
	private HashMap<String, Integer> indexMap;
	final FirstCityChoiceActivity activity;

	public CityChoiceListAdapter(FirstCityChoiceActivity activity, Context context, List<CityDto> cities) {
		super();
		this.activity = activity;

		inflater = LayoutInflater.from(context);
		this.cities = cities;
		indexMap = new HashMap<String, Integer>();
		// With cities quanguo, beijing, baoding, shanghai this gives sections [#, null, B, B, S]
		// and indexMap {#:0, B:1, S:3}.
		sections = new String[cities.size() + 1];// 第 0 个留给 "#"

		for (int i = 0; i < cities.size(); i++) {
			String py = cities.get(i).getPy();

			if (py == null) {
				// A city without pinyin gets no name index and no section slot.
				continue;
			}

			if (py.equals("quanguo")) {
				// 排在最前面
				cities.get(i).setNameIndex("#");
			} else {
				// Only the first character is used, so "beijing" and "baoding" both give "B";
				// upper-casing uses the default locale.
				String sortString = py.substring(0, 1).toUpperCase(Locale.getDefault());
				cities.get(i).setNameIndex(sortString);

				sections[i + 1] = sortString;
				// 将 A 标记的位置放入 indexMap 中
				if (!indexMap.containsKey(sortString)) {
					// Only the first position per letter is kept, so the list must already be
					// grouped by pinyin.
					indexMap.put(sortString, i);
				}
			}

		}

		sections[0] = "#";
		// "#" always jumps to the top row.
		indexMap.put("#", 0);
	}

	/**
	 * Returns the live map, so callers see the adapter's own entries and can change them.
	 */
	public HashMap<String, Integer> getIndexMap() {
		return indexMap;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return cities != null ? cities.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getPositionForSection(int section) {// 获取指定section在视图中的位置position
		// section must lie in 0..cities.size(); a larger index throws.
		String s = sections[section];
		// A slot left null (the nationwide city, a city without pinyin) goes to the top, as "#".
		return indexMap.get(s != null ? s : "#");
	}

	@Override
	public int getSectionForPosition(int position) {// 获取指定position对应的section
		// Scans all slots in order; with the constructor's example, a "B" row returns section 2,
		// the first slot holding "B".
		String s = cities.get(position).getNameIndex();
		for (int i = 0; i < sections.length; i++) {
			if (sections[i] != null && sections[i].equals(s))
				return i;
		}
		// An index found in no slot falls back to section 0, the "#" section.
		return 0;
	}

	@Override
	public Object[] getSections() {// 获取字符索引的内容
		return sections;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		CityChoiceViewHolder viewHolder;
		// A row is inflated and its views cached only when no recycled view is offered.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.citychoice_item, null);
			viewHolder = new CityChoiceViewHolder(this);
			viewHolder.alphaView = (TextView) convertView.findViewById(R.id.citychoice_alpha);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.citychoice_name);
			viewHolder.sortHeadView = (LinearLayout) convertView.findViewById(R.id.citychoice_sorthead);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CityChoiceViewHolder) convertView.getTag();
		}

		String name = cities.get(position).getName();
		viewHolder.nameView.setText(name);

		String catalog = cities.get(position).getNameIndex();

		// Position 0 compares against a blank, so the first row shows its header.
		String lastcatalog = " ";

		// With the constructor's example, row 2 (baoding) follows beijing's "B" and hides its
		// header, while row 3 (shanghai) shows "S".
		if (position - 1 >= 0) {
			lastcatalog = cities.get(position - 1).getNameIndex();
		}

		// 显示或隐藏字母索引组
		if (!TextUtils.equals(lastcatalog, catalog)) {
			// 显示控件
			viewHolder.sortHeadView.setVisibility(View.VISIBLE);
			viewHolder.alphaView.setText(catalog);
		} else {
			// 隐藏控件
			viewHolder.sortHeadView.setVisibility(View.GONE);
		}
		return convertView;
	}

}
