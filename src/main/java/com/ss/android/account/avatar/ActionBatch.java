/*
 * Groups ActionData items so ActionThread can send them in one pass and report them in one
 * message.
 */
package com.ss.android.account.avatar;

import com.ss.android.account.model.ActionData;

import java.util.List;

public class ActionBatch {
    public List<ActionData> items;
}
