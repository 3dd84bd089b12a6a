package com.ss.android.impression.holder;

/**
 * Base of the list rows whose items are shown on screen (an update's row): the row knows its
 * position in the list, so what it shows can be told apart from the same item shown elsewhere.
 */
public class ImpressionItem2 {
}
