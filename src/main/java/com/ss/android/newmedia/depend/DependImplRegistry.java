/*
 * Maps service interfaces to the fully qualified names of their implementing classes. The map is
 * filled once, when the class initializes. DependLocator reads it to create an implementation by
 * reflection when the service router has none.
 */
package com.ss.android.newmedia.depend;

import com.ss.android.article.common.module.IMediaChooserLauncher;
import com.ss.android.article.common.module.IMediaMakerDepend;
import com.ss.android.newmedia.im.IMDepend2;

import java.util.HashMap;

public class DependImplRegistry
{
  /**
   * The key is the interface class and the value is the implementation class name. A missing key
   * makes DependLocator.getOrLoad log an error and return null.
   */
  public static HashMap<Class, String> implByInterface = new HashMap();

  static
  {
    implByInterface.put(IMediaChooserLauncher.class, "com.ss.android.mediachooser.MediaChooserImpl");
    implByInterface.put(IMDepend2.class, "com.ss.android.im.IMDependImpl");
    implByInterface.put(IMediaMakerDepend.class, "com.ss.android.mediamaker.MediaMakerDependImpl");
    // These interfaces are looked up by name, since they may be missing from the build
    try
    {
      implByInterface.put(Class.forName("com.ss.android.article.common.module.IPublishDepend"), "com.ss.android.publish.PublishDependImpl");
    }
    catch (ClassNotFoundException localClassNotFoundException1)
    {
      // The entry is skipped and initialization continues, so later lookups for this interface
      // find no name.
      localClassNotFoundException1.printStackTrace();
    }
    try
    {
      implByInterface.put(Class.forName("com.ss.android.article.common.module.IPluginVideoPublisherDepend"), "com.ss.android.module.depend.PluginVideoPublisherDependImpl");
    }
    catch (ClassNotFoundException localClassNotFoundException2)
    {
      localClassNotFoundException2.printStackTrace();
    }
    try
    {
      implByInterface.put(Class.forName("com.ss.android.article.common.module.IVideoPublisherDepend"), "com.bytedance.ugc.medialib.tt.VideoPublisherDependImpl");
    }
    catch (ClassNotFoundException localClassNotFoundException3)
    {
      localClassNotFoundException3.printStackTrace();
    }
  }
}
