/*
 * Singleton factory that builds a new image, video or voice uploader for each create call and
 * hands it a fresh IIMClient lookup, which may be null. Only the factory itself is shared between
 * callers.
 */
package com.ss.android.im.richcontent.upload;

import android.support.annotation.NonNull;

import com.ss.android.im.richcontent.upload.uploader.BaseUploader;
import com.ss.android.im.richcontent.upload.uploader.IUploader;
import com.ss.android.im.richcontent.upload.uploader.ImageUploader;
import com.ss.android.im.richcontent.upload.uploader.VideoUploader;
import com.ss.android.im.richcontent.upload.uploader.VoiceUploader;

public class UploaderFactory {
    private DependencyInjection dependencyInjection = DependencyInjection.getInstance();

    private UploaderFactory() {
    }

    public static UploaderFactory getInstance() {
        return SingletonHolder.instance;
    }

    @NonNull
    public <T extends IUploader> T create(@NonNull Class<T> uploaderType) {
        BaseUploader uploader;
        // isAssignableFrom matches when the requested type is the uploader class or one of its
        // supertypes. Asking for IUploader.class therefore matches this first branch and yields an
        // ImageUploader, so the order of the branches decides such requests.
        if (uploaderType.isAssignableFrom(ImageUploader.class)) {
            uploader = new ImageUploader(dependencyInjection.provideIIMClient());
        } else if (uploaderType.isAssignableFrom(VideoUploader.class)) {
            uploader = new VideoUploader(dependencyInjection.provideIIMClient());
        } else if (uploaderType.isAssignableFrom(VoiceUploader.class)) {
            uploader = new VoiceUploader(dependencyInjection.provideIIMClient());
        } else {
            throw new IllegalArgumentException("Unkonw uploader type: " + uploaderType);
        }

        // The cast is unchecked, but it holds because each branch runs only when T is assignable
        // from the class it builds.
        return (T) uploader;
    }

    private static final class SingletonHolder {
        private static final UploaderFactory instance = new UploaderFactory();
    }
}
