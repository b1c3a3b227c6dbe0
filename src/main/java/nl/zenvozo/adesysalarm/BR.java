/*
 * Fixed integer ids for bindable property names, matching the mapper's name table.
 */
package nl.zenvozo.adesysalarm;

public class BR {
  public static final int _all = 0;

  public static final int keyListener = 1;

  public static final int model = 2;

  public static final int viewmodel = 3;
}
