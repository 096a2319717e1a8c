/*
 * Receives the state code and text of each card read, write or reset result.
 */
package com.dormetia.xiaojingling.newsi.utils.cardreader;

public interface CardReadCallBack {
    void findCard(int state,String s,String desc);
    void writeCard(int state,String s);
    void resetCard(int state,String s);
}
