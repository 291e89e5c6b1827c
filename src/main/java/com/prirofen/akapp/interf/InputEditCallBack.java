/*
 * Callback that receives either the submitted password text or a cancellation.
 */
package com.prirofen.akapp.interf;

public interface InputEditCallBack {
    void submit(String pwd);

    void cancel();
}
