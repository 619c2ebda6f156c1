// Stand-in for ksoap2's org.ksoap2.serialization.SoapObject (obfuscated as org.e.a.n in the app's build):
// the SOAP answer, an ordered list of properties read by index as strings.
package org.e.a;

import java.util.ArrayList;

public class n {
  private final ArrayList<String> names = new ArrayList<String>();
  private final ArrayList<Object> values = new ArrayList<Object>();

  public n() {
  }

  /** Adds a property (api.SoapTransport fills the answer with it). */
  public n addProperty(String name, Object value) {
    names.add(name);
    values.add(value);
    return this;
  }

  /** getPropertyCount */
  public int j_() {
    return values.size();
  }

  /** getPropertyAsString */
  public String c(int index) {
    Object value = values.get(index);
    return value == null ? null : value.toString();
  }

  @Override
  public String toString() {
    return "n" + names + "=" + values;
  }
}
