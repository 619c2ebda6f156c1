// Stand-in for Umeng Social's UMServiceFactory (com.umeng.socialize.controller.UMServiceFactory, obfuscated as
// com.umeng.socialize.controller.d in the app's build): one service per descriptor.
package com.umeng.socialize.controller;

import com.umeng.socialize.bean.l;

import java.util.HashMap;

public class d {
  private static final HashMap<String, UMSocialService> services = new HashMap<String, UMSocialService>();

  /** getUMSocialService(descriptor) */
  public static synchronized UMSocialService a(String descriptor) {
    UMSocialService service = services.get(descriptor);
    if (service == null) {
      service = new UMSocialService(descriptor);
      services.put(descriptor, service);
    }
    return service;
  }

  /** getUMSocialService(descriptor, requestType) */
  public static UMSocialService a(String descriptor, l requestType) {
    return a(descriptor);
  }
}
