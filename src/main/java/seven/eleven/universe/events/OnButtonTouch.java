/*
 * Reports a view ID on touch-up; MenuFragments checks it in onClick.
 */
package seven.eleven.universe.events;

public interface OnButtonTouch {
    public void onActionUp(int _id);
}
