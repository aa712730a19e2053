/*
 * Supplies the settings rows to a ListView and writes two preferences from row checkboxes. The
 * constructor refills a static list shared by every instance, and that order is what Setting
 * treats as tap positions. getView reuses or inflates a row, sets its title, and shows a checkbox
 * only on the rows whose title matches sound or Temperature. The tag it gives the box then tells
 * the one listener whether to store the Sound flag or the TempUnit letter.
 */
package com.quaviren.cell.cooler.temprature.minimiser;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.ArrayList;

public class Setting_adpator extends ArrayAdapter<Setting_item>{

	private Typeface regularTypeface;
	private Typeface lightTypeface;
	LayoutInflater inflater;

	
	/**
	 * Static, so all instances share one list; addItems clears it first, so building a second
	 * adapter still yields six rows, not twelve.
	 */
	public static ArrayList<Setting_item> settingItem = new ArrayList<Setting_item>();
	Context context;
	SharedPreferences preferences;
	SharedPreferences.Editor preferencesEditor;
	
	

	public Setting_adpator( Context context) {
		super( context , 0);
		this.context = context;
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		// One editor is kept for the adapter's life; each write commits at once.
		preferencesEditor = preferences.edit();
		inflater = LayoutInflater.from(context);
		addItems();
	}

	/**
	 * The order here sets the positions Setting.onItemClick switches on; only each item's title is
	 * read by getView.
	 */
	public void addItems() {
		settingItem.clear();
		settingItem.add(new Setting_item(context.getString(R.string.Feedback), "", false, false, false));
		settingItem.add(new Setting_item(context.getString(R.string.AboutUs), "", false, false, false));
		settingItem.add(new Setting_item(context.getString(R.string.Rate_Us), "", false, false, false));
		settingItem.add(new Setting_item(context.getString(R.string.Share), "", false, false, false));
		settingItem.add(new Setting_item(context.getString(R.string.temp_unit), "", false, false, false));
		settingItem.add(new Setting_item(context.getString(R.string.Sound), "", false, false, false));

	}

	public int getCount() {
		return settingItem.size();
	}

	public Setting_item getItem(int position) {
		return settingItem.get(position);
	}

	/**
	 * Every row reports id 0; Setting relies on position instead.
	 */
	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView ==null) {
			// Inflated with no parent, so the row layout's root layout params are not applied.
			convertView = inflater.inflate(R.layout.setting_item, null);
		}
		TextView text = (TextView) convertView.findViewById(R.id.title_texts);
		CheckBox check = (CheckBox) convertView.findViewById(R.id.checkbox_unchecked_enabled);
		// By default the box shows the Sound preference, which is true when unset. The Temperature
		// row overrides it below. A recycled box drops its old listener first, so this does not
		// write to a preference.
		check.setOnCheckedChangeListener(null);
		check.setChecked(preferences.getBoolean("Sound", true));
		// The listener is attached before this row's tag is set below; it reads the tag only when
		// a change fires.
		check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				String tag = (String)buttonView.getTag();
				// The tag, not the title, picks the preference: tag Temp with a checked box stores
				// C, unchecked stores F.
				if (tag.equalsIgnoreCase("Sound")) {
					preferencesEditor.putBoolean("Sound", isChecked);
					preferencesEditor.commit();
				}
				else if (tag.equalsIgnoreCase("Temp")) {
					if (isChecked) {
						preferencesEditor.putString("TempUnit", "C");
						preferencesEditor.commit();
					}
					else{
						preferencesEditor.putString("TempUnit", "F");
						preferencesEditor.commit();
						
					}
				}
			}
		});
		// Both typefaces are read from assets on every getView call; only the light one is applied
		// to the title.
		lightTypeface = Typeface.createFromAsset(context.getAssets(),
				"Roboto-Light.ttf");
		regularTypeface = Typeface.createFromAsset(context.getAssets(),
				"Roboto-Regular.ttf");
		text.setTypeface(lightTypeface);
		Setting_item item = getItem(position);
		text.setText(item.title);
		// Matching is case-insensitive against the resource text, so a box appears only if that
		// text equals sound or temperature in some case.
		if (item.title.equalsIgnoreCase("sound")) {
			check.setVisibility(View.VISIBLE);
			check.setButtonDrawable(context.getResources().getDrawable(R.drawable.checkbox_secter));
			check.setTag("Sound");
		}
		else if (item.title.equalsIgnoreCase("Temperature")) {
			check.setVisibility(View.VISIBLE);
			check.setButtonDrawable(context.getResources().getDrawable(R.drawable.temp_selector));
			check.setTag("Temp");
			// Unset TempUnit counts as C. This setChecked runs with the listener attached, so it
			// writes back the letter it just read: stored F gives unchecked, which stores F again.
			if (preferences.getString("TempUnit", "C").equalsIgnoreCase("C")) {
				check.setChecked(true);
			}
			else{
				check.setChecked(false);
			}
		}
		else{
			// Other rows hide the box; a recycled box keeps its old tag but cannot be tapped while
			// gone.
			check.setVisibility(View.GONE);
		}
            return convertView;
	}
	
}
