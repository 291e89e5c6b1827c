/*
 * Holds one shared static Random instance and declares no methods.
 */
package com.prirofen.akapp.business.youxue.common;

import java.util.Random;

public class YXMockUtil {
    private static final Random RANDOM = new Random();
}
