// Stand-in for ksoap2's org.ksoap2.serialization.SoapObject: the SOAP answer, an ordered list of properties read
// by index as strings.
package org.ksoap2.serialization;

import java.util.ArrayList;

public class SoapObject {
  private final ArrayList<String> names = new ArrayList<String>();
  private final ArrayList<Object> values = new ArrayList<Object>();

  public SoapObject() {
  }

  /** Adds a property (api.SoapTransport fills the answer with it). */
  public SoapObject addProperty(String name, Object value) {
    names.add(name);
    values.add(value);
    return this;
  }

  public int getPropertyCount() {
    return values.size();
  }

  public String getPropertyAsString(int index) {
    Object value = values.get(index);
    return value == null ? null : value.toString();
  }

  @Override
  public String toString() {
    return "SoapObject" + names + "=" + values;
  }
}
