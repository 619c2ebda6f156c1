// Part of the stand-in for the Flow360 backend server (not in the tree): the table of server methods, keyed by
// channel and wire name as /work/tools/wire.txt lists them.
package com.cyvotec.flow360.server;

import java.util.HashMap;
import java.util.Map;

final class Methods {

  interface Method {
    Map<String, Object> run(Call c, Store s) throws Refused;
  }

  private static final Map<String, Method> ALL = new HashMap<String, Method>();

  static void add(String channel, String wire, Method m) {
    ALL.put(channel + ":" + wire, m);
  }

  static {
    Accounts.register();
    Market.register();
    Cards.register();
    Social.register();
  }

  static Method find(String channel, String wire) {
    return ALL.get(channel + ":" + wire);
  }
}
