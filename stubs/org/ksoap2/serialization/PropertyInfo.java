// Stand-in for ksoap2's org.ksoap2.serialization.PropertyInfo: one SOAP request parameter, a name and a value.
package org.ksoap2.serialization;

public class PropertyInfo {
  private String name;
  private Object value;

  public PropertyInfo() {
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setValue(Object value) {
    this.value = value;
  }

  public String getName() {
    return name;
  }

  public Object getValue() {
    return value;
  }
}
