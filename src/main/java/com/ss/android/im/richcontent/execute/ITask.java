package com.ss.android.im.richcontent.execute;

/** A unit of work run by TaskExcutor on a worker thread; its result goes to the task callback. */
public interface ITask<T> {
    T execute();
}
