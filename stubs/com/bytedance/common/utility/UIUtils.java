// Stands in for the maker's UI utility SDK (com.bytedance.common.utility.UIUtils): DimensionUtils' helpers.
package com.bytedance.common.utility;

public class UIUtils extends DimensionUtils {
}
