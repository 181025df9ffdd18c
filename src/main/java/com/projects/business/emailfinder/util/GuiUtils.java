/*
 * Builds slash-separated resource paths under the assets folder, with one helper per subfolder;
 * only css appends a file extension.
 */
package com.projects.business.emailfinder.util;

public class GuiUtils {

  public static final String BASE_PATH = "assets";

  public static final String CSS = BASE_PATH + "/css";

  public static final String GUI = BASE_PATH + "/gui";

  public static final String I18N = BASE_PATH + "/i18n";

  public static final String ICONS = BASE_PATH + "/icons";

  public static String css(String fileName) {
    // For example, css("main") yields "assets/css/main.css".
    return resourcePath(CSS, fileName + ".css");
  }

  public static String gui(String fileName) {
    return resourcePath(GUI, fileName);
  }

  public static String i18n(String fileName) {
    return resourcePath(I18N, fileName);
  }

  public static String icons(String fileName) {
    return resourcePath(ICONS, fileName);
  }

  private static String resourcePath(String base, String fileName) {
    // Joins with '/', independent of the platform's file separator.
    return base + '/' + fileName;
  }

}
