/*
 * Holds a shared separator constant, a hyphen with a space on each side.
 */
package com.projects.business.emailfinder.util;

public class EmailFinderUtils {

  public static final String SEPARATOR = " - ";

}
