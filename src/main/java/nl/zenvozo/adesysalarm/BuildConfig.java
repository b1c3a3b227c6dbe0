package nl.zenvozo.adesysalarm;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "nl.zenvozo.adesysalarm";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "fProd";
  public static final int VERSION_CODE = 54;
  public static final String VERSION_NAME = "1.1";
  public static final boolean ISTEST = false;
}
