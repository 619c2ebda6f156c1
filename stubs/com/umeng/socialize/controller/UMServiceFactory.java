// Stand-in for Umeng Social's com.umeng.socialize.controller.UMServiceFactory (named
// com.umeng.socialize.controller.d in the first commit): one service per descriptor.
package com.umeng.socialize.controller;

import com.umeng.socialize.bean.RequestType;

import java.util.HashMap;

public class UMServiceFactory {
  private static final HashMap<String, UMSocialService> services = new HashMap<String, UMSocialService>();

  public static synchronized UMSocialService getUMSocialService(String descriptor) {
    UMSocialService service = services.get(descriptor);
    if (service == null) {
      service = new UMSocialService(descriptor);
      services.put(descriptor, service);
    }
    return service;
  }

  public static UMSocialService getUMSocialService(String descriptor, RequestType requestType) {
    return getUMSocialService(descriptor);
  }
}
