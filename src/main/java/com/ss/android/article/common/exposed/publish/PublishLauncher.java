/*
 * Starts publishing. from wraps a context, setOptions supplies a PublishOptions built with chained
 * setters, and publish hands the whole launcher to the IPublishDepend that DependLocator provides.
 * The context and fragment are held weakly, so getContext and getFragment return absent once they
 * are collected. Options start as a fresh PublishOptions, so publish works even if setOptions is
 * never called.
 */
package com.ss.android.article.common.exposed.publish;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.ss.android.article.common.model.ugc.IAttachmentList;
import com.ss.android.article.common.module.IPublishDepend;
import com.ss.android.common.guava.Optional;
import com.ss.android.newmedia.depend.DependLocator;

import java.lang.ref.WeakReference;

/**
 * 发布器
 */
public final class PublishLauncher {

    @NonNull
    private PublishOptions options;
    /**
     * Held weakly so that a launcher kept around does not keep the context alive. It is read
     * through getContext.
     */
    private WeakReference<Context> contextRef;
    /**
     * Starts empty and no method in this class sets it, so getFragment returns absent here.
     */
    private WeakReference<Fragment> fragmentRef;
    private PublishLauncher(Context context) {
        options = PublishOptions.create();
        contextRef = new WeakReference<>(context);
        fragmentRef = new WeakReference<>(null);
    }

    public static PublishLauncher from(Context context) {
        return new PublishLauncher(context);
    }

    public PublishLauncher setOptions(@NonNull PublishOptions options) {
        this.options = options;
        return this;
    }

    public Optional<Context> getContext() {
        return Optional.fromNullable(contextRef.get());
    }

    public Optional<Fragment> getFragment() {
        return Optional.fromNullable(fragmentRef.get());
    }

    public void publish() {
        // Delegates with the request code 0.
        publish(0);
    }

    public void publish(int requestCode) {
        // The lookup may return null, and in that case publish returns without doing anything.
        IPublishDepend publishDepend = DependLocator.getOrCreateProxy(IPublishDepend.class);
        if (publishDepend != null) {
            publishDepend.toPublish(this, requestCode);
        }
    }

    @NonNull
    public PublishOptions getOptions() {
        return options;
    }

    /**
     * Mutable set of publish settings in which each setter returns this, so calls can be chained.
     * The strings start empty rather than null, the ids and modes start at 0, sourceType starts at
     * 3, and the optional slots start absent.
     */
    public static class PublishOptions {
        private long threadId = 0;
        private int source = 0;
        private String title = "";
        private int mode = 0;
        private String topic = "";
        private String extra = "";
        private int sourceType = 3;
        //附加的数据, 参考{@link IAttachmentList}
        private Optional<IAttachmentList> attachments = Optional.absent();
        //转发的数据, 参考{@link IRetweetModel}
        private Optional<IRetweetModel> retweetModel = Optional.absent();
        private Optional<Object> extraData = Optional.absent();

        private PublishOptions() {
        }

        public static PublishOptions create() {
            return new PublishOptions();
        }

        /**
         * Stores the value as given, so passing null makes getTopic return null despite the empty
         * default. setExtra behaves the same way.
         */
        public PublishOptions setTopic(String topic) {
            this.topic = topic;
            return this;
        }

        public PublishOptions setSource(int source) {
            this.source = source;
            return this;
        }

        public PublishOptions setSourceType(int sourceType) {
            this.sourceType = sourceType;
            return this;
        }

        public PublishOptions setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        public PublishOptions setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public PublishOptions setThreadId(long threadId) {
            this.threadId = threadId;
            return this;
        }

        public PublishOptions setAttachments(IAttachmentList attachments) {
            // A null list becomes absent, so getAttachments never returns null.
            this.attachments = Optional.fromNullable(attachments);
            return this;
        }

        public int getSource() {
            return source;
        }

        public long getThreadId() {
            return threadId;
        }

        public String getTitle() {
            return title;
        }

        public int getMode() {
            return mode;
        }

        public String getTopic() {
            return topic;
        }

        public String getExtra() {
            return extra;
        }

        public int getSourceType() {
            return sourceType;
        }

        public Optional<IAttachmentList> getAttachments() {
            return attachments;
        }

        public Optional<IRetweetModel> getRetweetModel() {
            return retweetModel;
        }
    }
}
