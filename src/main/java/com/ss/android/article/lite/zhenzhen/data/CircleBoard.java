/*
 * Serializable description of a board: its id, name, description, icon, banner and share URLs, a
 * schema string and a text color.
 */
package com.ss.android.article.lite.zhenzhen.data;

import java.io.Serializable;

public class CircleBoard implements Serializable {
    private static final long serialVersionUID = -1134663393369315011L;

    public String icon;

    public String desc;

    public String name;

    public long id;

    public String schema;

    public String banner_url;

    public String share_url;

    public String text_color;
}
