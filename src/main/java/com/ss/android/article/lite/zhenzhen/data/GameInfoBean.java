/*
 * Describes a game page as two lists: banners, each with an image and a scheme to open, and cards,
 * each with a module type, text, images and a scheme. All three types are Serializable with fixed
 * serialVersionUIDs.
 */
package com.ss.android.article.lite.zhenzhen.data;

import java.io.Serializable;
import java.util.List;

public class GameInfoBean implements Serializable {

    private static final long serialVersionUID = 4935331772211620749L;

    public static class GameBannerBean implements Serializable {

        private static final long serialVersionUID = 2303755615863995678L;
        
        public String img_url;
        public String scheme;

        /**
         * As the only constructor, it leaves GameBannerBean without a no-arg constructor.
         */
        public GameBannerBean(String img_url, String scheme) {
            this.img_url = img_url;
            this.scheme = scheme;
        }
    }

    public static class GameCardBean implements Serializable{

        private static final long serialVersionUID = 7717880867484669913L;

        public int module_type;
        public String desc;
        public String img_url;
        public String logol_url;
        public String content;
        public String title;
        public String scheme;
    }

    public List<GameBannerBean> banner_list;
    public List<GameCardBean> card_list;
}
