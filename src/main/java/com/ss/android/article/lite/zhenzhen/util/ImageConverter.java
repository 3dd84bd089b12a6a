/*
 * Copies image metadata (height, width, image type, url, uri) from feed image beans into Image
 * objects, one at a time or for a whole list. toImages always returns a new list, which is empty
 * when the input is null or empty.
 */
package com.ss.android.article.lite.zhenzhen.util;

import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;
import com.ss.android.image.Image;

import java.util.ArrayList;
import java.util.List;

public class ImageConverter {

    public static Image toImage(DongtaiBean.DongtaiDataBean.ImageListBean imageDataBean){
        Image image = new Image();
        image.height = imageDataBean.height;
        image.width = imageDataBean.width;
        image.type = imageDataBean.image_type;
        image.url = imageDataBean.url;
        image.uri = imageDataBean.uri;
        return image;
    }
    public static List<Image> toImages(List<DongtaiBean.DongtaiDataBean.ImageListBean> beanList){
        List<Image> images = new ArrayList<>();
        if(beanList == null || beanList.size() == 0){
             return images;
        }
        // Builds each Image inline with the same field copy toImage performs, one output per input
        // element, in input order.
        for(DongtaiBean.DongtaiDataBean.ImageListBean bean : beanList){
            Image image = new Image();
            image.height = bean.height;
            image.width = bean.width;
            image.type = bean.image_type;
            image.url = bean.url;
            image.uri = bean.uri;
            images.add(image);
        }
        return images;
    }
}
