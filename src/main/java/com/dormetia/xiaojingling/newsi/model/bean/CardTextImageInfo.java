/*
 * Serializable text and image URL pair with no behaviour of its own.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

import java.io.Serializable;

public class CardTextImageInfo implements Serializable {
  public String text;
  public String imgUrl;
}
