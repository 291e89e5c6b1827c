// Stand-in for the Aliyun short-video recorder demo (com.aliyun.demo), which no registry serves: the filter effect its item listener is handed.
package com.aliyun.demo.recorder.view.effects.filter;

public class EffectInfo {
}
