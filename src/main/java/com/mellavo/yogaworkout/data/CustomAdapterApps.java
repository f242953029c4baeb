package com.mellavo.yogaworkout.data;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellavo.yogaworkout.R;

/**
 * Shows each AppInformation as a row of icon and title. Tapping a row opens the store page of
 * its package.
 */
public class CustomAdapterApps extends ArrayAdapter<AppInformation> {

	public CustomAdapterApps(Context context, AppInformation[] apps)
	{
		super(context, R.layout.app_row, apps);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// A recycled row already has the layout, so it is inflated only when none is passed in;
		// parent supplies layout params while attaching is left to the list.
		View row = convertView;
		if(row == null)
			row = LayoutInflater.from(getContext()).inflate(R.layout.app_row, parent, false);

		final AppInformation app = getItem(position);
		((ImageView) row.findViewById(R.id.imageViewAppIcon)).setImageResource(app.getIcon());
		((TextView) row.findViewById(R.id.textViewAppTitle)).setText(app.getTitle());

		// The listener is set again on every bind, so a reused row opens the package of its
		// current item.
		row.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.getPackageName())));
			}
		});
		return row;
	}
}
