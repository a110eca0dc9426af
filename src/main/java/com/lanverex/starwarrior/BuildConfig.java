package com.lanverex.starwarrior;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
