/*
 * Holds one mutable static flag, shared app-wide and false until code sets it.
 */
package seven.eleven.universe.global;

public abstract class Variables {
    public static boolean isEnableAdColony = false;
}
