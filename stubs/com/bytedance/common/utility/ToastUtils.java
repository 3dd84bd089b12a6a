// Stands in for the maker's utility SDK (com.bytedance.common.utility.ToastUtils): the toasts of
// DimensionUtils under another name.
package com.bytedance.common.utility;

public class ToastUtils extends DimensionUtils {
}
