// Stand-in for ksoap2's org.ksoap2.serialization.PropertyInfo (obfuscated as org.e.a.m in the app's build):
// one SOAP request parameter, a name and a value.
package org.e.a;

public class m {
  private String name;
  private Object value;

  public m() {
  }

  /** setName */
  public void a(String name) {
    this.name = name;
  }

  /** setValue */
  public void b(Object value) {
    this.value = value;
  }

  public String getName() {
    return name;
  }

  public Object getValue() {
    return value;
  }
}
