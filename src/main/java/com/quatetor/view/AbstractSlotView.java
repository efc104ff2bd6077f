package com.quatetor.view;

import android.content.Context;
import android.view.View;

/**
 * The slot view that a ScrollPickerView holds.
 */
public abstract class AbstractSlotView extends View {

	public AbstractSlotView(Context context) {
		super(context);
	}
}
