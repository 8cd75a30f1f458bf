/*
 * Click callbacks, one for each of five social networks.
 */
package seven.eleven.universe.events;

public interface OnSocialListener {
    public void onClickFacebook();

    public void onClickTwitter();

    public void onClickGplus();

    public void onClickVK();

    public void onClickYouTube();
}
