/*
 * Binds a list of RAM_Apps to rows that show each app's icon, title, formatted size and selection
 * checkbox. The adapter keeps the list passed to its constructor, not a copy, so changes the
 * caller makes to that list appear the next time rows are bound. Each bound row plays a slide
 * animation.
 */
package com.quaviren.cell.cooler.temprature.minimiser;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class AppsAdapter extends BaseAdapter {

	
	ArrayList<RAM_Apps> apps = new ArrayList<RAM_Apps>();
	Context context;

	public AppsAdapter(Context context, ArrayList<RAM_Apps> apps) {
		super();
		this.context = context;
		this.apps = apps;
	}

	@Override
	public int getCount() {
		return this.apps.size();
	}

	@Override
	public Object getItem(int position) {
		return this.apps.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every item reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View view, final ViewGroup parent) {
		// A recycled row is reused and only its contents are reset; a new row is inflated only
		// when none is offered.
		if (view == null)
			view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.list_item_layout, null);
		
		ImageView app_icon = (ImageView) view.findViewById(R.id.app_icon);
		TextView app_title = (TextView) view.findViewById(R.id.app_title);
		TextView app_size = (TextView) view.findViewById(R.id.app_size);
		CheckBox check_box = (CheckBox) view.findViewById(R.id.check_box);
		
		app_title.setTypeface(Typeface.createFromAsset(context.getAssets(), "Roboto-Light.ttf"));
		app_size.setTypeface(Typeface.createFromAsset(context.getAssets(), "Roboto-Light.ttf"));
		
		RAM_Apps app = (RAM_Apps) getItem(position);
		
		app_icon.setImageDrawable(app.icon);
		app_title.setText(app.getTitle());
		// formatSize treats the value as kilobytes and truncates, so 1536 shows as "1 MB" and 2048
		// as "2 MB".
		app_size.setText(Constants.formatSize(app.getSize()));
		check_box.setChecked(app.isSelected());
		
		Animation animation = AnimationUtils.loadAnimation(context, R.anim.left_move_for_row_items);
		// Runs on every bind, including recycled rows, so rows animate again as they scroll into
		// view.
		view.startAnimation(animation);
		return view;
	}
}
