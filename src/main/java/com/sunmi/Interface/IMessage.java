/*
 * Callback through which an implementer receives a string via getMsg.
 */
package com.sunmi.Interface;

public interface IMessage {
    void getMsg(String msg);
}
