/*
 * Holder for a sticker's id, name, md5 string and resource path, filled in by StickerHelper.
 */
package com.bytedance.ugc.medialib.tt.sticker;

public class StickerBean {

    /**
     * These names double as directory names, since StickerHelper appends the name to the resource
     * directory.
     */
    public static String GOD_WEALTH = "god_wealth";
    public static String FU_DAOLE = "fu_daole";
    public static String SUPER_STAR_02 = "super_star_02";
    public static String YEAR_BY_YEAR_02 = "year_by_year_02";

    private int stickerId;
    private String name;
    private String md5;
    private String path;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStickerId(int stickerId) {
        this.stickerId = stickerId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        // The path is not included in this text.
        final StringBuilder sb = new StringBuilder("StickerBean{");
        sb.append(", id=").append(stickerId);
        sb.append(", name='").append(name).append('\'');
        sb.append(", md5='").append(md5).append('}');
        return sb.toString();
    }
}
