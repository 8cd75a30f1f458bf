/*
 * Two methods: a boolean query, isShowAdMob, and an action, showAdMobForFPS.
 */
package seven.eleven.universe.events;

public interface OnShowAdMobFPS {
    public boolean isShowAdMob();

    public void showAdMobForFPS();
}
