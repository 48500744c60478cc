/*
 * Describes one party of a message by code, uid, uname and uexpinf. MsgHeader holds one for the
 * source and one for the destination and duplicates them through copy.
 */
package com.belvalin.cmc.xml;

import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;

public class OrganDesc implements Serializable
{
  private static final long serialVersionUID = -8066783633582889340L;
  private String code;
  private String uid;
  private String uname;
  private String uexpinf;

  public OrganDesc()
  {
  }

  /**
   * Leaves uexpinf null.
   */
  public OrganDesc(String code, String uid, String uname) {
    this(code, uid, uname, null);
  }

  public OrganDesc(String code, String uid, String uname, String uexpinf) {
    this.code = code;
    this.uid = uid;
    this.uname = uname;
    this.uexpinf = uexpinf;
  }

  /**
   * Built by reflection, so it lists every field, including the ones that are null.
   */
  public String toString()
  {
    return ToStringBuilder.reflectionToString(this);
  }

  /**
   * Field-by-field copy. Since every field is a String, the result can be changed without touching
   * this object.
   */
  public OrganDesc copy() {
    OrganDesc result = new OrganDesc();

    result.setCode(this.code);
    result.setUid(this.uid);
    result.setUname(this.uname);
    result.setUexpinf(this.uexpinf);

    return result;
  }

  public String getCode() {
    return this.code;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public String getUid() {
    return this.uid;
  }

  public void setUid(String uid) {
    this.uid = uid;
  }

  public String getUname() {
    return this.uname;
  }

  public void setUname(String uname) {
    this.uname = uname;
  }

  public String getUexpinf() {
    return this.uexpinf;
  }

  public void setUexpinf(String uexpinf) {
    this.uexpinf = uexpinf;
  }
}
