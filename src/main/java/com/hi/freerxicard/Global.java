package com.hi.freerxicard;

/**
 * The card's current values, shared by SecondTab's lifecycle callbacks and saved with each note.
 */
public class Global {
	public static String s_name, s_state, s_id, s_grp;
	public static int s_title, s_color;
}
