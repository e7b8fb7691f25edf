/*
 * A plain mutable holder of five string fields with getters and setters. Nothing is validated,
 * every field stays null until set, and the class is not Parcelable, so it cannot be placed in a
 * Bundle as a parcel.
 */
package assessment.vocational.ges.bean;

public class PlayBean {

    private String cn;
    private String index;
    private String playTime;


    private String play;
    private String gameName;

    public String getCn() {
        return cn;
    }

    public String getGameName() {
        return gameName;
    }

    public String getIndex() {
        return index;
    }

    public String getPlay() {
        return play;
    }

    public String getPlayTime() {
        return playTime;
    }

    public void setCn(String cn) {
        this.cn = cn;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setPlay(String play) {
        this.play = play;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }

}
