// Stands in for the maker's utility SDK (com.bytedance.common.utility.MediaStringUtil): the string helpers
// of StringUtils under another name.
package com.bytedance.common.utility;

public class MediaStringUtil extends StringUtils {
}
