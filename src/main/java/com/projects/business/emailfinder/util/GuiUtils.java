package com.projects.business.emailfinder.util;

public class GuiUtils {

  public static final String BASE_PATH = "assets";

  public static final String CSS = BASE_PATH + "/css";

  public static final String GUI = BASE_PATH + "/gui";

  public static final String I18N = BASE_PATH + "/i18n";

  public static final String ICONS = BASE_PATH + "/icons";

  public static String css(String fileName) {
    return loadResource(CSS, fileName + ".css");
  }

  public static String gui(String fileName) {
    return loadResource(GUI, fileName);
  }

  public static String i18n(String fileName) {
    return loadResource(I18N, fileName);
  }

  public static String icons(String fileName) {
    return loadResource(ICONS, fileName);
  }

  private static String loadResource(String base, String fileName) {
    return base + '/' + fileName;
  }

}
