/*
 * Contract for supplying a list of NativeModule instances built for a given AppbrandContext.
 */
package com.tt.appbrandhost;

import java.util.List;

public interface AppbrandPackage {
  List<NativeModule> createNativeModues(AppbrandContext context);
}
