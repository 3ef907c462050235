/*
 * Draws one MonitorItem per row for both lists in IgnoreAppActivity, reading from the same
 * ArrayList the activity edits. getView reuses a recycled row when given one, then fills in the
 * icon, label and type. It picks the remove or add image from the item's checked flag, so a moved
 * item changes image once the activity flips the flag and notifies the adapter. A row is animated
 * only the first time its item is drawn, tracked by the item's firstView flag.
 */
package com.wellalia.speedbooster.devbrous;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class IgnoreAppAddapter extends ArrayAdapter<MonitorItem> {

	Activity context;
	int layoutID;
	ArrayList<MonitorItem> Data;

	public IgnoreAppAddapter(Activity context, int resource,
			ArrayList<MonitorItem> objects) {
		super(context, resource, objects);
		this.context = context;
		layoutID = resource;
		Data = objects;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		View v = convertView;
		if (v == null) {

			LayoutInflater inflater = LayoutInflater.from(getContext());
			v = inflater.inflate(layoutID, null);
		}
		// A new holder is built on every call and stored as the tag, and the child views are
		// looked up again each time.
		final ViewHolder holder = new ViewHolder();

		final MonitorItem item = Data.get(position);
		holder.mIcon = (ImageView) v.findViewById(R.id.img_icon);
		holder.mAppName = (TextView) v.findViewById(R.id.tv_app_name);
		holder.mAppType = (TextView) v.findViewById(R.id.tv_app_type);
		holder.mImgCheck = (ImageView) v.findViewById(R.id.img_check);
		v.setTag(holder);
		if (item.getIcn() != null) {
			holder.mIcon.setBackgroundDrawable(item.getIcn());
		}
		// Falls back to the package name when no label is set.
		if (item.getLablerunningapp() != null) {
			holder.mAppName.setText(item.getLablerunningapp());
		} else {
			holder.mAppName.setText(item.getPkg());
		}
		holder.mAppType.setText(item.getAppType());
		// Checked items belong to the ignore list and show the remove image; unchecked ones show
		// the add image.
		if (item.isChecked()) {
			holder.mImgCheck.setImageResource(R.drawable.icon_remove_app);
			holder.mImgCheck.setColorFilter(Color.parseColor("#F44336"));
		} else {
			holder.mImgCheck.setImageResource(R.drawable.icon_add_app);
			holder.mImgCheck.setColorFilter(Color.parseColor("#2196F3"));
		}
		// Clearing firstView after starting the animation keeps the row from animating again when
		// it is scrolled back into view.
		if (Data.get(position).isFirstView()) {
			final Animation animation = AnimationUtils.loadAnimation(context,
					R.anim.activity_in);
			v.startAnimation(animation);
			Data.get(position).setFirstView(false);
		}
		return v;
	}

	class ViewHolder {
		ImageView mIcon;
		TextView mAppName;
		TextView mAppType;
		ImageView mImgCheck;

	}

}
