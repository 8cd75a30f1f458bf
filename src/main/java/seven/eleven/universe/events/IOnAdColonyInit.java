/*
 * Callback that MenuFragments registers to switch on its footer when notified.
 */
package seven.eleven.universe.events;

public interface IOnAdColonyInit {
    public void onInit();
}
