package snowflake;

import go.Seq;

public abstract class Snowflake {
  static {
    Seq.touch(); // for loading the native library
    // Must follow Seq.touch, because _init is native and needs the library already loaded.
    _init();
  }

  private Snowflake() {} // uninstantiable

  // touch is called to initialize this package
  public static void touch() {}

  private static native void _init();

  public static native SnowflakeClient newClient(String brokerUrl, String stunUrl, String turnUrl, String turnAuthKey, String ampCache, String snowflakeLogFile) throws Exception;

}
