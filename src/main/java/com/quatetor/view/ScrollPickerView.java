package com.quatetor.view;

import android.content.Context;
import android.view.ViewGroup;

/**
 * A picker that holds the slot view made for its scroll type.
 */
public class ScrollPickerView extends ViewGroup {

	public enum ScrollType { Ranged, Loop, None }

	public ScrollPickerView(Context context, ScrollType scrollType) {
		super(context);
		addView(SlotViewFactory.create(context, scrollType));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		getChildAt(0).layout(0, 0, r - l, b - t);
	}
}
