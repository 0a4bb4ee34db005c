/*
 * Java proxy for a native client object held by an integer reference; each constructor registers
 * that reference with Seq, and start, stop and isRunning act on it natively.
 */
package snowflake;

import go.Seq;

import java.util.Arrays;

public final class SnowflakeClient implements Seq.Proxy {
  static {
    Snowflake.touch(); // for loading the native library
  }

  @SuppressWarnings({"unused"}) private final int refnum;

  @Override public final int incRefnum() {
    Seq.incGoRef(refnum, this);
    return refnum;
  }

  /**
   * Wraps a reference that already exists on the native side.
   */
  SnowflakeClient(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

  /**
   * Allocates a fresh native object through __New.
   */
  public SnowflakeClient() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }

  private static native int __New();

  public native boolean isRunning();
  public native void start() throws Exception;
  public native void stop();

  /**
   * Any two SnowflakeClient instances compare equal, since no fields are compared.
   */
  @Override public boolean equals(Object o) {
    if (o == null || !(o instanceof SnowflakeClient)) {
      return false;
    }

    return true;
  }

  @Override public int hashCode() {
    return Arrays.hashCode(new Object[] {});
  }

  @Override public String toString() {
    StringBuilder b = new StringBuilder();
    b.append("SnowflakeClient").append("{");
    return b.append("}").toString();
  }
}
