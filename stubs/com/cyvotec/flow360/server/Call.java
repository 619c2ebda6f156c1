// Part of the stand-in for the Flow360 backend server (not in the tree): one decrypted request.
package com.cyvotec.flow360.server;

import java.util.Map;

final class Call {
  final String method;
  final String imei;
  Map<String, Object> req;
  /** The logged-in user of a down request (from the session). */
  int uuid = -1;
  /** A new session key, answered as the first part (login channel). */
  String newKey;

  Call(String method, String imei) {
    this.method = method;
    this.imei = imei;
  }

  String str(String key) {
    Object v = req.get(key);
    if (v == null) {
      return "";
    }
    if (v instanceof Double && ((Double) v) == Math.rint((Double) v)) {
      return String.valueOf(((Double) v).longValue());
    }
    return v.toString().trim();
  }

  int integer(String key, int fallback) {
    try {
      return (int) Double.parseDouble(str(key));
    } catch (NumberFormatException e) {
      return fallback;
    }
  }

  double dbl(String key, double fallback) {
    try {
      return Double.parseDouble(str(key));
    } catch (NumberFormatException e) {
      return fallback;
    }
  }
}
