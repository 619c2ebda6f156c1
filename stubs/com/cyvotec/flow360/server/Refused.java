// Part of the stand-in for the Flow360 backend server (not in the tree): a refused call, answered with its code
// and {"message": ...} (plus any extra keys).
package com.cyvotec.flow360.server;

import java.util.LinkedHashMap;
import java.util.Map;

final class Refused extends Exception {
  final String code;
  final Map<String, Object> extra = new LinkedHashMap<String, Object>();

  Refused(String message) {
    this("2", message);
  }

  Refused(String code, String message) {
    super(message);
    this.code = code;
  }

  Refused with(String key, Object value) {
    extra.put(key, value);
    return this;
  }
}
