/*
 * Holds one permission name string, C2D_MESSAGE, as a compile-time constant.
 */
package bramelin.kaguya;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "bramelin.kaguya.permission.C2D_MESSAGE";
  }
}
