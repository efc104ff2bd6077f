/*
 * Slot view the picker test expects for the Loop scroll type.
 */
package com.quatetor.view;

import android.content.Context;

public class LoopSlotView extends AbstractSlotView {

	public LoopSlotView(Context context) {
		super(context);
	}
}
