package com.hi.Adapter;

/**
 * One row of the state list.
 */
public class StateName {
	private String name;

	public StateName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
