/*
 * Data for the header row, type 1, which MeAdapter shows with item_me_header through a
 * MeHeaderHolder that also gets the header listener. It holds count, level, rank and score and
 * three strings, each with a getter and a setter.
 */
package com.brarano.app.ui.adapter.me;

public class MeUserItem extends MeItem {
    private int count;
    private int level;
    private int rank;
    private int score;
    private String title;
    private String subtitle;
    private String url;

    /**
     * Numbers start at 0 and strings at null until the matching setter is called.
     */
    public MeUserItem() {
    }

    @Override
    public int getItemType() {
        return 1;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getCount() {
        return count;
    }

    public int getLevel() {
        return level;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getUrl() {
        return url;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getScore() {
        return score;
    }

    public int getRank() {
        return rank;
    }

}
