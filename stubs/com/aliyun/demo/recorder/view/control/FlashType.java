// Stand-in for the Aliyun short-video recorder demo (com.aliyun.demo), which no registry serves: the flash setting its control listener is told of.
package com.aliyun.demo.recorder.view.control;

public enum FlashType {
}
