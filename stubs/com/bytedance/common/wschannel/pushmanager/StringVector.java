// Stands in for the websocket push library's native string vector (SWIG wrapper): a plain list.
package com.bytedance.common.wschannel.pushmanager;

import java.util.ArrayList;

public class StringVector extends ArrayList<String> {
}
