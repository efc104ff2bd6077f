/*
 * Holds the app's custom maps-receive permission name as a string constant.
 */
package com.welvaDor.xmlparsing;

public final class Manifest {
  public static final class permission {
    public static final String MAPS_RECEIVE="com.welvaDor.xmlparsing.permission.MAPS_RECEIVE";
  }
}
