package com.ss.android.model;

/**
 * An {@link ImpressionModel} packed by the app's list impression helper.
 */
public class ImpressionRecord extends ImpressionModel {
}
