/*
 * Serializable configuration tree with a chat section and a square section, each carrying a banner
 * list and a module list. The conversation header reads chat banners and modules of these types
 * from BannerHelper for its carousel and entry cards. Square reuses the chat banner type but has
 * its own richer module type. Lists are returned as held and may be null, so the header holder
 * checks for null and empty before use.
 */
package com.ss.android.article.lite.zhenzhen.data;

import java.io.Serializable;
import java.util.List;

public class ComponentBean implements Serializable{

    private ChatBean chat;
    private SquareBean square;

    /**
     * Either section getter returns null if that section was never set.
     */
    public ChatBean getChat() {
        return chat;
    }

    public SquareBean getSquare() {
        return square;
    }

    public void setChat(ChatBean chat) {
        this.chat = chat;
    }

    public void setSquare(SquareBean square) {
        this.square = square;
    }

    public static class ChatBean implements Serializable {

        private List<BannerListBeanX> banner_list;
        private List<ModuleListBeanX> module_list;

        public List<BannerListBeanX> getBanner_list() {
            return banner_list;
        }

        public List<ModuleListBeanX> getModule_list() {
            return module_list;
        }

        /**
         * Each banner is an image URL with a scheme string; SquareBean reuses this type for its
         * banners.
         */
        public static class BannerListBeanX implements Serializable {

            private String img_url;
            private String scheme;

            public String getImg_url() {
                return img_url;
            }

            public String getScheme() {
                return scheme;
            }
        }

        /**
         * One entry card in the chat header; schema is its only field with a setter, so it can be
         * rewritten after loading.
         */
        public static class ModuleListBeanX implements Serializable {

            /**
             * name : 群看
             * schema : ss://group
             */

            private String name;
            private String icon;
            private String schema;

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public String getSchema() {
                return schema;
            }

            public void setSchema(String schema) {
                this.schema = schema;
            }
        }
    }

    public static class SquareBean implements Serializable {
        private List<ChatBean.BannerListBeanX> banner_list;
        private List<ModuleListBean> module_list;

        public List<ChatBean.BannerListBeanX> getBanner_list() {
            return banner_list;
        }

        public List<ModuleListBean> getModule_list() {
            return module_list;
        }

        /**
         * Richer than ModuleListBeanX: it adds id, desc, banner_url and share_url, and has no
         * setters.
         */
        public static class ModuleListBean implements Serializable {
            /**
             * desc : 联系学校综合业务
             * icon :
             * id : 150576333816000
             * name : 综合业务综合业务综合业务综合业务综合业务综合业务综合业务综合业务综合业务
             */

            private String banner_url;
            private String desc;
            private String icon;
            private long id;
            private String name;
            private String schema;
            private String share_url;

            public String getBanner_url() {
                return banner_url;
            }

            public String getDesc() {
                return desc;
            }

            public String getIcon() {
                return icon;
            }

            public long getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getSchema() {
                return schema;
            }

            public String getShare_url() {
                return share_url;
            }
        }
    }

}
