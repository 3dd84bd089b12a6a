/*
 * Process-wide registry that maps names to NativeModule instances, held in a lazily created
 * singleton. Registering an existing name replaces the earlier module, and get returns null for
 * unknown names.
 */
package com.tt.appbrandhost;

import java.util.HashMap;
import java.util.Map;

/**
 * jsb 注册
 */
public class ModeManager {
  static class Holder {
    static ModeManager holder = new ModeManager();
  }

  private ModeManager() {

  }

  public static ModeManager getInst() {
    return Holder.holder;
  }

  Map<String, NativeModule> modules = new HashMap<>();

  public NativeModule get(String moduleName) {
    return modules.get(moduleName);
  }

  /**
   * Returns the backing map itself, so changes made through it affect the registry.
   */
  public Map<String, NativeModule> getModules() {
    return modules;
  }

  public void register(String name, NativeModule module) {
    modules.put(name, module);
  }
}
