/*
 * Carries the header of one message: identity and routing data, a send time, and a ReturnResult
 * that holds the error codes and text. The error accessors delegate to that ReturnResult, so it
 * must be non-null when they are called. copy gives a header whose source, destination and result
 * are separate objects, while the strings and the time are shared references.
 */
package com.belvalin.cmc.xml;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.ToStringBuilder;

public class MsgHeader implements Serializable
{
  private static final long serialVersionUID = 8335518903754201564L;
  private String version = "1.0";
  private String ref;
  private String code;
  private OrganDesc src = new OrganDesc();
  private OrganDesc dest = new OrganDesc();
  /**
   * Set when the header is created, so by default it holds the moment of construction, not a later
   * send time.
   */
  private Date time = new Date();
  private String ext;
  private String sign;
  private String affairno;
  private ReturnResult rst;
	private String suid;
  
  public MsgHeader()
  {
    // Leaves ref and code null but still creates src, dest and an empty ReturnResult.
    this(null, null);
  }

  public MsgHeader(String ref, String code) {
    this.ref = ref;
    this.code = code;
    this.rst = new ReturnResult();
  }

  public String toString()
  {
    return ToStringBuilder.reflectionToString(this);
  }

  /**
   * Reads through rst. If setRst was given null, this and the other five error accessors throw
   * NullPointerException.
   */
  public String getSysErrCode() {
    return getRst().getSysCode();
  }

  public String getBusErrCode() {
    return getRst().getBusCode();
  }

  public String getErrMsg() {
    return getRst().getErrMsg();
  }

  public void setSysErrCode(String sysCode) {
    getRst().setSysCode(sysCode);
  }

  public void setBusErrCode(String busCode) {
    getRst().setBusCode(busCode);
  }

  public void setErrMsg(String errMsg) {
    getRst().setErrMsg(errMsg);
  }

  /**
   * Uses the no-arg constructor and then overwrites every field, so the fresh time and
   * ReturnResult it creates are replaced. src, dest and rst must be non-null or their copy calls
   * throw.
   */
  public MsgHeader copy() {
    MsgHeader result = new MsgHeader();

    result.setVersion(this.version);
    result.setRef(this.ref);
    result.setCode(this.code);
    // The same Date object is shared, so changing it through one header also changes it in the
    // other.
    result.setTime(this.time);
    result.setExt(this.ext);
    result.setSign(this.sign);
    result.setSrc(this.src.copy());
    result.setDest(this.dest.copy());
    result.setRst(this.rst.copy());
    result.setAffairno(getAffairno());
    result.setSuid(suid);

    return result;
  }

  public String getVersion()
  {
    return this.version;
  }
  public void setVersion(String version) {
    this.version = version;
  }
  public String getRef() {
    return this.ref;
  }
  public void setRef(String ref) {
    this.ref = ref;
  }
  public String getCode() {
    return this.code;
  }
  public void setCode(String code) {
    this.code = code;
  }
  public OrganDesc getSrc() {
    return this.src;
  }
  public void setSrc(OrganDesc src) {
    this.src = src;
  }
  public OrganDesc getDest() {
    return this.dest;
  }
  public void setDest(OrganDesc dest) {
    this.dest = dest;
  }
  public Date getTime() {
    return this.time;
  }
  public void setTime(Date time) {
    this.time = time;
  }
  public String getExt() {
    return this.ext;
  }
  public void setExt(String ext) {
    this.ext = ext;
  }
  public String getSign() {
    return this.sign;
  }
  public void setSign(String sign) {
    this.sign = sign;
  }
  public ReturnResult getRst() {
    return this.rst;
  }

  public void setRst(ReturnResult rst) {
    this.rst = rst;
  }
  public String getAffairno() {
    return this.affairno;
  }
  public void setAffairno(String affairno) {
    this.affairno = affairno;
  }

  public String getSuid() {
    return this.suid;
  }

  public void setSuid(String suid) {
    this.suid = suid;
  }
}
