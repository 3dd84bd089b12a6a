package com.tt.appbrand.chooser.entity;

import java.util.ArrayList;

/**
 * A folder of media, as the picker groups them.
 */
public class Folder {
    public String name;
    public ArrayList<Media> medias = new ArrayList<>();
}
