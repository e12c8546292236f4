package com.teltario.robotframework.RobotAPI;

public final class BuildConfig {
  private BuildConfig() {}
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String VERSION_NAME = "2.1.22.2239";
  public static final boolean ENG = false;
}
