/*
 * Binds StateName items to rows inflated from a layout the caller picks, reusing recycled rows and
 * writing each item's name into that layout's nameitem TextView.
 */
package com.hi.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welvaDor.xmlparsing.R;

import java.util.ArrayList;

/**
 * Shows each state's name in the given row layout's nameitem.
 */
public class StateNameAdapter extends ArrayAdapter<StateName> {
	/**
	 * Row layout id, kept for inflating; the layout must contain a TextView with id nameitem for
	 * getView to fill.
	 */
	private int resource;

	public StateNameAdapter(Context context, int resource, ArrayList<StateName> items) {
		super(context, resource, items);
		this.resource = resource;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			row = LayoutInflater.from(getContext()).inflate(resource, parent, false);
		}
		((TextView) row.findViewById(R.id.nameitem)).setText(getItem(position).getName());
		return row;
	}
}
